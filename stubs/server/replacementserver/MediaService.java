/*
 * Part of the replacement server (see ReplacementServer). Stands in for the career-news feed (the former Yahoo Pipe,
 * GET /news/feed), the YouTube Data API search feed (GET /videos/feed) with its thumbnail images
 * (GET /videos/thumb/<videoId>.png), the advertisement pages (GET /ads/<name>.html) and the company's simple web
 * pages (GET /pages/<name>, /pages/news[/<id>]), on the data files news.json, videos.json and pages.json.
 */
package replacementserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import static replacementserver.ReplacementServer.baseUrl;
import static replacementserver.ReplacementServer.list;
import static replacementserver.ReplacementServer.map;
import static replacementserver.ReplacementServer.number;
import static replacementserver.ReplacementServer.sendJson;
import static replacementserver.ReplacementServer.str;

/**
 * News, videos, advertisement and web pages.
 */
class MediaService {

	private static final long HOUR = 3600000L, DAY = 24 * HOUR;

	private final ReplacementServer server;
	private final List<Object> news;
	private final List<Object> videos;
	private final Map<String, Object> pages;

	MediaService(ReplacementServer server) throws IOException {
		this.server = server;
		news = list(ReplacementServer.load("news").get("Items"));
		news.sort(Comparator.comparingDouble(item -> number(map(item).get("AgeHours"))));
		videos = list(ReplacementServer.load("videos").get("Items"));
		videos.sort(Comparator.comparingDouble(item -> number(map(item).get("AgeDays"))));
		pages = ReplacementServer.load("pages");
	}

	void register(Map<String, ReplacementServer.Handler> routes) {
		routes.put("/news/feed", this::newsFeed);
		routes.put("/videos/feed", this::videoFeed);
		routes.put("/videos/thumb/", this::thumbnail);
		routes.put("/ads/", this::advertisement);
		routes.put("/pages/news", this::newsPage);
		routes.put("/pages/news/", this::newsPage);
		routes.put("/pages/", this::page);
	}

	private static String format(String pattern, long time) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(time));
	}

	/** Time a news item was published: AgeHours before the server started. */
	private long published(Map<String, Object> item) {
		return server.startTime - (long) (number(item.get("AgeHours")) * HOUR);
	}

	/**
	 * GET /news/feed : {"value":{"items":[{"title","link","pubDate"}]}}, newest first, pubDate in RFC 822
	 * ("EEE, dd MMM yyyy HH:mm:ss Z").
	 */
	private void newsFeed(HttpExchange exchange) throws IOException {
		List<Object> items = new ArrayList<Object>();
		for (Object item : news) {
			Map<String, Object> n = map(item);
			items.add(Json.object("title", n.get("Title"), "link", baseUrl(exchange) + "/pages/news/" + n.get("Id"),
					"pubDate", format("EEE, dd MMM yyyy HH:mm:ss Z", published(n))));
		}
		sendJson(exchange, 200, Json.object("value", Json.object("items", items)));
	}

	/** GET /pages/news : the list of news; /pages/news/&lt;id&gt; : one article (404 when unknown). */
	private void newsPage(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		StringBuilder body = new StringBuilder();
		for (Object item : news) {
			Map<String, Object> n = map(item);
			if (path.equals("/pages/news/" + n.get("Id"))) {
				sendPage(exchange, 200, str(n.get("Title")), "<p><i>" + format("dd MMM yyyy", published(n)) + "</i></p><p>" + n.get("Summary") + "</p>");
				return;
			}
			body.append("<li><a href=\"/pages/news/").append(n.get("Id")).append("\">").append(n.get("Title")).append("</a></li>");
		}
		if (path.equals("/pages/news") || path.equals("/pages/news/"))
			sendPage(exchange, 200, "Career news", "<ul>" + body + "</ul>");
		else
			sendPage(exchange, 404, "Not found", "<p>There is no such article.</p>");
	}

	/**
	 * GET /videos/feed : the JSON of the YouTube Data API v3 search.list (what VideoActivity.parseYouTubeFeeds
	 * reads): items[] with id.videoId (id.channelId for channels) and snippet.publishedAt ("yyyy-MM-dd'T'HH:mm:ss.000Z"),
	 * title and thumbnails.default.url, newest first.
	 */
	private void videoFeed(HttpExchange exchange) throws IOException {
		List<Object> items = new ArrayList<Object>();
		for (Object item : videos) {
			Map<String, Object> v = map(item);
			boolean isVideo = v.get("VideoId") != null;
			String thumb = baseUrl(exchange) + "/videos/thumb/" + (isVideo ? v.get("VideoId") : v.get("ChannelId")) + ".png";
			items.add(Json.object("id", isVideo ? Json.object("videoId", v.get("VideoId")) : Json.object("channelId", v.get("ChannelId")),
					"snippet", Json.object("publishedAt", format("yyyy-MM-dd'T'HH:mm:ss'.000Z'",
							server.startTime - (long) (number(v.get("AgeDays")) * DAY)), "title", v.get("Title"),
							"thumbnails", Json.object("default", Json.object("url", thumb)))));
		}
		sendJson(exchange, 200, Json.object("items", items));
	}

	/** GET /videos/thumb/&lt;id&gt;.png : a 120x90 PNG in the item's colour with a white play sign; 404 when unknown. */
	private void thumbnail(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/videos/thumb/".length()).replaceAll("\\.png$", "");
		for (Object item : videos) {
			Map<String, Object> v = map(item);
			if (name.equals(str(v.get("VideoId"))) || name.equals(str(v.get("ChannelId")))) {
				int colour = Integer.parseInt(str(v.get("Colour")).substring(1), 16);
				BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
				for (int x = 0; x < 120; x++)
					for (int y = 0; y < 90; y++)
						image.setRGB(x, y, x >= 48 && x <= 76 && Math.abs(y - 45) <= (76 - x) / 2 ? 0xFFFFFF : colour);
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(image, "png", png);
				ReplacementServer.send(exchange, 200, "image/png", png.toByteArray());
				return;
			}
		}
		ReplacementServer.sendText(exchange, 404, "text/plain", "No thumbnail " + name);
	}

	/** GET /ads/&lt;name&gt;.html : the advertisement page of a screen size (ldpi, mdpi, hdpi, xlarge, xlarge_land); 404 otherwise. */
	private void advertisement(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring("/ads/".length()).replaceAll("\\.html$", "");
		Map<String, Object> ad = map(map(pages.get("Ads")).get(name));
		if (ad == null || !path.endsWith(".html"))
			sendPage(exchange, 404, "Not found", "<p>No advertisement " + name + ".</p>");
		else
			sendPage(exchange, 200, str(ad.get("Title")), "<p>" + ad.get("Text") + "</p>");
	}

	/** GET /pages/&lt;name&gt; : a page of pages.json (visit-us, external, the follow-us pages); 404 otherwise. */
	private void page(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/pages/".length());
		Map<String, Object> page = map(map(pages.get("Pages")).get(name));
		if (page == null)
			sendPage(exchange, 404, "Not found", "<p>No page " + name + ".</p>");
		else
			sendPage(exchange, 200, str(page.get("Title")), "<p>" + page.get("Text") + "</p>");
	}

	/** Sends a small HTML page. */
	static void sendPage(HttpExchange exchange, int status, String title, String body) throws IOException {
		ReplacementServer.sendText(exchange, status, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
				+ "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
	}
}

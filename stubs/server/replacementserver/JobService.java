/*
 * Part of the replacement server (see ReplacementServer). Stands in for the company's job web services on the
 * data files jobs.json, branches.json (through GeoService) and users.json:
 *   POST /vacancies/search, POST /vacancies/detail, POST /reference-values   (vacancy API, format of VacancyJsonParser)
 *   GET  /legacy/jobs, GET /legacy/job, GET /legacy/categories             (legacy calls of LegacyJsonParser)
 *   GET  /suggest, POST /apply, GET /pages/job/<id> (the public job page the share links point at)
 */
package replacementserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static replacementserver.ReplacementServer.baseUrl;
import static replacementserver.ReplacementServer.list;
import static replacementserver.ReplacementServer.map;
import static replacementserver.ReplacementServer.number;
import static replacementserver.ReplacementServer.query;
import static replacementserver.ReplacementServer.sendJson;
import static replacementserver.ReplacementServer.str;

/**
 * Vacancies: filtering, sorting, paging and the answers built from them.
 */
class JobService {

	/** OrderBy.FieldIndexId values: the declaration order of the app's Utils.SortingField. */
	static final List<String> SORTING_FIELDS = Arrays.asList("Relevancy", "PostingStartDate", "ContractType", "Title");
	/** OrderBy.SortOrder values: the declaration order of the app's Utils.SortOrder. */
	static final int ASCENDING = 0, DESCENDING = 1;

	private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00");

	private final ReplacementServer server;
	private final GeoService geo;
	private final Map<String, Object> jobs;
	private final List<Object> users;
	private final LocalDate today;

	/** What a search asks for; null fields don't filter. */
	static class Criteria {
		List<String> keywords = new ArrayList<String>();
		Set<String> categoryIds, contractTypeIds, educationLevelIds;
		Double salaryBase, salaryTop, latitude, longitude, radius, expMin, expMax;
		LocalDate postedFrom;
		String city;
		Set<String> provinces, countries;
		int sortField = SORTING_FIELDS.indexOf("PostingStartDate"), sortOrder = DESCENDING;
	}

	JobService(ReplacementServer server, GeoService geo) throws IOException {
		this.server = server;
		this.geo = geo;
		jobs = ReplacementServer.load("jobs");
		users = list(ReplacementServer.load("users").get("Users"));
		today = LocalDate.now();
	}

	void register(Map<String, ReplacementServer.Handler> routes) {
		routes.put("/vacancies/search", this::vacancySearch);
		routes.put("/vacancies/detail", this::vacancyDetail);
		routes.put("/reference-values", this::referenceValues);
		routes.put("/legacy/jobs", this::legacyJobList);
		routes.put("/legacy/job", this::legacyJobDetail);
		routes.put("/legacy/categories", this::legacyCategories);
		routes.put("/suggest", this::suggest);
		routes.put("/apply", this::apply);
		routes.put("/pages/job", this::jobPage);
		routes.put("/pages/job/", this::jobPage);
	}

	// ---- data ----

	List<Object> vacancies() {
		return list(jobs.get("Vacancies"));
	}

	/** The vacancy with this id (null when unknown). */
	Map<String, Object> vacancy(String id) {
		for (Object item : vacancies())
			if (str(map(item).get("Id")).equals(id))
				return map(item);
		return null;
	}

	static boolean isOpen(Map<String, Object> vacancy) {
		return !"0".equals(str(vacancy.get("Status")));
	}

	LocalDate postingDate(Map<String, Object> vacancy) {
		return today.minusDays(number(vacancy.get("PostedDaysAgo")).longValue());
	}

	LocalDate closeDate(Map<String, Object> vacancy) {
		return postingDate(vacancy).plusDays(number(vacancy.get("OpenDays")).longValue());
	}

	private Map<String, Object> place(Map<String, Object> vacancy) {
		return geo.place(str(vacancy.get("PlaceId")));
	}

	private Map<String, Object> branch(Map<String, Object> vacancy) {
		return geo.branch(str(vacancy.get("BranchId")));
	}

	/** Finds a reference value (category, contract type, education level) by id in a tree. */
	private static Map<String, Object> reference(List<Object> tree, String id) {
		for (Object item : tree) {
			if (str(map(item).get("Id")).equals(id))
				return map(item);
			Map<String, Object> child = reference(list(map(item).get("Children")), id);
			if (child != null)
				return child;
		}
		return null;
	}

	/** The ids of a reference value and of all its descendants. */
	private static void descendants(Map<String, Object> node, Set<String> ids) {
		ids.add(str(node.get("Id")));
		for (Object child : list(node.get("Children")))
			descendants(map(child), ids);
	}

	private List<Map<String, Object>> references(String type, Map<String, Object> vacancy, String key) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Object id : list(vacancy.get(key)))
			found.add(reference(list(jobs.get(type)), str(id)));
		return found;
	}

	private String names(List<Map<String, Object>> references) {
		List<String> names = new ArrayList<String>();
		for (Map<String, Object> reference : references)
			names.add(str(reference.get("DisplayValue")));
		return String.join(", ", names);
	}

	private Map<String, Object> contractType(Map<String, Object> vacancy) {
		return reference(list(jobs.get("ContractTypes")), str(vacancy.get("ContractTypeId")));
	}

	/** Lower-case, accent-free words of a text, joined by spaces. */
	private static String plain(String text) {
		return String.join(" ", wordsInOrder(text));
	}

	/** How often the keywords occur: title hits count three times. 0 when a keyword is missing. */
	private int relevance(Map<String, Object> vacancy, List<String> keywords) {
		String title = " " + plain(str(vacancy.get("Title"))) + " ";
		String rest = " " + plain(str(vacancy.get("Description")) + " " + names(references("Categories", vacancy, "CategoryIds"))
				+ " " + str(contractType(vacancy).get("DisplayValue"))) + " ";
		int score = 0;
		for (String keyword : keywords) {
			for (String word : wordsInOrder(keyword)) {
				int hits = 3 * count(title, word) + count(rest, word);
				if (hits == 0)
					return 0;
				score += hits;
			}
		}
		return score;
	}

	/** Lower-case, accent-free words of a text, in order. */
	private static List<String> wordsInOrder(String text) {
		String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
		List<String> words = new ArrayList<String>(Arrays.asList(plain.split("[^a-z0-9]+")));
		words.remove("");
		return words;
	}

	/** Occurrences of words starting with the given word ("nurse" finds "nurses"). */
	private static int count(String text, String word) {
		int hits = 0;
		for (int at = text.indexOf(" " + word); at >= 0; at = text.indexOf(" " + word, at + 1))
			hits++;
		return hits;
	}

	// ---- search ----

	/** The open vacancies that fit the criteria, sorted. */
	List<Map<String, Object>> search(Criteria c) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		Set<String> categories = null;
		if (c.categoryIds != null) {
			categories = new HashSet<String>();
			for (String id : c.categoryIds) {
				Map<String, Object> category = reference(list(jobs.get("Categories")), id);
				if (category != null)
					descendants(category, categories);
			}
		}
		for (Object item : vacancies()) {
			Map<String, Object> v = map(item);
			Map<String, Object> place = place(v);
			if (!isOpen(v) || (!c.keywords.isEmpty() && relevance(v, c.keywords) == 0))
				continue;
			if (categories != null && !intersects(categories, list(v.get("CategoryIds"))))
				continue;
			if (c.contractTypeIds != null && !c.contractTypeIds.contains(str(v.get("ContractTypeId"))))
				continue;
			if (c.educationLevelIds != null && !intersects(c.educationLevelIds, list(v.get("EducationLevelIds"))))
				continue;
			if (c.salaryBase != null && number(v.get("SalaryTopRate")) < c.salaryBase)
				continue;
			if (c.salaryTop != null && number(v.get("SalaryBaseRate")) > c.salaryTop)
				continue;
			if (c.postedFrom != null && postingDate(v).isBefore(c.postedFrom))
				continue;
			double experience = number(v.get("YearsOfExperience"));
			if ((c.expMin != null && experience < c.expMin) || (c.expMax != null && c.expMax < 10 && experience > c.expMax))
				continue;
			if (c.latitude != null && c.longitude != null) {
				if (c.radius != null && c.radius > 0
						&& GeoService.distanceKm(c.latitude, c.longitude, GeoService.lat(place), GeoService.lng(place)) > c.radius)
					continue;
			} else if (c.city != null) {
				if (!GeoService.words(c.city).equals(GeoService.words(str(place.get("Locality")))))
					continue;
			} else if ((c.provinces != null && !c.provinces.contains(plain(str(place.get("Admin1"))))
					&& !c.provinces.contains(plain(str(place.get("Admin1Short")))))
					|| (c.countries != null && !c.countries.contains(plain(str(place.get("Country")))))) {
				continue;
			}
			found.add(v);
		}
		found.sort(comparator(c));
		return found;
	}

	private static boolean intersects(Set<String> wanted, List<Object> ids) {
		for (Object id : ids)
			if (wanted.contains(str(id)))
				return true;
		return false;
	}

	private Comparator<Map<String, Object>> comparator(Criteria c) {
		Comparator<Map<String, Object>> byDate = Comparator.comparing(this::postingDate);
		Comparator<Map<String, Object>> order;
		switch (SORTING_FIELDS.get(c.sortField)) {
			case "Relevancy":
				// ascending rank: the most relevant first
				order = Comparator.comparingInt((Map<String, Object> v) -> -relevance(v, c.keywords));
				break;
			case "ContractType":
				order = Comparator.comparing((Map<String, Object> v) -> str(contractType(v).get("DisplayValue")));
				break;
			case "Title":
				order = Comparator.comparing((Map<String, Object> v) -> str(v.get("Title")).toLowerCase());
				break;
			default:
				order = byDate;
		}
		if (c.sortOrder == DESCENDING)
			order = order.reversed();
		return order.thenComparing(byDate.reversed()).thenComparing(v -> str(v.get("Id")));
	}

	/** A result row: id, reference, title, posting date and address. */
	private Map<String, Object> summary(Map<String, Object> v) {
		return Json.object("Id", v.get("Id"), "ReferenceNumber", v.get("ReferenceNumber"), "Title", v.get("Title"),
				"PostingStartDate", postingDate(v).format(DATE_TIME), "Address", geo.address(place(v)));
	}

	/** The answer to a search: the total and one page of rows. */
	private Map<String, Object> results(Criteria c, int pageIndex, int pageSize) {
		List<Map<String, Object>> found = search(c);
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> v : GeoService.page(found, pageIndex, pageSize))
			rows.add(summary(v));
		return Json.object("TotalNumberOfResults", found.size(), "Results", rows);
	}

	/** A JSON list of ids (null or empty: no filter). */
	private static Set<String> ids(Object value) {
		Set<String> ids = new HashSet<String>();
		for (Object id : list(value))
			ids.add(str(id));
		return ids.isEmpty() ? null : ids;
	}

	private static Set<String> plainSet(Object value) {
		Set<String> set = ids(value);
		if (set == null)
			return null;
		Set<String> plain = new HashSet<String>();
		for (String s : set)
			plain.add(plain(s));
		return plain;
	}

	/** The day of a date "yyyy-MM-dd'T'HH:mm:ss" (400 for other text). */
	static LocalDate date(String text) {
		if (!text.trim().matches("\\d{4}-\\d{2}-\\d{2}.*"))
			throw new IllegalArgumentException("unreadable date " + text);
		return LocalDate.parse(text.trim().substring(0, 10));
	}

	/**
	 * POST /vacancies/search {"searchCriteria":{...}} (VacancyJsonParser.createVacancySearchJsonRequest):
	 * {"TotalNumberOfResults":n,"Results":[{"Id","ReferenceNumber","Title","PostingStartDate","Address":{..}}]}.
	 */
	private void vacancySearch(HttpExchange exchange) throws IOException {
		if (!ReplacementServer.requireMethod(exchange, "POST"))
			return;
		Map<String, Object> sc = map(ReplacementServer.jsonBody(exchange).get("searchCriteria"));
		if (sc == null)
			throw new IllegalArgumentException("searchCriteria is missing");
		Criteria c = new Criteria();
		for (Object keyword : list(sc.get("Keywords")))
			c.keywords.add(str(keyword));
		c.categoryIds = ids(sc.get("CategoryIds"));
		c.contractTypeIds = ids(sc.get("ContractTypeIds"));
		c.educationLevelIds = ids(sc.get("EducationLevelIds"));
		c.salaryBase = number(sc.get("SalaryBaseRate"));
		c.salaryTop = number(sc.get("SalaryTopRate"));
		if (sc.get("PostingStartDate") != null)
			c.postedFrom = date(str(sc.get("PostingStartDate")));
		c.expMin = number(sc.get("YearsOfExpMin"));
		c.expMax = number(sc.get("YearsOfExpMax"));
		Map<String, Object> near = map(sc.get("NearAddress"));
		if (near != null) {
			Map<String, Object> location = map(near.get("Location"));
			if (location != null) {
				c.latitude = number(location.get("Latitude"));
				c.longitude = number(location.get("Longitude"));
			}
			c.city = near.get("City") == null ? null : str(near.get("City"));
		}
		c.radius = number(sc.get("Radius"));
		c.provinces = plainSet(sc.get("ProvinceNames"));
		c.countries = plainSet(sc.get("Country"));
		Map<String, Object> orderBy = map(sc.get("OrderBy"));
		if (orderBy != null && orderBy.get("FieldIndexId") != null) {
			c.sortField = number(orderBy.get("FieldIndexId")).intValue();
			c.sortOrder = number(orderBy.get("SortOrder")).intValue();
		} else if (Boolean.TRUE.equals(sc.get("UseRelevancy"))) {
			c.sortField = SORTING_FIELDS.indexOf("Relevancy");
			c.sortOrder = ASCENDING;
		}
		if (c.sortField < 0 || c.sortField >= SORTING_FIELDS.size())
			throw new IllegalArgumentException("unknown FieldIndexId " + c.sortField);
		Double pageIndex = number(sc.get("PageIndex")), pageSize = number(sc.get("PageSize"));
		sendJson(exchange, 200, results(c, pageIndex == null ? 1 : pageIndex.intValue(), pageSize == null ? 10 : pageSize.intValue()));
	}

	/** POST /vacancies/detail {"vacancyIds":[id]}: an array with the vacancy (empty for an unknown id). */
	private void vacancyDetail(HttpExchange exchange) throws IOException {
		if (!ReplacementServer.requireMethod(exchange, "POST"))
			return;
		List<Object> found = new ArrayList<Object>();
		for (Object id : list(ReplacementServer.jsonBody(exchange).get("vacancyIds"))) {
			Map<String, Object> v = vacancy(str(id));
			if (v != null)
				found.add(detail(v, baseUrl(exchange)));
		}
		sendJson(exchange, 200, found);
	}

	/** A contact of a branch, with the branch address. */
	private Map<String, Object> contact(Map<String, Object> branch, Object contact) {
		Map<String, Object> json = Json.object();
		json.putAll(map(contact));
		json.put("Address", geo.address(geo.place(str(branch.get("PlaceId")))));
		return json;
	}

	/** The full vacancy, with the keys VacancyJsonParser.parseVacancyDetailJsonResponse reads ("ID", "Vacancy Status"). */
	private Map<String, Object> detail(Map<String, Object> v, String baseUrl) {
		Map<String, Object> branch = branch(v);
		List<Object> contacts = new ArrayList<Object>();
		for (Object contact : list(branch.get("Contacts")))
			contacts.add(contact(branch, contact));
		Map<String, Object> recruiter = map(contacts.get(0));
		List<Object> categories = new ArrayList<Object>(), education = new ArrayList<Object>();
		for (Map<String, Object> category : references("Categories", v, "CategoryIds"))
			categories.add(Json.object("Id", category.get("Id"), "Name", category.get("DisplayValue")));
		for (Map<String, Object> level : references("EducationLevels", v, "EducationLevelIds"))
			education.add(Json.object("Name", level.get("DisplayValue")));
		Map<String, Object> detail = Json.object("ID", v.get("Id"), "ReferenceNumber", v.get("ReferenceNumber"), "Title", v.get("Title"),
				"Description", v.get("Description"), "Benefits", v.get("Benefits"), "Language", jobs.get("Language"),
				"ExternalID", "EXT-" + v.get("Id"), "ApplicationCloseDate", closeDate(v).format(DATE_TIME),
				"YearsOfExperience", str(v.get("YearsOfExperience")), "Vacancy Status", isOpen(v) ? "1" : "0",
				"ApplyBaseURI", baseUrl + "/pages/job?id=" + v.get("Id"), "Address", geo.address(place(v)), "Contact", recruiter,
				"Branch", Json.object("Id", branch.get("Id"), "Name", branch.get("Name"), "BranchLogoURI", null,
						"CostCode", branch.get("CostCode"), "ExternalID", "EXT-" + branch.get("Id"),
						"Address", geo.address(geo.place(str(branch.get("PlaceId")))),
						"BusinessUnit", Json.object("Id", branch.get("BusinessUnitId")), "Contacts", contacts),
				"Brand", jobs.get("Brand"), "Category", categories,
				"ContractType", Json.object("Id", v.get("ContractTypeId"), "Name", contractType(v).get("DisplayValue")),
				"EducationLevel", education, "Industry", jobs.get("Industry"),
				"Posting", Json.object("StartDate", postingDate(v).format(DATE_TIME), "EndDate", closeDate(v).format(DATE_TIME),
						"ContactPerson", recruiter.get("FirstName") + " " + recruiter.get("LastName")),
				"SalaryDetails", Json.object("BaseRate", str(v.get("SalaryBaseRate")), "TopRate", str(v.get("SalaryTopRate")),
						"Currency", jobs.get("Currency"), "Frequency", jobs.get("SalaryFrequency")));
		if (v.get("Shift") != null)
			detail.put("Shift", v.get("Shift"));
		return detail;
	}

	/**
	 * POST /reference-values {"referenceType":1|8,"searchCriteria":{"OrderBy":[{"SortOrder":..}],..}}: the category tree
	 * (type 1) or the contract types (type 8) as [{"Id","DisplayValue","Children"}], sorted by DisplayValue; [] for other types.
	 */
	private void referenceValues(HttpExchange exchange) throws IOException {
		if (!ReplacementServer.requireMethod(exchange, "POST"))
			return;
		Map<String, Object> request = ReplacementServer.jsonBody(exchange);
		Double type = number(request.get("referenceType"));
		List<Object> values = new ArrayList<Object>();
		if (type != null && type.intValue() == 1)
			values = list(jobs.get("Categories"));
		else if (type != null && type.intValue() == 8)
			values = list(jobs.get("ContractTypes"));
		int sortOrder = ASCENDING;
		Map<String, Object> criteria = map(request.get("searchCriteria"));
		if (criteria != null && !list(criteria.get("OrderBy")).isEmpty())
			sortOrder = number(map(list(criteria.get("OrderBy")).get(0)).get("SortOrder")).intValue();
		sendJson(exchange, 200, sortedTree(values, sortOrder));
	}

	private static List<Object> sortedTree(List<Object> values, int sortOrder) {
		List<Object> sorted = new ArrayList<Object>();
		for (Object item : values) {
			List<Object> children = list(map(item).get("Children"));
			sorted.add(Json.object("Id", map(item).get("Id"), "DisplayValue", map(item).get("DisplayValue"),
					"Children", children.isEmpty() ? null : sortedTree(children, sortOrder)));
		}
		Comparator<Object> byName = Comparator.comparing(item -> str(map(item).get("DisplayValue")));
		sorted.sort(sortOrder == DESCENDING ? byName.reversed() : byName);
		return sorted;
	}

	// ---- legacy calls ----

	/**
	 * GET /legacy/jobs?keyword=..&categoryId=..&contractTypeId=..&latitude=..&longitude=..&radius=km&city=..
	 * &pageIndex=1..&pageSize=n&sortOrder=0|1 : same answer as the vacancy search, sorted by title in sortOrder.
	 */
	private void legacyJobList(HttpExchange exchange) throws IOException {
		Map<String, String> params = query(exchange);
		Criteria c = new Criteria();
		if (params.get("keyword") != null)
			c.keywords.addAll(Arrays.asList(params.get("keyword").trim().split("\\s+")));
		c.keywords.remove("");
		c.categoryIds = params.get("categoryId") == null ? null : new HashSet<String>(Arrays.asList(params.get("categoryId")));
		c.contractTypeIds = params.get("contractTypeId") == null ? null : new HashSet<String>(Arrays.asList(params.get("contractTypeId")));
		c.latitude = number(params.get("latitude"));
		c.longitude = number(params.get("longitude"));
		c.radius = number(params.get("radius"));
		c.city = params.get("city");
		c.sortField = SORTING_FIELDS.indexOf("Title");
		c.sortOrder = params.get("sortOrder") == null ? ASCENDING : number(params.get("sortOrder")).intValue();
		Double pageIndex = number(params.get("pageIndex")), pageSize = number(params.get("pageSize"));
		sendJson(exchange, 200, results(c, pageIndex == null ? 1 : pageIndex.intValue(), pageSize == null ? 10 : pageSize.intValue()));
	}

	/** GET /legacy/job?jobId=.. : the job as flat fields (the names of the app's JobDetailBean); 404 when unknown. */
	private void legacyJobDetail(HttpExchange exchange) throws IOException {
		Map<String, Object> v = vacancy(query(exchange).get("jobId"));
		if (v == null) {
			sendJson(exchange, 404, Json.object("Error", "Unknown job"));
			return;
		}
		Map<String, Object> place = place(v), branch = branch(v);
		Map<String, Object> branchPlace = geo.place(str(branch.get("PlaceId")));
		Map<String, Object> recruiter = map(list(branch.get("Contacts")).get(0));
		Map<String, Object> address = geo.address(place), branchAddress = geo.address(branchPlace);
		sendJson(exchange, 200, Json.object("JobTitle", v.get("Title"),
				"JobLocation", place.get("Locality") + ", " + place.get("Country"),
				"JobPay", v.get("SalaryBaseRate") + " - " + v.get("SalaryTopRate") + " " + jobs.get("Currency") + " "
						+ map(jobs.get("SalaryFrequency")).get("Name"),
				"JobContractType", contractType(v).get("DisplayValue"), "JobExperience", str(v.get("YearsOfExperience")),
				"JobCategory", names(references("Categories", v, "CategoryIds")), "JobIndustry", map(jobs.get("Industry")).get("Name"),
				"JobEducationLevel", names(references("EducationLevels", v, "EducationLevelIds")),
				"JobShift", v.get("Shift") == null ? null : map(v.get("Shift")).get("Name"), "JobStatus", isOpen(v) ? "Open" : "Closed",
				"JobDate", postingDate(v).format(DATE_TIME), "JobIDReference", v.get("ReferenceNumber"),
				"JobURI", baseUrl(exchange) + "/pages/job?id=" + v.get("Id"), "IsLoginEnable", isOpen(v), "IsFormEnable", false,
				"JobStartDate", postingDate(v).format(DATE_TIME), "JobEndDate", closeDate(v).format(DATE_TIME),
				"JobAddressLine1", address.get("AddressLine1"), "JobAddressLine2", null, "JobCity", address.get("City"),
				"JobProvinceOrState", address.get("ProvinceOrState"), "JobCountry", address.get("Country"),
				"JobPostalOrZipCode", address.get("PostalOrZipCode"),
				"JobContactFirstName", recruiter.get("FirstName"), "JobContactLastName", recruiter.get("LastName"),
				"JobContactBranchName", branch.get("Name"), "JobContactBranchCode", branch.get("CostCode"),
				"JobContactAddressLine1", branchAddress.get("AddressLine1"), "JobContactAddressLine2", null,
				"JobContactCity", branchAddress.get("City"), "JobContactLocation", branchPlace.get("Lat") + ", " + branchPlace.get("Lng"),
				"JobContactProvinceOrState", branchAddress.get("ProvinceOrState"),
				"JobContactPostalOrZipCode", branchAddress.get("PostalOrZipCode"), "JobContactCountry", branchAddress.get("Country"),
				"JobContactEmail", recruiter.get("Email"), "JobContactPhone", recruiter.get("Phone"), "JobContactPhoneExtension", null,
				"JobDescription", v.get("Description")));
	}

	/** GET /legacy/categories[?parentId=..] : the children of a category (the top level without parentId). */
	private void legacyCategories(HttpExchange exchange) throws IOException {
		String parentId = query(exchange).get("parentId");
		List<Object> level = list(jobs.get("Categories"));
		if (parentId != null) {
			Map<String, Object> parent = reference(level, parentId);
			level = parent == null ? new ArrayList<Object>() : list(parent.get("Children"));
		}
		List<Object> categories = new ArrayList<Object>();
		for (Object item : level)
			categories.add(Json.object("Id", map(item).get("Id"), "Name", map(item).get("DisplayValue"),
					"ParentId", parentId == null ? "0" : parentId));
		sendJson(exchange, 200, categories);
	}

	// ---- suggestions, apply, job page ----

	/**
	 * GET /suggest?keyword=..&clientid=.. : text/plain (ISO-8859-1), one suggestion a line: the titles of open vacancies
	 * and the category names that start with the typed text; 403 for an unknown client id.
	 */
	private void suggest(HttpExchange exchange) throws IOException {
		Map<String, String> params = query(exchange);
		if (!server.isKnownClient(params.get("clientid"))) {
			ReplacementServer.sendText(exchange, 403, "text/plain", "Unknown client id");
			return;
		}
		String typed = plain(str(params.get("keyword")));
		Set<String> names = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		for (Object item : vacancies())
			if (isOpen(map(item)))
				names.add(str(map(item).get("Title")));
		collectNames(list(jobs.get("Categories")), names);
		StringBuilder lines = new StringBuilder();
		for (String name : names)
			if (!typed.isEmpty() && plain(name).startsWith(typed))
				lines.append(name).append('\n');
		ReplacementServer.send(exchange, 200, "text/plain; charset=ISO-8859-1", lines.toString().getBytes(StandardCharsets.ISO_8859_1));
	}

	private static void collectNames(List<Object> tree, Set<String> names) {
		for (Object item : tree) {
			names.add(str(map(item).get("DisplayValue")));
			collectNames(list(map(item).get("Children")), names);
		}
	}

	/**
	 * POST /apply {"vacancyId","username","password"} : {"Success":bool,"ErrorCode":0|1|2};
	 * 0 applied, 1 wrong credentials (users.json), 2 other error (unknown or closed vacancy).
	 */
	private void apply(HttpExchange exchange) throws IOException {
		if (!ReplacementServer.requireMethod(exchange, "POST"))
			return;
		Map<String, Object> request = ReplacementServer.jsonBody(exchange);
		boolean known = false;
		for (Object user : users)
			known |= str(map(user).get("Username")).equalsIgnoreCase(str(request.get("username")))
					&& str(map(user).get("Password")).equals(str(request.get("password")));
		Map<String, Object> v = vacancy(str(request.get("vacancyId")));
		if (!known)
			sendJson(exchange, 200, Json.object("Success", false, "ErrorCode", 1));
		else if (v == null || !isOpen(v))
			sendJson(exchange, 200, Json.object("Success", false, "ErrorCode", 2));
		else
			sendJson(exchange, 200, Json.object("Success", true, "ErrorCode", 0));
	}

	/** GET /pages/job?id=.. or /pages/job/&lt;id&gt; : the public page of a vacancy; 404 when unknown. */
	private void jobPage(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String id = path.startsWith("/pages/job/") ? path.substring("/pages/job/".length()) : query(exchange).get("id");
		Map<String, Object> v = vacancy(id);
		if (v == null) {
			MediaService.sendPage(exchange, 404, "Job not found", "<p>There is no job " + id + ".</p>");
			return;
		}
		Map<String, Object> place = place(v);
		MediaService.sendPage(exchange, 200, str(v.get("Title")), "<p>" + v.get("ReferenceNumber") + " - " + geo.address(place).get("City")
				+ ", " + place.get("Country") + " - " + contractType(v).get("DisplayValue") + "</p>" + v.get("Description"));
	}
}

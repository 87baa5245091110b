// Stand-in for Google Play Services maps LatLngBounds (com.google.android.gms.maps.model): the box around a set of points.
package com.google.android.gms.maps.model;

/**
 * The box around the points given to its {@link Builder}; the stand-in map has no view to fit it to, so it holds nothing.
 */
public final class LatLngBounds {

	private LatLngBounds() {
	}

	/**
	 * Collects points and builds the box around them.
	 */
	public static final class Builder {

		private boolean empty = true;

		public Builder include(LatLng point) {
			empty = false;
			return this;
		}

		/**
		 * @throws IllegalStateException when no point was included
		 */
		public LatLngBounds build() {
			if (empty) {
				throw new IllegalStateException("no included points");
			}
			return new LatLngBounds();
		}
	}
}

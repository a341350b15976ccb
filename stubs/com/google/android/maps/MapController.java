/* Stand-in della libreria Google Maps v1 (com.google.android.maps), che nessun registro distribuisce. */
package com.google.android.maps;

/**
 * Tiene centro e zoom della MapView e la ridisegna quando cambiano.
 */
public class MapController {
	private final MapView mapView;
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * The real setZoom clamps the level to 1..21; this stub stores any value.
	 */
	public int setZoom(int zoomLevel) {
		zoom = zoomLevel;
		mapView.invalidate();
		return zoom;
	}

	public void setCenter(GeoPoint point) {
		center = point;
		mapView.invalidate();
	}
}

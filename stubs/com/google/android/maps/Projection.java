/* Stand-in della libreria Google Maps v1 (com.google.android.maps), che nessun registro distribuisce. */
package com.google.android.maps;

import android.graphics.Point;

/**
 * Converte un GeoPoint nei pixel della MapView, in proiezione di Mercatore: il mondo intero è
 * largo 256 * 2^zoom pixel e il centro del controller cade al centro della vista.
 */
public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	public Point toPixels(GeoPoint in, Point out) {
		MapController controller = mapView.getController();
		double scala = 256 * Math.pow(2, controller.zoom);
		if (out == null) {
			out = new Point();
		}
		out.x = (int) Math.round(mapView.getWidth() / 2.0 + (x(in) - x(controller.center)) * scala);
		out.y = (int) Math.round(mapView.getHeight() / 2.0 + (y(in) - y(controller.center)) * scala);
		return out;
	}

	// longitudine in frazione della larghezza del mondo (0..1)
	private static double x(GeoPoint p) {
		return (p.getLongitudeE6() / 1E6 + 180) / 360;
	}

	// latitudine in frazione dell'altezza del mondo (0..1), secondo Mercatore
	private static double y(GeoPoint p) {
		double lat = Math.toRadians(p.getLatitudeE6() / 1E6);
		return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
	}
}

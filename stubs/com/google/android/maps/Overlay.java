/* Stand-in della libreria Google Maps v1 (com.google.android.maps), che nessun registro distribuisce. */
package com.google.android.maps;

import android.graphics.Canvas;

/**
 * Livello disegnato dalla MapView sopra la mappa.
 */
public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}
}

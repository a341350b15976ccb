/* Stand-in della libreria Google Maps v1 (com.google.android.maps), che nessun registro distribuisce:
 * non scarica tessere dal server, disegna un fondo pieno il cui colore distingue le modalità. */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vista della mappa: modalità, controller, overlay e proiezione.
 */
public class MapView extends View {
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private boolean satellite = false;
	private boolean traffic = false;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSatellite(boolean on) {
		satellite = on;
		invalidate();
	}

	public boolean isSatellite() {
		return satellite;
	}

	public void setTraffic(boolean on) {
		traffic = on;
		invalidate();
	}

	public boolean isTraffic() {
		return traffic;
	}

	public void setBuiltInZoomControls(boolean on) {
		// lo stand-in non ha controlli di zoom
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// verde scuro il satellite, beige la mappa; rossi se c'è il traffico
		int colore = satellite ? 0xFF2E5E3A : 0xFFEDE6D2;
		if (traffic) {
			colore = satellite ? 0xFF7A2E2E : 0xFFF2B8A8;
		}
		canvas.drawColor(colore);
		for (Overlay overlay : overlays) {
			// Overlays are drawn once with shadow false; the real MapView also makes a shadow pass
			// with true.
			overlay.draw(canvas, this, false);
		}
	}
}

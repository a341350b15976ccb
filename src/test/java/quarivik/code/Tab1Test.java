/*
 * Exercises Tab1 with Robolectric's location manager and the ShadowGeocoderFisso geocoder. A
 * simulated GPS fix must fill Tab1.locationFound, the altitude text and the map pin. A missing
 * geocoder answer or a null fix must fall back to the noLocationFound string. Other tests cover
 * the satellite and traffic check boxes, the GPS-off dialog with its two buttons, and a news
 * dialog shown once. The static helper posizione is reused by Tab2Test and Tab3Test, which read
 * the static locationFound array it leaves filled.
 */
package quarivik.code;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGeocoderFisso.class)
public class Tab1Test {

	/** Avvia Tab1 e le manda una posizione GPS. */
	static Tab1 posizione(double latitudine, double longitudine, double altitudine) {
		// setup runs the whole create, start and resume cycle before the fix is simulated, so
		// listeners registered in those callbacks receive it.
		Tab1 tab1 = Robolectric.buildActivity(Tab1.class).setup().get();
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitudine);
		location.setLongitude(longitudine);
		location.setAltitude(altitudine);
		location.setTime(System.currentTimeMillis());
		shadowOf(tab1.getSystemService(LocationManager.class)).simulateLocation(location);
		// Idling the main looper runs whatever the fix posted, so the returned activity has
		// already handled it.
		shadowOf(Looper.getMainLooper()).idle();
		return tab1;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void posizioneMostraAltitudineMappaEIndirizzo() {
		ShadowGeocoderFisso.rispondi("Via Roma 1", "Centro", "Torino", "10121", "Italia");
		Tab1 tab1 = posizione(45.0703, 7.6869, 239.876);

		// The altitude 239.876 is expected as 239.88. Each address line is followed by a newline,
		// giving "Via Roma 1\nCentro\n". Arrays.copyOf keeps slots 0 to 6, the place part of the
		// array.
		assertEquals("239.88", ((TextView) tab1.findViewById(R.id.txtQuarivik)).getText().toString());
		assertArrayEquals(new String[] { "Via Roma 1\nCentro\n", "Torino", "10121", "Italia", "239.88", "45.0703", "7.6869" },
				Arrays.copyOf(Tab1.locationFound, 7));

		// la puntina è disegnata al centro della mappa, che è centrata sulla posizione
		MapView mapView = (MapView) tab1.findViewById(R.id.mapView);
		// The map is drawn into an off-screen bitmap at its laid-out size; the NATIVE graphics
		// mode on this test makes getPixel return the drawn colours.
		Bitmap bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
		mapView.draw(new Canvas(bitmap));
		// Twelve pixels above the centre must be the pin colour. Twelve below must be the plain
		// beige that MapView.onDraw fills when neither satellite nor traffic is on, so the pin
		// rises above the centred position.
		assertEquals(0xFFD61F26, bitmap.getPixel(mapView.getWidth() / 2, mapView.getHeight() / 2 - 12));
		assertEquals(0xFFEDE6D2, bitmap.getPixel(mapView.getWidth() / 2, mapView.getHeight() / 2 + 12));
	}

	@Test
	public void senzaGeocoderSalvaAltitudineECoordinate() {
		// With no answer set, getFromLocation throws IOException. The first four slots then hold
		// noLocationFound, while altitude and coordinates still come from the fix.
		ShadowGeocoderFisso.indirizzo = null;
		Tab1 tab1 = posizione(45.0703, 7.6869, 239.876);
		String nessuna = tab1.getString(R.string.noLocationFound);
		assertArrayEquals(new String[] { nessuna, nessuna, nessuna, nessuna, "239.88", "45.0703", "7.6869" },
				Arrays.copyOf(Tab1.locationFound, 7));
	}

	@Test
	public void posizioneNullaMostraNessunaPosizione() {
		ShadowGeocoderFisso.rispondi("Via Roma 1", "Centro", "Torino", "10121", "Italia");
		Tab1 tab1 = posizione(45.0703, 7.6869, 239.876);
		LocationManager locationManager = tab1.getSystemService(LocationManager.class);
		for (LocationListener listener : shadowOf(locationManager).getRequestLocationUpdateListeners()) {
			// Each registered listener gets a null Location after a valid fix. This checks that
			// the null case overwrites the altitude text and all seven place slots instead of
			// keeping the earlier values.
			listener.onLocationChanged((Location) null);
		}
		String nessuna = tab1.getString(R.string.noLocationFound);
		assertEquals(nessuna, ((TextView) tab1.findViewById(R.id.txtQuarivik)).getText().toString());
		for (int i = 0; i < 7; i++) {
			assertEquals(nessuna, Tab1.locationFound[i]);
		}
	}

	@Test
	public void caselleCambianoLeModalitaDellaMappa() {
		Tab1 tab1 = Robolectric.buildActivity(Tab1.class).setup().get();
		MapView mapView = (MapView) tab1.findViewById(R.id.mapView);
		CheckBox satellite = (CheckBox) tab1.findViewById(R.id.satellite);
		CheckBox traffic = (CheckBox) tab1.findViewById(R.id.traffic);

		// Each click toggles its box, and the sequence shows the two modes are independent.
		// Turning satellite on leaves traffic off, turning traffic on keeps satellite on, and a
		// second satellite click turns satellite off.
		satellite.performClick();
		assertTrue(mapView.isSatellite());
		assertFalse(mapView.isTraffic());
		traffic.performClick();
		assertTrue(mapView.isTraffic());
		satellite.performClick();
		assertFalse(mapView.isSatellite());
	}

	/** Avvia Tab1 col GPS spento e ritorna l'avviso mostrato. */
	private static AlertDialog avvisoGps(ActivityController<Tab1> controller) {
		// The provider is disabled on the activity before setup, so the GPS-off dialog is expected
		// as soon as setup returns.
		shadowOf(controller.get().getSystemService(LocationManager.class))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		controller.setup();
		AlertDialog avviso = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(controller.get().getString(R.string.state), shadowOf(avviso).getTitle().toString());
		assertEquals(controller.get().getString(R.string.msgGPS), shadowOf(avviso).getMessage().toString());
		return avviso;
	}

	@Test
	public void gpsSpentoAvvisaEApreLeImpostazioni() {
		ActivityController<Tab1> controller = Robolectric.buildActivity(Tab1.class);
		// The positive button must start the system location settings screen. The looper is idled
		// so click handling posted to the main thread runs before the check.
		avvisoGps(controller).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(controller.get()).getNextStartedActivity().getAction());

		// A fresh controller gives a new activity with its own dialog and an empty queue of
		// started activities for the negative case.
		controller = Robolectric.buildActivity(Tab1.class);
		AlertDialog avviso = avvisoGps(controller);
		avviso.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button only dismisses the dialog: the shown flag goes false and no activity
		// is started.
		assertFalse(avviso.isShowing());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void novitaUnaVoltaPerVersione() {
		Tab1 tab1 = Robolectric.buildActivity(Tab1.class).setup().get();
		// On the first setup exactly one dialog is shown: the news dialog, whose body view is a
		// TextView holding upDate132.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog novita = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(tab1.getString(R.string.titleDialog), shadowOf(novita).getTitle().toString());
		assertEquals(tab1.getString(R.string.upDate132),
				((TextView) shadowOf(novita).getView()).getText().toString());

		// Setting up a second Tab1 in the same test leaves the count at one, so the news dialog is
		// not shown again.
		Robolectric.buildActivity(Tab1.class).setup();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}

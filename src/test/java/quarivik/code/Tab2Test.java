/*
 * Checks Tab2 against the place left in Tab1.locationFound. The form shows the address disabled,
 * together with the altitude, and refreshes both on resume. Save stores a row through
 * GestioneCodice only when both a title and a found place exist. Clear and the unsupported mail
 * and SMS buttons are checked through the fields and toasts. The static helper salva fills the
 * form and presses Save, and Tab3Test reuses it to seed its data.
 */
package quarivik.code;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGeocoderFisso.class)
public class Tab2Test {

	/** Compila il modulo (mese da 0, come il DatePicker) e preme Salva. */
	static void salva(Tab2 tab2, String titolo, String note, int stelle, int anno, int mese, int giorno) {
		((TextView) tab2.findViewById(R.id.txtTitle)).setText(titolo);
		((TextView) tab2.findViewById(R.id.txtNotes)).setText(note);
		((Spinner) tab2.findViewById(R.id.txtRating)).setSelection(stelle);
		((DatePicker) tab2.findViewById(R.id.date)).updateDate(anno, mese, giorno);
		// The fields are set before the click, so Save reads exactly these values. stelle is a
		// spinner position counted from 0, so 2 is saved as "3 stelle".
		tab2.findViewById(R.id.btnSave).performClick();
	}

	@Test
	public void salvaIlLuogoTrovatoDaTab1() {
		ShadowGeocoderFisso.rispondi("Via Roma 1", "Centro", "Torino", "10121", "Italia");
		// posizione runs before Tab2 is built because Tab2 shows what the static
		// Tab1.locationFound holds; the Tab1 instance it returns is not kept.
		Tab1Test.posizione(45.0703, 7.6869, 239.876);
		ActivityController<Tab2> controller = Robolectric.buildActivity(Tab2.class).setup();
		Tab2 tab2 = controller.get();
		EditText indirizzo = (EditText) tab2.findViewById(R.id.txtAddress);
		assertEquals("Via Roma 1\nCentro\n", indirizzo.getText().toString());
		assertFalse(indirizzo.isEnabled());
		assertEquals("239.88", ((EditText) tab2.findViewById(R.id.txtAltitude)).getText().toString());

		// una nuova posizione trovata da Tab1 si vede al ritorno sulla scheda, ed è quella salvata
		ShadowGeocoderFisso.rispondi("Piazza Duomo", "Centro", "Milano", "20122", "Italia");
		Tab1Test.posizione(45.4642, 9.19, 122.0);
		// The second fix changes only the static array. pause followed by resume makes the same
		// EditText show the Milan values.
		controller.pause().resume();
		assertEquals("Piazza Duomo\nCentro\n", indirizzo.getText().toString());
		assertEquals("122.0", ((EditText) tab2.findViewById(R.id.txtAltitude)).getText().toString());

		// 5 marzo: giorno e mese con lo zero davanti
		salva(tab2, "Mole", "vista", 2, 2012, 2, 5);
		// After saving, a saveData toast appears and the title field is emptied. The stored row
		// holds the latest place, and month 2 (counted from 0) with day 5 becomes 2012/03/05.
		assertEquals(tab2.getString(R.string.saveData), ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) tab2.findViewById(R.id.txtTitle)).getText().toString());
		assertArrayEquals(new String[] { "Mole", "Piazza Duomo\nCentro\n", "Milano", "20122", "Italia", "122.0",
				"45.4642", "9.19", "2012/03/05", "vista", "3 stelle" }, new GestioneCodice().leggiDettagliDati(tab2));
	}

	@Test
	public void senzaTitoloOSenzaLuogoNonSalva() {
		// nessuna posizione trovata: niente da salvare, nessun messaggio
		Robolectric.buildActivity(Tab1.class).setup();
		// Tab1 is started without a fix, so Save with a title stores nothing and shows no toast.
		Tab2 tab2 = Robolectric.buildActivity(Tab2.class).setup().get();
		salva(tab2, "Mole", "", 0, 2012, 10, 25);
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(0, new GestioneCodice().leggiTitle(tab2).length);

		ShadowGeocoderFisso.rispondi("Via Roma 1", "Centro", "Torino", "10121", "Italia");
		Tab1Test.posizione(45.0703, 7.6869, 239.876);
		// Once a place exists, an empty title is refused with the insertTitle toast, and still no
		// row is stored.
		salva(tab2, "", "vista", 0, 2012, 10, 25);
		assertEquals(tab2.getString(R.string.insertTitle), ShadowToast.getTextOfLatestToast());
		assertEquals(0, new GestioneCodice().leggiTitle(tab2).length);
	}

	@Test
	public void pulisciEFunzioniMancanti() {
		Robolectric.buildActivity(Tab1.class).setup();
		Tab2 tab2 = Robolectric.buildActivity(Tab2.class).setup().get();
		TextView titolo = (TextView) tab2.findViewById(R.id.txtTitle);
		TextView note = (TextView) tab2.findViewById(R.id.txtNotes);
		Spinner valutazione = (Spinner) tab2.findViewById(R.id.txtRating);
		DatePicker data = (DatePicker) tab2.findViewById(R.id.date);
		titolo.setText("Mole");
		note.setText("vista");
		valutazione.setSelection(3);
		data.updateDate(2012, 2, 5);

		// Clear must empty title and notes, put the rating back to position 0 and set the date
		// picker to today's date as read from Calendar.getInstance.
		tab2.findViewById(R.id.btnClear).performClick();
		assertEquals("", titolo.getText().toString());
		assertEquals("", note.getText().toString());
		assertEquals(0, valutazione.getSelectedItemPosition());
		Calendar oggi = Calendar.getInstance();
		assertEquals(oggi.get(Calendar.YEAR), data.getYear());
		assertEquals(oggi.get(Calendar.MONTH), data.getMonth());
		assertEquals(oggi.get(Calendar.DAY_OF_MONTH), data.getDayOfMonth());

		tab2.findViewById(R.id.btnSendMail).performClick();
		tab2.findViewById(R.id.btnSendSMS).performClick();
		// Mail and SMS each show noFunction and Clear shows none, hence exactly two toasts.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(tab2.getString(R.string.noFunction), ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Checks Tab3's history list, built from rows saved through Tab2. There is one group per saved
 * title, each with ten labelled detail children, and a context menu whose delete entry asks for
 * confirmation. Before each test, dueLuoghi finds and saves two places, Mole then Duomo, then
 * clears the toasts so only toasts from the test itself are counted.
 */
package quarivik.code;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGeocoderFisso.class)
public class Tab3Test {

	/** Due luoghi trovati da Tab1 e salvati da Tab2. */
	@Before
	public void dueLuoghi() {
		ShadowGeocoderFisso.rispondi("Via Roma 1", "Centro", "Torino", "10121", "Italia");
		Tab1Test.posizione(45.0703, 7.6869, 239.876);
		Tab2 tab2 = Robolectric.buildActivity(Tab2.class).setup().get();
		Tab2Test.salva(tab2, "Mole", "vista", 2, 2012, 2, 5);
		ShadowGeocoderFisso.rispondi("Piazza Duomo", "Centro", "Milano", "20122", "Italia");
		Tab1Test.posizione(45.4642, 9.19, 122.0);
		// Both saves use the same Tab2, which is not resumed in between, yet Duomo is expected
		// with the Milan details. So Save takes the place current at click time.
		Tab2Test.salva(tab2, "Duomo", "guglie", 4, 2012, 10, 25);
		// reset drops the two saveData toasts, so the toast counts in each test start at zero.
		ShadowToast.reset();
	}

	private static String testo(android.view.View view) {
		// The cast holds only for the TextView group and child views this adapter returns.
		return ((TextView) view).getText().toString();
	}

	@Test
	public void storicoUnGruppoPerLuogoConDieciDettagli() {
		Tab3 tab3 = Robolectric.buildActivity(Tab3.class).setup().get();
		ExpandableListView lista = tab3.getExpandableListView();
		ExpandableListAdapter adapter = tab3.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		// Groups follow save order, Mole at 0 and Duomo at 1. A null convertView makes the adapter
		// build a fresh view.
		assertEquals("Mole", testo(adapter.getGroupView(0, false, null, lista)));
		assertEquals("Duomo", testo(adapter.getGroupView(1, false, null, lista)));

		// Each child is a label followed by its value. Month 10, counted from 0, reads 2012/11/25,
		// and spinner position 4 becomes 5 stelle.
		String[] attesi = { "Indirizzo: Piazza Duomo\nCentro\n", "Località: Milano", "CAP: 20122", "Nazione: Italia",
				"Altitudine: 122.0", "Latitudine: 45.4642", "Longitudine: 9.19", "Data: 2012/11/25",
				"Valutazione: 5 stelle", "Note: guglie" };
		assertEquals(10, adapter.getChildrenCount(0));
		assertEquals(10, adapter.getChildrenCount(1));
		for (int j = 0; j < 10; j++) {
			assertEquals(attesi[j], testo(adapter.getChildView(1, j, false, null, lista)));
		}
	}

	@Test
	public void menuContestualeEliminaDopoConferma() {
		Tab3 tab3 = Robolectric.buildActivity(Tab3.class).setup().get();
		ExpandableListView lista = tab3.getExpandableListView();

		// il click prolungato sul secondo luogo apre il menu SMS, MAIL, DELETE
		assertTrue(lista.showContextMenuForChild(lista.getChildAt(1)));
		ListAdapter voci = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		assertEquals(3, voci.getCount());
		assertEquals(tab3.getString(R.string.menuDelete), voci.getItem(2).toString());

		// The menu choices are passed as RoboMenuItem with the app ids instead of tapping. SMS and
		// MAIL each show noFunction, giving two toasts.
		tab3.onContextItemSelected(new RoboMenuItem(R.id.SMS));
		assertEquals(tab3.getString(R.string.noFunction), ShadowToast.getTextOfLatestToast());
		tab3.onContextItemSelected(new RoboMenuItem(R.id.MAIL));
		assertEquals(2, ShadowToast.shownToastCount());

		// NO tiene il luogo
		tab3.onContextItemSelected(new RoboMenuItem(R.id.DELETE));
		AlertDialog conferma = ShadowAlertDialog.getLatestAlertDialog();
		// The confirmation names Duomo, the group the menu was opened on, so that choice carries
		// over to the DELETE item.
		assertEquals("Vuoi eliminare Duomo?", shadowOf(conferma).getMessage().toString());
		conferma.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling lets the negative click finish before the rows are counted; both remain.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, new GestioneCodice().leggiTitle(tab3).length);

		// SÌ lo elimina e ricostruisce la lista
		tab3.onContextItemSelected(new RoboMenuItem(R.id.DELETE));
		// The positive button deletes the row, shows "Eliminato Duomo" and leaves the adapter with
		// one group.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Eliminato Duomo", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new String[] { "Mole" }, new GestioneCodice().leggiTitle(tab3));
		assertEquals(1, tab3.getExpandableListAdapter().getGroupCount());
	}
}

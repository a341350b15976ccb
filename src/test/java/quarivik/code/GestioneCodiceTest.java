/*
 * Checks GestioneCodice against the Robolectric application context. A place array, laid out as in
 * Tab1.locationFound, is saved and read back in column order. A delete with an id that was never
 * saved must return false and leave the single stored row in place.
 */
package quarivik.code;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestioneCodiceTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final GestioneCodice gestioneCodice = new GestioneCodice();

	// posizioni come in Tab1.locationFound: 0-6 luogo, 7 titolo, 8 data, 9 valutazione, 10 note
	private final String[] luogo = { "Via dell'Orso 2", "Sant'Ambrogio", "20123", "Italia", "120.5", "45.46", "9.17",
			"L'Orso", "2012/03/05", "5 stelle", "un po' di vento" };

	@Test
	public void scriviStoricoMetteOgniCampoNellaSuaColonnaConGliApici() {
		gestioneCodice.salvaDati(ctx, luogo);
		// The read-back order differs from the input: the title comes first, then the seven place
		// fields and the date, then notes before rating. So input index 10 comes back at 9 and
		// index 9 at 10, and the apostrophes in three fields must come back unchanged.
		assertArrayEquals(new String[] { "L'Orso", "Via dell'Orso 2", "Sant'Ambrogio", "20123", "Italia", "120.5",
				"45.46", "9.17", "2012/03/05", "un po' di vento", "5 stelle" }, gestioneCodice.leggiDettagliDati(ctx));
	}

	@Test
	public void eliminaDatoFalsoPerUnIdNonSalvato() {
		gestioneCodice.salvaDati(ctx, luogo);
		Integer[] id = gestioneCodice.leggiId(ctx);
		// id[0] + 1 is one past the only saved id, so no row can match; the count check then shows
		// that nothing else was removed.
		assertFalse(gestioneCodice.eliminaDato(ctx, id[0] + 1));
		assertEquals(1, gestioneCodice.leggiId(ctx).length);
	}
}

/*
 * Checks Tab4's list of twelve links. The first and last rows show the TitleInternet and TitleIMU
 * strings. Clicking a row starts an ACTION_VIEW intent whose data carries the linked app in its id
 * query parameter.
 */
package quarivik.code;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Tab4Test {

	@Test
	public void dodiciLinkApronoIlNegozio() {
		Tab4 tab4 = Robolectric.buildActivity(Tab4.class).setup().get();
		ListView lista = tab4.getListView();
		assertEquals(12, lista.getAdapter().getCount());
		assertEquals(tab4.getString(R.string.TitleInternet),
				((TextView) lista.getAdapter().getView(0, null, lista)).getText().toString());
		assertEquals(tab4.getString(R.string.TitleIMU),
				((TextView) lista.getAdapter().getView(11, null, lista)).getText().toString());

		// Positions 0 and 11 cover both ends of the list. getNextStartedActivity removes each
		// intent it returns, so the second call sees only the later click.
		lista.performItemClick(null, 0, 0);
		Intent intent = shadowOf(tab4).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("apn.code", intent.getData().getQueryParameter("id"));
		lista.performItemClick(null, 11, 11);
		assertEquals("imu.code", shadowOf(tab4).getNextStartedActivity().getData().getQueryParameter("id"));
	}
}

/*
 * Checks that main builds a TabHost with four tabs and that the selected tab survives recreation.
 * For each index the test selects the tab, then reads the label, icon resource and target activity
 * class from the current tab spec through Robolectric shadows.
 */
package quarivik.code;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void quattroSchedeConEtichettaIconaEContenuto() {
		main main = Robolectric.buildActivity(main.class).setup().get();
		TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
		// The three arrays are parallel by tab index. Tabs 1 and 2 share the same icon, so the
		// icon check alone cannot tell them apart; the class-name check can.
		int[] etichette = { R.string.Tab1, R.string.Tab2, R.string.Tab3, R.string.Tab4 };
		int[] icone = { R.drawable.icon_tab, R.drawable.icon_tab, R.drawable.history, R.drawable.app };
		Class<?>[] schede = { Tab1.class, Tab2.class, Tab3.class, Tab4.class };
		for (int i = 0; i < 4; i++) {
			tabHost.setCurrentTab(i);
			ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(tabHost).getCurrentTabSpec());
			assertEquals(main.getString(etichette[i]), spec.getIndicatorLabel());
			// getCreatedFromResId compares the resource id the drawable was loaded from, not its
			// pixels.
			assertEquals(icone[i], shadowOf(spec.getIndicatorIcon()).getCreatedFromResId());
			assertEquals(schede[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
		}
	}

	@Test
	public void ricreataRestaSullaScheda() {
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		((TabHost) controller.get().findViewById(android.R.id.tabhost)).setCurrentTab(2);
		// recreate destroys the activity and builds a new instance, which controller.get() then
		// returns. The assertion passes only if that instance comes back on index 2 rather than on
		// the first tab.
		controller.recreate();
		assertEquals(2, ((TabHost) controller.get().findViewById(android.R.id.tabhost)).getCurrentTab());
	}
}

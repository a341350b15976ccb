package quarivik.code;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Avvio dell'app (mvn -B test -Dtest=Avvio): costruisce main, poi avvia l'activity di ciascuna
 * delle quattro schede dal suo intent, come farebbe il TabHost sul telefono, e salva una
 * schermata di ognuna in target/screens/ (alta abbastanza da mostrare i dodici link).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h720dp")
public class Avvio {

	@Test
	public void avvia() throws Exception {
		// setup() runs create, start and resume, so the decor view is laid out and has a size
		// before salva draws it.
		main main = Robolectric.buildActivity(main.class).setup().get();
		salva(main, "main");
		TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
		for (int i = 0; i < 4; i++) {
			tabHost.setCurrentTab(i);
			TabHost.TabSpec spec = shadowOf(tabHost).getCurrentTabSpec();
			// The Robolectric TabHost does not launch the tab content, so the activity is built
			// here from the spec's intent and receives that same intent.
			Intent intent = shadowOf(spec).getContentAsIntent();
			Class<? extends Activity> classe =
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity scheda = Robolectric.buildActivity(classe, intent).setup().get();
			System.out.println("Scheda " + i + ": " + shadowOf(spec).getIndicatorLabel() + " -> " + classe.getName());
			salva(scheda, "tab" + (i + 1));
		}
	}

	// disegna la decor view dell'activity in una bitmap e la salva come PNG
	private static void salva(Activity activity, String nome) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so this only works on a view that has
		// been laid out.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File cartella = new File("target/screens");
		cartella.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(cartella, nome + ".png"))) {
			// PNG is lossless, so the quality argument 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

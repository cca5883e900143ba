/*
 * Starts the main activity under Robolectric and lets the main looper run so startup work finishes
 * before the page is inspected. It then compares each main-page caption with an entry of the first
 * language table, checks that the time control starts disabled, and draws the window into a bitmap
 * whose PNG must be non-empty.
 */
package belmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: the main page appears with its captions in German; a screenshot goes to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void mainPageAppearsWithGermanCaptions() throws Exception {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// idleFor advances the paused main looper's clock by two seconds, so runnables posted with
		// delays up to that long run before the captions are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		b4xmainpage mp = b4xpages._mainpage(null);
		// Row 0 of the language table is the reference set, and the indices below pick single
		// entries from it, so a shifted table index makes the matching assertion fail.
		String[] t = language._texts[0];
		assertEquals(t[0], mp._connection.getText());
		assertEquals(t[102], mp._timeset.getText());
		assertEquals(t[20], mp._sprachausgabe.getText());
		assertEquals(t[103], mp._projekt.getText());
		assertEquals(t[92], mp._lbldeutsch.getText());
		assertEquals(t[93], mp._lblenglisch.getText());
		assertEquals(t[100], mp.layout._bwerte.getText());
		assertEquals(t[101], mp.layout._bchart.getText());
		assertEquals(t[17], mp.layout._bmenu.getText());
		// This caption is checked against a literal instead of a table entry, so it stays the same
		// whichever language row is active.
		assertEquals("Online", mp.layout._bonline.getText());
		// the device's time and info need a connection
		assertFalse(((View) mp._timeset.getObject()).isEnabled());
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size after setup; if layout left a width or height of
		// zero, createBitmap throws instead of giving an empty image.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// The quality argument has no effect for PNG, which is lossless.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Only checks that bytes were written, not what the image shows.
		assertTrue(png.length() > 0);
	}
}

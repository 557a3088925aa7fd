package melledex.proj;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the phone does (README: the start command): the launcher screen, then the
 * screen it hands over to. Prints each screen and the names of its list, and writes a picture of
 * each screen to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppHost.phone();
		// The launcher screen is pictured before the hand-over, while it is still in front.
		picture(AppHost.launcher());
		Activity list = AppHost.handOver();
		picture(list);
		System.out.println("names: " + AppHost.names(list));
	}

	static void picture(Activity screen) throws IOException {
		View decor = screen.getWindow().getDecorView();
		// The decor is laid out by setup(), so its size is nonzero. NATIVE graphics mode makes
		// drawing into the bitmap produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// Relative to the working directory. Each screen's picture replaces the one from the last
		// run.
		dir.mkdirs();
		File file = new File(dir, screen.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + screen.getClass().getSimpleName() + " -> " + file);
	}
}

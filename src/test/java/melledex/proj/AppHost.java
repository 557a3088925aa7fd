package melledex.proj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.latestringtoneshq.melledex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone's part, and no more: it starts the screens the app's intents name, in the order the
 * phone runs their lifecycles, gives the player media info, mounts external storage and waits for
 * the app's worker threads.
 */
final class AppHost {

	/**
	 * The controller of the screen in front. launcher() replaces it, and follow() moves it to the
	 * next screen.
	 */
	static ActivityController<? extends Activity> current;

	static void phone() {
		// Every data source reports 1000 ms of sound and no preparation delay, so the app's player
		// can prepare any sound.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Mounted so the app's copies under external storage can be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The manifest's launcher activity as the phone starts it, then the screen it hands over to. */
	static Activity launch() throws InterruptedException {
		launcher();
		return handOver();
	}

	static Activity launcher() {
		Application app = RuntimeEnvironment.getApplication();
		current = build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		return current.get();
	}

	/** The splash's 3 s, then the screen it starts. */
	static Activity handOver() throws InterruptedException {
		// waitFor polls for up to 10 s, long enough to cover the splash's 3 s.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return follow();
	}

	/** Starts the screen of the app's next started intent; the screen before it pauses and stops. */
	static Activity follow() {
		// Consumes the intent, so each started screen is followed once.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<? extends Activity> previous = current;
		// Same order as the phone: the old screen pauses, the new one resumes, then the old one
		// stops.
		previous.pause();
		current = build(next);
		previous.stop();
		// A screen that did not finish is kept, not destroyed, as it would stay on the back stack.
		if (previous.get().isFinishing()) {
			previous.destroy();
		}
		return current.get();
	}

	private static ActivityController<? extends Activity> build(Intent intent) {
		try {
			Class<? extends Activity> screen =
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() runs create, start, resume and makes the window visible. The idle below then
			// runs what those steps posted.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
			idle();
			return controller;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app's worker threads finish, running what they post to the main thread. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up after 500 × 20 ms = 10 s without failing, so callers assert the condition again
		// afterwards.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
	}

	/** Hands a broadcast to the receivers the manifest declares for it. */
	static void deliver(Intent intent) throws ReflectiveOperationException {
		Application app = RuntimeEnvironment.getApplication();
		// A new receiver object for each delivery, as the phone creates them.
		for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
			((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
					.onReceive(app, intent);
		}
		idle();
	}

	static View row(Activity list, int position) {
		GridView grid = list.findViewById(R.id.main_view);
		// getChildAt counts only rows on screen, so a row scrolled out of view gives null.
		return grid.getChildAt(position - grid.getFirstVisiblePosition());
	}

	/** Taps the row's arrow and starts the options screen it opens. */
	static Activity arrow(Activity list, int position) {
		row(list, position).findViewById(R.id.rstrelica_btn).performClick();
		return follow();
	}

	static List<String> names(Activity list) {
		GridView grid = list.findViewById(R.id.main_view);
		List<String> names = new ArrayList<>();
		// Only rows laid out on screen are listed.
		for (int i = 0; i < grid.getChildCount(); i++) {
			names.add(((TextView) grid.getChildAt(i).findViewById(R.id.ringtone_text_btn)).getText().toString());
		}
		return names;
	}
}

/*
 * Robolectric tests that check whether the list saved by one screen carries over to the next. The
 * first test sets the alarm and favourite flags on an options screen and reads them back as labels
 * on the favourites options screen. The other tests use About to rewrite the saved list file, then
 * open the notification list. Each screen a click opens is picked up with AppHost.follow before
 * the next step.
 */
package melledex.proj;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.provider.Settings;
import android.widget.TextView;

import com.latestringtoneshq.melledex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The list each screen saves on pause and the next screen loads. */
@RunWith(RobolectricTestRunner.class)
public class StateTest {

	@Before
	public void phone() {
		AppHost.phone();
	}

	private static String label(Activity options, int id) {
		return ((TextView) options.findViewById(id)).getText().toString();
	}

	@Test
	public void flagsSetOnOneScreenShowOnAnother() throws Exception {
		Activity list = AppHost.launch();
		Activity options = AppHost.arrow(list, 1);
		options.findViewById(R.id.setalarmitem).performClick();
		// Setting the alarm writes the system ALARM_ALERT value, and that write can land after the
		// click returns, so the test waits for it before going on.
		AppHost.waitFor(() -> Settings.System.getString(options.getContentResolver(), Settings.System.ALARM_ALERT) != null);
		options.findViewById(R.id.setfavoritboxitem).performClick();
		options.onBackPressed();
		AppHost.follow().findViewById(R.id.favorbtn).performClick();

		Activity favourite = AppHost.arrow(AppHost.follow(), 0);
		assertEquals(FavOptions.class, favourite.getClass());
		// Flags already set show uninstall wording, while the ringtone flag that was never set
		// still shows install wording.
		assertEquals(favourite.getString(R.string.ctx_menu_uninstall_alarm), label(favourite, R.id.TextView03));
		assertEquals(favourite.getString(R.string.ctx_menu_uninstall_favorite), label(favourite, R.id.TextView04));
		assertEquals(favourite.getString(R.string.ctx_menu_install_ringtone), label(favourite, R.id.textView1));
	}

	/** Opens About, then changes the saved list as an earlier run could have left it. */
	private static Activity aboutAfterSaving(Consumer<ArrayList<MyRingtone>> change) throws Exception {
		AppHost.launch().findViewById(R.id.aboutButton).performClick();
		Activity about = AppHost.follow();
		FileHandler files = new FileHandler(about);
		// Loading from this file, editing and saving back all happen before any list screen opens,
		// so the next screen reads the changed list.
		ArrayList<MyRingtone> saved = files.loadDataListFromFile("tttringtone.setting");
		change.accept(saved);
		files.saveDataListToFile(saved, "tttringtone.setting");
		return about;
	}

	@Test
	public void savedListIsReloadedWithTheNamesOfTheResources() throws Exception {
		Activity about = aboutAfterSaving(saved -> saved.get(4).setCustomizedName("Old name"));
		about.findViewById(R.id.notifbtn).performClick();
		// Entry 4 was renamed to "Old name", yet the list still shows the resource names.
		assertEquals(Arrays.asList("Short Ping", "Double Tap"), AppHost.names(AppHost.follow()));
	}

	@Test
	public void listSavedBeforeAToneWasAddedStillOpensEveryList() throws Exception {
		// Dropping the last entry mimics a file saved before that tone existed, so only "Short
		// Ping" is listed, and favourites and home must still open.
		Activity about = aboutAfterSaving(saved -> saved.remove(saved.size() - 1));
		about.findViewById(R.id.notifbtn).performClick();
		Activity tones = AppHost.follow();
		assertEquals(Collections.singletonList("Short Ping"), AppHost.names(tones));
		tones.findViewById(R.id.favorbtn).performClick();
		Activity favourites = AppHost.follow();
		assertEquals(FavoriteActivity.class, favourites.getClass());
		favourites.findViewById(R.id.homeButton).performClick();
		assertEquals(MasterActivity.class, AppHost.follow().getClass());
	}
}

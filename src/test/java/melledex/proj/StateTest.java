package melledex.proj;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.provider.Settings;
import android.widget.TextView;

import com.latestringtoneshq.melledex.R;

import java.util.ArrayList;
import java.util.Arrays;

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
		AppHost.waitFor(() -> Settings.System.getString(options.getContentResolver(), Settings.System.ALARM_ALERT) != null);
		options.findViewById(R.id.setfavoritboxitem).performClick();
		options.onBackPressed();
		AppHost.follow().findViewById(R.id.favorbtn).performClick();

		Activity favourite = AppHost.arrow(AppHost.follow(), 0);
		assertEquals(FavOptions.class, favourite.getClass());
		assertEquals(favourite.getString(R.string.ctx_menu_uninstall_alarm), label(favourite, R.id.TextView03));
		assertEquals(favourite.getString(R.string.ctx_menu_uninstall_favorite), label(favourite, R.id.TextView04));
		assertEquals(favourite.getString(R.string.ctx_menu_install_ringtone), label(favourite, R.id.textView1));
	}

	@Test
	public void savedListIsReloadedWithTheNamesOfTheResources() throws Exception {
		AppHost.launch().findViewById(R.id.aboutButton).performClick();
		Activity about = AppHost.follow();
		FileHandler files = new FileHandler(about);
		ArrayList<MyRingtone> saved = files.zzzloadDataListFromFile("tttringtone.setting");
		saved.get(4).setCustomizedName("Old name");
		files.zzzsaveDataListToFile(saved, "tttringtone.setting");

		about.findViewById(R.id.notifbtn).performClick();
		assertEquals(Arrays.asList("Short Ping", "Double Tap"), AppHost.names(AppHost.follow()));
	}
}

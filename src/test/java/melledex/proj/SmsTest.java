/*
 * Runs the ringtone-list checks on SmsActivity, reached by the notifbtn tab from the launched
 * list, and the shared OptionsScreen checks on SMSOptions. Rows 0 and 1 are tone_1.wav and
 * tone_2.wav. The playing state comes from SmsRPLayer, not FavRPlayer.
 */
package melledex.proj;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;

import com.latestringtoneshq.melledex.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notification-tone list and its options screen: rows are the entries after the ringtones. */
@RunWith(RobolectricTestRunner.class)
public class SmsTest {

	@Before
	public void phone() {
		AppHost.phone();
	}

	/**
	 * Each call launches the app afresh and opens the tab, so every test starts from the ringtone
	 * list.
	 */
	private static Activity list() throws Exception {
		AppHost.launch().findViewById(R.id.notifbtn).performClick();
		Activity list = AppHost.follow();
		assertEquals(SmsActivity.class, list.getClass());
		return list;
	}

	private static Activity options(int position) throws Exception {
		Activity options = AppHost.arrow(list(), position);
		assertEquals(SMSOptions.class, options.getClass());
		return options;
	}

	@Test
	public void tapPlaysSecondTapStopsAnotherRowSwitches() throws Exception {
		Activity list = list();
		assertEquals(Arrays.asList("Short Ping", "Double Tap"), AppHost.names(list));
		SmsRPLayer player = ((SmsTastAdapter) ((GridView) list.findViewById(R.id.main_view)).getAdapter()).getRingtonePlayer();
		// Row 1 plays first and row 0 is the switch target, which is the reverse of
		// RingtoneListTest.
		RingtoneListTest.playStopSwitch(list, 1, 0, player::isPlaying);
	}

	@Test
	public void setAsRingtoneNotificationAlarmAndUndo() throws Exception {
		OptionsScreen.setAsAndUndo(options(0), "tone_1.wav");
	}

	@Test
	public void contactGetsTheTone() throws Exception {
		OptionsScreen.contact(options(1), "tone_2.wav");
	}

	@Test
	public void editHandsACopyOfThatToneToTheEditor() throws Exception {
		OptionsScreen.edit(options(1), "tone_2.wav", "Double Tap");
	}
}

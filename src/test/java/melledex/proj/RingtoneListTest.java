/*
 * Checks playback on the ringtone list, and provides playStopSwitch and equaliser for the other
 * lists. A row counts as playing when its equaliser image holds an AnimationDrawable, and the
 * player's isPlaying is passed in as a BooleanSupplier so each list can give its own player. The
 * tenth-tap test also reads two stored values through MasterActivity.read.
 */
package melledex.proj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.latestringtoneshq.melledex.R;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RingtoneListTest {

	@Before
	public void phone() {
		AppHost.phone();
	}

	/** The row shows the equaliser that marks the sound playing. */
	static boolean equaliser(Activity list, int position) {
		// Any other drawable, or none, counts as the row not playing.
		return ((ImageView) AppHost.row(list, position).findViewById(R.id.ekvilajzer)).getDrawable() instanceof AnimationDrawable;
	}

	/** A tap plays the row, a second tap stops it, a tap on another row while one plays switches. */
	static void playStopSwitch(Activity list, int first, int second, BooleanSupplier playing) {
		AppHost.row(list, first).findViewById(R.id.ringtone_btn).performClick();
		assertTrue(playing.getAsBoolean());
		assertTrue(equaliser(list, first));
		AppHost.row(list, first).findViewById(R.id.ringtone_btn).performClick();
		assertFalse(playing.getAsBoolean());

		AppHost.row(list, first).findViewById(R.id.ringtone_btn).performClick();
		// The switch is made by tapping the second row's name text, not its play button, so a tap
		// on the text must also play.
		AppHost.row(list, second).findViewById(R.id.ringtone_text_btn).performClick();
		AppHost.idle();
		assertTrue(playing.getAsBoolean());
		assertTrue(equaliser(list, second));
		assertFalse(equaliser(list, first));
	}

	@Test
	public void tapPlaysSecondTapStopsAnotherRowSwitches() throws Exception {
		Activity list = AppHost.launch();
		assertEquals(Arrays.asList("Morning Bell", "Soft Chime", "Bright Beep"), AppHost.names(list));
		FavRPlayer player = ((MainTastAdapter) ((GridView) list.findViewById(R.id.main_view)).getAdapter()).getRingtonePlayer();
		playStopSwitch(list, 0, 2, player::isPlaying);
	}

	@Test
	public void tenthTapGoesStraightOnWithNoAdLoaded() throws Exception {
		MasterActivity list = (MasterActivity) AppHost.launch();
		FavRPlayer player = ((MainTastAdapter) ((GridView) list.findViewById(R.id.main_view)).getAdapter()).getRingtonePlayer();
		// Ten taps on the same row alternate: odd taps play, even taps stop.
		for (int tap = 1; tap <= 10; tap++) {
			AppHost.row(list, 0).findViewById(R.id.ringtone_btn).performClick();
			assertEquals(tap % 2 == 1, player.isPlaying());
		}
		// After ten taps, read gives "10" under adcol_vred and still "0" under jednptda, the value
		// StartTest checks at start.
		assertEquals("10", list.read("adcol_vred"));
		assertEquals("0", list.read("jednptda"));
	}
}

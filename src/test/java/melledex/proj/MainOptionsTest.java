/*
 * Runs the shared OptionsScreen checks on MainOptions, which is opened from a row's arrow on the
 * ringtone list the app launches into. Rows 0, 1 and 2 are the sounds ring_1.wav, ring_2.wav and
 * ring_3.wav.
 */
package melledex.proj;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.latestringtoneshq.melledex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainOptionsTest {

	@Before
	public void phone() {
		AppHost.phone();
	}

	private static Activity options(int position) throws Exception {
		Activity options = AppHost.arrow(AppHost.launch(), position);
		assertEquals(MainOptions.class, options.getClass());
		return options;
	}

	@Test
	public void setAsRingtoneNotificationAlarmAndUndo() throws Exception {
		// Row 1 is Soft Chime, whose file is ring_2.wav.
		OptionsScreen.setAsAndUndo(options(1), "ring_2.wav");
	}

	@Test
	public void contactGetsTheRingtone() throws Exception {
		OptionsScreen.contact(options(0), "ring_1.wav");
	}

	@Test
	public void refusedByTheMediaStoreSetsNothing() throws Exception {
		OptionsScreen.refused(options(0));
	}

	@Test
	public void editHandsACopyToTheEditor() throws Exception {
		OptionsScreen.edit(options(2), "ring_3.wav", "Bright Beep");
	}
}

/*
 * Each test launches through the splash to the ringtone list, taps a control and checks the intent
 * the app starts. Tabs are followed into their real screens with AppHost.follow(). External pages
 * are only checked as intents, read with started().
 */
package melledex.proj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.latestringtoneshq.melledex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tabs, More apps and Back on the screens, and the About screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * getNextStartedActivity removes the intent it returns, so consecutive calls give the app's
	 * started intents in order.
	 */
	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void tabsOpenTheirScreens() throws Exception {
		Activity screen = AppHost.launch();
		// The twelve taps cover every ordered pair of the four screens exactly once, so each tab
		// is tapped from each of the other three screens.
		Object[][] taps = {
				{R.id.notifbtn, SmsActivity.class}, {R.id.favorbtn, FavoriteActivity.class},
				{R.id.aboutButton, AboutActivity.class}, {R.id.homeButton, MasterActivity.class},
				{R.id.favorbtn, FavoriteActivity.class}, {R.id.notifbtn, SmsActivity.class},
				{R.id.aboutButton, AboutActivity.class}, {R.id.notifbtn, SmsActivity.class},
				{R.id.homeButton, MasterActivity.class}, {R.id.aboutButton, AboutActivity.class},
				{R.id.favorbtn, FavoriteActivity.class}, {R.id.homeButton, MasterActivity.class}};
		for (Object[] tap : taps) {
			screen.findViewById((Integer) tap[0]).performClick();
			screen = AppHost.follow();
			assertEquals(tap[1], screen.getClass());
		}
	}

	@Test
	public void moreAppsSearchesTheStore() throws Exception {
		AppHost.launch().findViewById(R.id.moreappsButton).performClick();
		Intent search = started();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		assertEquals("market", search.getData().getScheme());
		// Only the pub: prefix of the store query is checked, not what follows it.
		assertTrue(search.getData().getQueryParameter("q").startsWith("pub:"));
	}

	@Test
	public void backGoesToTheRingtoneListWhichLeavesTheApp() throws Exception {
		AppHost.launch().findViewById(R.id.notifbtn).performClick();
		// Back on the tone list starts the ringtone list, which follow() then picks up as the next
		// started intent.
		AppHost.follow().onBackPressed();
		Activity list = AppHost.follow();
		assertEquals(MasterActivity.class, list.getClass());
		list.onBackPressed();
		// Back on the ringtone list finishes it and starts nothing else, so the app is left.
		assertTrue(list.isFinishing());
	}

	@Test
	public void aboutLicenceImagesOpenTheirPages() throws Exception {
		AppHost.launch().findViewById(R.id.aboutButton).performClick();
		Activity about = AppHost.follow();
		about.findViewById(R.id.imgcczero).performClick();
		assertEquals("http://creativecommons.org/publicdomain/zero/1.0", started().getDataString());
		about.findViewById(R.id.imgccatt).performClick();
		assertEquals("http://creativecommons.org/licenses/by/3.0", started().getDataString());
	}
}

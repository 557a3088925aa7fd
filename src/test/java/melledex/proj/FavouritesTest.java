/*
 * Drives the favourites screen as a user would. favourites() launches the app, marks the chosen
 * rows as favourite on each row's options screen and comes back to the list each time, then opens
 * the favourites tab. The tests either check that list or, through options(), open a favourite's
 * FavOptions screen and pass it to the shared OptionsScreen checks.
 */
package melledex.proj;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.latestringtoneshq.melledex.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	@Before
	public void phone() {
		AppHost.phone();
	}

	/** Marks the ringtone rows as favourites on their options screens, then opens the favourites. */
	static Activity favourites(int... positions) throws Exception {
		Activity list = AppHost.launch();
		for (int position : positions) {
			Activity options = AppHost.arrow(list, position);
			options.findViewById(R.id.setfavoritboxitem).performClick();
			assertEquals(options.getString(R.string.ctx_menu_uninstall_favorite),
					((TextView) options.findViewById(R.id.TextView04)).getText().toString());
			// Back doesn't return to the old list object: it starts the list again, so list must
			// be replaced before the next arrow tap.
			options.onBackPressed();
			list = AppHost.follow();
		}
		list.findViewById(R.id.favorbtn).performClick();
		Activity favourites = AppHost.follow();
		assertEquals(FavoriteActivity.class, favourites.getClass());
		return favourites;
	}

	private static Activity options(int favourite, int position) throws Exception {
		Activity options = AppHost.arrow(favourites(favourite), position);
		assertEquals(FavOptions.class, options.getClass());
		return options;
	}

	@Test
	public void listHoldsOnlyFavouritesAndPlaysThem() throws Exception {
		// Rows 0 and 2 become the only two favourites, kept in list order. Favourite 1 is played
		// first and then switched to favourite 0.
		Activity list = favourites(0, 2);
		assertEquals(Arrays.asList("Morning Bell", "Bright Beep"), AppHost.names(list));
		FavRPlayer player = ((FavTastAdapt) ((GridView) list.findViewById(R.id.main_view)).getAdapter()).getRingtonePlayer();
		RingtoneListTest.playStopSwitch(list, 1, 0, player::isPlaying);
	}

	@Test
	public void favouriteOffLeavesTheList() throws Exception {
		Activity list = favourites(1);
		assertEquals(Collections.singletonList("Soft Chime"), AppHost.names(list));
		Activity options = AppHost.arrow(list, 0);
		options.findViewById(R.id.setfavoritboxitem).performClick();
		// Turning the favourite off on FavOptions starts a new favourites screen, which now has no
		// rows.
		list = AppHost.follow();
		assertEquals(FavoriteActivity.class, list.getClass());
		assertEquals(Collections.emptyList(), AppHost.names(list));
	}

	@Test
	public void setAsRingtoneNotificationAlarmAndUndo() throws Exception {
		// Row 2 is then the only favourite, so position 0 is Bright Beep and its file ring_3.wav.
		OptionsScreen.setAsAndUndo(options(2, 0), "ring_3.wav");
	}

	@Test
	public void contactGetsTheRingtone() throws Exception {
		OptionsScreen.contact(options(1, 0), "ring_2.wav");
	}

	@Test
	public void refusedByTheMediaStoreSetsNothing() throws Exception {
		OptionsScreen.refused(options(1, 0));
	}

	@Test
	public void editHandsACopyToTheEditor() throws Exception {
		OptionsScreen.edit(options(0, 0), "ring_1.wav", "Morning Bell");
	}
}

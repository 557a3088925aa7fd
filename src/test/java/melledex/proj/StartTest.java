/*
 * Checks the start of the app: the splash shows the app name and starts nothing at once, the
 * reminder alarm is already scheduled and stored, and the list that follows begins with two stored
 * values at "0". nextReminder reads the alarm and is shared with ReminderTest.
 */
package melledex.proj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.latestringtoneshq.melledex.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Takes the reminder's next alarm off the schedule, as it fires: today at 19:30, three days on. */
	static long nextReminder(Context context) {
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		long at = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs();
		Calendar time = Calendar.getInstance();
		// Three days (3 × 86400000 ms) are subtracted before reading the fields, so an alarm three
		// days after today's 19:30 reads as today, 19:30.
		time.setTimeInMillis(at - 3 * 86400000L);
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), time.get(Calendar.DAY_OF_YEAR));
		assertEquals(19, time.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, time.get(Calendar.MINUTE));
		return at;
	}

	@Test
	public void splashThenListAndTheReminderScheduled() throws Exception {
		Activity splash = AppHost.launcher();
		TextView shown = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), shown.getText().toString());
		// Nothing is queued while the splash shows; handOver then waits for the screen it starts.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		long at = nextReminder(splash);
		assertEquals(at, splash.getSharedPreferences("myAppPrefs", 0).getLong(splash.getString(R.string.key_lp_notification_time), 0));

		MasterActivity list = (MasterActivity) AppHost.handOver();
		// jednptda and setas1pt are both read as "0" on the first list.
		assertEquals("0", list.read("jednptda"));
		assertEquals("0", list.read("setas1pt"));
	}
}

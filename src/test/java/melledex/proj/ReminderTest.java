/*
 * Covers the reminder alarm that is scheduled at launch: firing it by handing its saved intent to
 * the manifest's receivers, and a boot broadcast. Both read the alarm shadow's next scheduled
 * alarm and the reminder time stored in myAppPrefs.
 */
package melledex.proj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.latestringtoneshq.melledex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	@Test
	public void alarmPostsTheReminderAndSchedulesTheNext() throws Exception {
		Activity list = AppHost.launch();
		AlarmManager alarms = (AlarmManager) list.getSystemService(Context.ALARM_SERVICE);
		// The pending intent of the alarm scheduled at launch; its saved intent is what the phone
		// broadcasts when the alarm fires.
		PendingIntent fired = shadowOf(alarms).getNextScheduledAlarm().operation;
		AppHost.deliver(shadowOf(fired).getSavedIntent());

		// Notification id 0 is read from the notification manager shadow after delivery.
		Notification reminder = shadowOf((NotificationManager) list.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertEquals("Latest Ringtones", reminder.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come and set a new ringtone", reminder.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(FirstScreenActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
		// Firing schedules the next reminder again at today's 19:30 plus three days, and stores
		// that same time in the preferences.
		long at = StartTest.nextReminder(list);
		assertEquals(at, list.getSharedPreferences("myAppPrefs", 0).getLong(list.getString(R.string.key_lp_notification_time), 0));
	}

	@Test
	public void bootSchedulesTheStoredTimeOrQuarterHourOnceItPassed() throws Exception {
		Activity list = AppHost.launch();
		AlarmManager alarms = (AlarmManager) list.getSystemService(Context.ALARM_SERVICE);
		long stored = StartTest.nextReminder(list);
		// While the stored time is still ahead, boot schedules exactly that time.
		AppHost.deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(stored, shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());

		// A stored time one hour back has passed.
		long passed = System.currentTimeMillis() - 3600000;
		list.getSharedPreferences("myAppPrefs", 0).edit().putLong(list.getString(R.string.key_lp_notification_time), passed).commit();
		AppHost.deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
		long ahead = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
		// Boot then schedules a quarter hour from now. The lower bound of 14 minutes leaves room
		// for the time between the receiver's clock reading and this one.
		assertTrue(ahead > 14 * 60000 && ahead <= 15 * 60000);
	}
}

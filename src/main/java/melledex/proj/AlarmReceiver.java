package melledex.proj;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import com.latestringtoneshq.melledex.R;

import java.util.Calendar;

/**
 * This class is a BroadcastReceiver, used to receive the alarm that will notify the user every 3 days at 19:30.
 */
public class AlarmReceiver extends BroadcastReceiver {

	private SharedPreferences myPrefs;

	// Then onReceive method is called from the operating system when the
	// BroadcastReceiver receives incoming data or component of your application.
	@Override
	public void onReceive(Context context, Intent intent){

		// Opened on every delivery so the next notification time can be saved under the same file
		// FirstScreenActivity uses.
		myPrefs = context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);

		PendingIntent pIntent;
		Notification n;

		/**
		 * This PendingIntent retrieve an Activity ( FirstScreenActivity ) that will show ( when user click notification )
		 */
		pIntent = PendingIntent.getActivity(context, 42, new Intent(context, FirstScreenActivity.class),
				0);

		// Preparing the intent
		Intent alarmIntent = new Intent(context, AlarmReceiver.class);
		// Same request code 42 and target as in FirstScreenActivity, so this PendingIntent matches
		// that one and rescheduling replaces the pending alarm rather than adding a second.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 42, alarmIntent, 0);

		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

		// Only hour and minute are set; seconds and milliseconds keep their current values, so the
		// trigger falls within the 19:30 minute, not exactly on it.
		Calendar calSet = null;

		// Switching between build versions.

		// API lvl 19
		if ( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {

			// 259200000 ms is 3 × 24 × 3600 × 1000; added to today's 19:30, e.g. Monday 19:30
			// becomes Thursday 19:30, even when the alarm fires after 19:30.
			calSet = Calendar.getInstance();
			calSet.setTimeInMillis(System.currentTimeMillis());

			//set the alarm time
			calSet.set(Calendar.HOUR_OF_DAY, 19);
			calSet.set(Calendar.MINUTE, 30);

			//Alarm will be triggered exactly 3 days after the time specified in calSet (259,200,000 ms)
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, (calSet.getTimeInMillis() + 259200000) , pendingIntent);

		}else{

			// Before API 19, set() is already exact; from API 19 the system may batch it, hence
			// setExact above.
			Calendar calendar = Calendar.getInstance();

			calendar.setTimeInMillis(System.currentTimeMillis());
			// set alarm time with which the alarm will be triggered
			calendar.set(Calendar.HOUR_OF_DAY, 19);
			calendar.set(Calendar.MINUTE, 30);
			//Schedule the alarm
			alarmManager.set(AlarmManager.RTC_WAKEUP, (calendar.getTimeInMillis() + 259200000), pendingIntent);

		}

		// Today at 19:30; 3 days are added when storing it
		calSet = Calendar.getInstance();
		//set the alarm time
		calSet.set(Calendar.HOUR_OF_DAY, 19);
		// Recomputed here without setTimeInMillis; getInstance already holds the current time, so
		// the stored value matches the scheduled one to within a few milliseconds.
		calSet.set(Calendar.MINUTE, 30);

		/**
		 * Get prefs and record the timestamp of the next notification
		 */
		myPrefs.edit();
		SharedPreferences.Editor editor = myPrefs.edit();
		// Stores the same trigger time the alarm was scheduled for, so the key always reflects the
		// next pending notification.
		editor.putLong(context.getResources().getString(R.string.key_lp_notification_time), (calSet.getTimeInMillis() + 259200000));
		editor.commit();


		String title = "Latest Ringtones";
		String content = "Come and set a new ringtone";

		/**
		 * build() only exists from API 16 on, so older versions use getNotification().
		 */
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1 && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){


			n  = new Notification.Builder(context)
					.setContentTitle(title)
					.setContentText(content)
					.setSmallIcon(R.drawable.icon)
					.setVibrate(new long[] {   0,   100,   300,   300 })
					.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
					.setLights(Color.BLUE, 3000, 3000)
					.setContentIntent(pIntent)
					.setAutoCancel(true).getNotification();

		} else{

			n  = new Notification.Builder(context)
					.setContentTitle(title)
					.setContentText(content)
					.setSmallIcon(R.drawable.icon)
					.setVibrate(new long[] {   0,   100,   300,   300 })
					.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
					.setLights(Color.BLUE, 3000, 3000)
					.setContentIntent(pIntent)
					.setAutoCancel(true).build();

		}

		NotificationManager notificationManager =
				(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

		// Fixed id 0, so a new notification replaces one still shown instead of stacking.
		notificationManager.notify(0, n);

	}
}

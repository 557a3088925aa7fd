/*
 * Schedules a wake-up alarm that broadcasts to AlarmReceiver at the time stored in the preferences
 * file myAppPrefs, under the key named by key_lp_notification_time. If that time has already
 * passed, or no time is stored, the alarm is set 15 minutes from now instead, since the default
 * value is far in the past.
 */
package melledex.proj;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.latestringtoneshq.melledex.R;

import java.util.Calendar;

public class AlarmBootReceiver extends BroadcastReceiver
{
	private SharedPreferences myPrefs;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		myPrefs = context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
		long milis = myPrefs.getLong(context.getResources().getString(R.string.key_lp_notification_time), 99999999);
		
		// get the PendingIntent
		Intent in = new Intent(context, AlarmReceiver.class);
		// Request code 42 with this same intent and no flags yields a matching PendingIntent, so
		// setting it replaces any alarm already registered with it.
		PendingIntent sender = PendingIntent.getBroadcast(context, 42, in, 0);
		
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		
		// if lp_time already passed by
		// than set alarm to +15 min
		if(milis < cal.getTimeInMillis())
		{
			// From KitKat on, set may deliver late, so setExact is used to fire at the requested
			// moment.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				am.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + (60 * 15 * 1000), sender);
			else
				am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + (60 * 15 * 1000), sender);
		}
		else
		{
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				am.setExact(AlarmManager.RTC_WAKEUP, milis, sender);
			else
				am.set(AlarmManager.RTC_WAKEUP, milis, sender);
		}
	}
}

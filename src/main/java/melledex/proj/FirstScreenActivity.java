package melledex.proj;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.InterstitialAd;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.MobileCore;
import com.latestringtoneshq.melledex.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class FirstScreenActivity extends Activity {
    private InterstitialAd interstitialIntro;
    private PendingIntent pendingIntent;
    private Intent alarmIntent;
    private SharedPreferences myPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobCoreInit();
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.init_ly);

        alarmIntent = new Intent(FirstScreenActivity.this, AlarmReceiver.class);
        // Request code 42 and AlarmReceiver target match AlarmReceiver's own PendingIntent, so
        // both refer to one alarm.
        pendingIntent = PendingIntent.getBroadcast(FirstScreenActivity.this, 42, alarmIntent, 0);
        myPrefs = getSharedPreferences("myAppPrefs", MODE_PRIVATE);

        /**
         * Possibility to reshedule again alarm manager
         */
        startNotificationAlarm();

        //FIRST RUN SETTING BOOLEAN.
        boolean firstrun = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("firstrun", true);//first run is set true by default

        // Defaults to true when the key is absent, so this branch runs only until the flag is
        // saved as false.
        if (firstrun){
            write("0", "aclnFile");
            write("0", "adcol_vred");
            write("0", "kntFile");
            write("1", "sokfile");
            getSharedPreferences("PREFERENCE", MODE_PRIVATE)
            .edit()
            .putBoolean("firstrun", false)
            .commit();
        }

        // Reset the state files on every start
        write("0", "aclnFile");
        write("0","adcol_vred");
        write("0","kntFile");

        write("0", "jednptda");
        write("1", "sokfile");
        write("0", "setas1pt");
        write("0", "sms1pt");

        //Delay, and open next screen
        Thread timer = new Thread(){
            public void run(){
                try{
                    // The splash screen stays 3 seconds; finally opens MasterActivity even if the
                    // sleep is interrupted, unless the user has left the splash meanwhile.
                    sleep(3000);
                } catch (InterruptedException ie){
                    ie.printStackTrace();
                } finally{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Intent openstartingpoint = null;
                                openstartingpoint = new Intent(
                                        FirstScreenActivity.this,
                                        MasterActivity.class);
                            if (!isFinishing()) startActivity(openstartingpoint);
                        }
                    });
                }
            }
        };
        timer.start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause keeps this splash off the back stack once MasterActivity covers it.
        FirstScreenActivity.this.finish();
    }

    /**
     * Reads a private file and returns its content as a string.
     */
    public String read(String file){
        String temp = "";
        try {
            FileInputStream filin2 = openFileInput(file);
            // available() sizes the buffer, so the whole private file is assumed readable in one
            // read.
            byte[] input2 = new byte[filin2.available()];
            while (filin2.read(input2) != -1);{
            }
            temp += new String(input2);
            filin2.close();
        } catch (FileNotFoundException fnf){
            fnf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        }
        // Returns "" when the file is missing or unreadable.
        return temp;
    }



    /**
     * Write file in context mode private
     *
     * cont <=> content to write.
     * filen <=> file name
     */
    public void write(String cont, String filen){

        String content = cont;
        try {
            // MODE_PRIVATE replaces any earlier content rather than appending.
            FileOutputStream fos = openFileOutput(filen, MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Schedules the notification alarm for 19:30, 3 days from today, and stores its time.
     */
    public void startNotificationAlarm(){

        /**
         * Get prefs and record the timestamp of the next notification.
         */
        myPrefs.edit();
        SharedPreferences.Editor editor = myPrefs.edit();

        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

        Calendar calSet = Calendar.getInstance();
        calSet.setTimeInMillis(System.currentTimeMillis());

        //set the alarm time
        calSet.set(Calendar.HOUR_OF_DAY, 19);
        // Only hour and minute change; seconds and milliseconds keep the current time.
        calSet.set(Calendar.MINUTE, 30);

        // Switching between build versions.

        // API lvl 19
        if ( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {

            //Alarm will be triggered exactly 3 days after the time specified in calSet (259200000 ms)
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, (calSet.getTimeInMillis() + 259200000) , pendingIntent);

        }else{

            //Schedule the alarm
            alarmManager.set(AlarmManager.RTC_WAKEUP, (calSet.getTimeInMillis() + 259200000), pendingIntent);

        }

        // Stored value equals the scheduled trigger: today at 19:30 plus 259200000 ms, three days.
        editor.putLong(getResources().getString(R.string.key_lp_notification_time), (calSet.getTimeInMillis() + 259200000));
        editor.commit();


    }

    /**
     * Initializes the MobileCore SDK with the interstitial ad unit.
     **/
    public void MobCoreInit(){
        //Ad unit event listener
        MobileCore.setAdUnitEventListener(new AdUnitEventListener() {
            @Override
            public void onAdUnitEvent(MobileCore.AD_UNITS adUnit,
                                      AdUnitEventListener.EVENT_TYPE eventType,
                                      MobileCore.AD_UNIT_TRIGGER... trigger) {
                // The interstitial is loaded only after its init succeeds; other units and events
                // are ignored.
                if ((adUnit == MobileCore.AD_UNITS.INTERSTITIAL) &&
                        (eventType == AdUnitEventListener.EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED)) {
                    MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL,
                            MobileCore.AD_UNIT_TRIGGER.DEFAULT);
                }
            }
        });
        //Init Mobcore SDK
        MobileCore.init(	FirstScreenActivity.this,
                getResources().getString(R.string.Mc_Int_ID),
                MobileCore.LOG_TYPE.DEBUG,
                MobileCore.AD_UNITS.INTERSTITIAL);

    }

}

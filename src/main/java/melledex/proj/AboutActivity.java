/*
 * Shows a full-screen about page whose bottom tab buttons switch to the home, favorites and SMS
 * screens; each switch starts the target activity, finishes this one and plays a zoom-back
 * transition. onCreate first reads the ringtone and notification counts from string resources. It
 * then builds or loads ringtoneList through prepareRingtone, which relies on those counters and on
 * fileHandler already being set. Next it applies a font from assets to the title, texts and
 * buttons, and requests a Google Mobile Ads banner that becomes visible only once an ad loads.
 * Helper methods read and write small private files and preferences, open links, share text, and
 * query network and telephony state.
 */
package melledex.proj;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.latestringtoneshq.melledex.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AboutActivity extends Activity {
	
	Button aboutBtn,favrbut,notbut,homeBtn,moreappsBtn;
	private ProgressDialog progressD;
	
	private LinearLayout bannerLayout;
	private GridView gridView;
	public Typeface tf;
	/**
	 * Holds the melody entries first and then the tone entries; it is either rebuilt from assets
	 * or loaded from tttringtone.setting by prepareRingtone.
	 */
	private ArrayList<MyRingtone> ringtoneList;
	/**
	 * Sum of nmb_ringtonova and nmb_notifikacija; it sizes the joined name arrays, e.g. counts 20
	 * and 10 give 30 slots.
	 */
	private int nmb_melodija;
	Integer nmb_ringtonova;
	Integer nmb_notifikacija;
	ImageView imgccatt,imgcczero;
	
	
	private AdView adView;
	  
	private int intrJdnpt79;
	/**
	 * Drawable ids resolved by name in onCreate; the click handlers use them to swap the tab
	 * buttons between their active and inactive backgrounds.
	 */
	int pozNAID,favIAID,infoIAID,infoINEAKTID;

	/**
	 * Both helpers are created in onCreate before prepareRingtone, because loadRingtoneSetting
	 * reads through fileHandler.
	 */
	private InfPodrs ringtoneHelper;
	private FileHandler fileHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.ainfoxml);
		
		
		//inicijalizacija brojaca
        String nmb_zvona = getResources().getString(R.string.nmb_melodija);
        String nmb_zvona_n = getResources().getString(R.string.nmb_melodija_n);
        // Integer.valueOf throws NumberFormatException if either resource string is not a plain
        // decimal integer, so the activity would fail to start.
        nmb_ringtonova = Integer.valueOf(nmb_zvona.toString());
        nmb_notifikacija = Integer.valueOf(nmb_zvona_n.toString());
        nmb_melodija = nmb_ringtonova + nmb_notifikacija;
        //-------------------------------------------
 		
        addAdMogoLayout();
		
		// Must run before prepareRingtone, since its load branch calls
		// fileHandler.loadDataListFromFile.
		fileHandler = new FileHandler(this);
		ringtoneHelper = new InfPodrs(this);
		prepareRingtone();
		
		gridView = (GridView) findViewById(R.id.main_view);
		tf = Typeface.createFromAsset(getAssets(),"fonts/coolveticarg.ttf");
		TextView txtGhost = (TextView)findViewById(R.id.main_title);
		txtGhost.setTypeface(tf, Typeface.BOLD);
		
		TextView textIst = (TextView)findViewById(R.id.textView1);
		TextView textDr = (TextView)findViewById(R.id.textView2);
		TextView textOmKw = (TextView)findViewById(R.id.textView3);
		TextView textMj1 = (TextView)findViewById(R.id.textView4);
		TextView textGos = (TextView)findViewById(R.id.textView7);
		TextView textPromo = (TextView)findViewById(R.id.textView10);
		
				
		TextView title = (TextView)findViewById(R.id.main_title);
		 
		title.setTypeface(tf);
		
		// isTabletDevice is true when the device reports no phone type, and only then are the
		// texts set in bold style.
		if(!isTabletDevice())
		{
			textIst.setTypeface(tf);
			textDr.setTypeface(tf);
			textOmKw.setTypeface(tf);
			textMj1.setTypeface(tf);
			textGos.setTypeface(tf);
			textPromo.setTypeface(tf);
		}
		else
    	{
			textIst.setTypeface(tf,Typeface.BOLD);
			textDr.setTypeface(tf,Typeface.BOLD);
			textOmKw.setTypeface(tf,Typeface.BOLD);
			textMj1.setTypeface(tf,Typeface.BOLD);
			textGos.setTypeface(tf,Typeface.BOLD);
			textPromo.setTypeface(tf,Typeface.BOLD);
    	}
	
		
		aboutBtn = (Button)findViewById(R.id.aboutButton);
		aboutBtn.setTypeface(tf);
		aboutBtn.setClickable(true);
		
		homeBtn = (Button)findViewById(R.id.homeButton);
		homeBtn.setTypeface(tf);
		homeBtn.setClickable(true);
		
		
		imgcczero = (ImageView)findViewById(R.id.imgcczero);
		imgcczero.setClickable(true);
		
		imgccatt = (ImageView)findViewById(R.id.imgccatt);
		imgccatt.setClickable(true);
		
		
		//---------------------------------------------
		String pozHomeActIDstr = "ringtones_2";  int pozAID = getResources().getIdentifier(pozHomeActIDstr, "drawable", this.getPackageName());
		String pozHomeNormIDstr = "ringtones_1";  int pozNID = getResources().getIdentifier(pozHomeNormIDstr, "drawable", this.getPackageName());
		
		
		
		String pozNotActIDstr = "sms_2";  pozNAID = getResources().getIdentifier(pozNotActIDstr, "drawable", this.getPackageName());
		String infoSActIDstr = "about_2";  infoIAID = getResources().getIdentifier(infoSActIDstr, "drawable", this.getPackageName());
		String favSActIDstr = "favorite_2";  favIAID = getResources().getIdentifier(favSActIDstr, "drawable", this.getPackageName());
		
		String infoSNEAKTIDstr = "about_1";  infoINEAKTID = getResources().getIdentifier(infoSNEAKTIDstr, "drawable", this.getPackageName());

		
		// Marks the about tab as the active one while this screen is shown.
		aboutBtn.setBackgroundResource(infoIAID);
		//---------------------------------------------
		
		
		moreappsBtn = (Button)findViewById(R.id.moreappsButton);
		moreappsBtn.setTypeface(tf);
		moreappsBtn.setClickable(true);

		
		
		favrbut = (Button)findViewById(R.id.favorbtn);
		favrbut.setTypeface(tf);
		favrbut.setClickable(true);
		
		notbut = (Button)findViewById(R.id.notifbtn);
		notbut.setTypeface(tf);
		notbut.setClickable(true);
		String pozNeaktNotActIDstr = "sms_1";  int pozNNID = getResources().getIdentifier(pozNeaktNotActIDstr, "drawable", this.getPackageName());
		
		//---------------------------------------------
		
		notbut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StartSMSActivity();
	             }
		});
		
			
		
		homeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resets the about tab to its inactive image and highlights home before leaving,
				// so the change is visible during the transition.
				aboutBtn.setBackgroundResource(infoINEAKTID);
				homeBtn.setBackgroundResource(pozAID);
				Intent in = new Intent(getApplicationContext(),MasterActivity.class);
					startActivity(in);
					// Finishing keeps this screen off the back stack; overridePendingTransition is
					// called right after so the zoom animation replaces the default one.
					finish();
	                		    
	             overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
             		
	             }
		});
			
		
		favrbut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				aboutBtn.setBackgroundResource(infoINEAKTID);
				//---------------------------------------------
				favrbut.setBackgroundResource(favIAID);
				//---------------------------------------------
				Intent in = new Intent(getApplicationContext(),FavoriteActivity.class);
				startActivity(in);
				finish();
             
	             overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
	             }
		});
		
		aboutBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				 
	             }
		});
		
		imgcczero.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Opens the licence page in whatever app handles ACTION_VIEW; startActivity throws
				// ActivityNotFoundException if no such app exists.
				Uri uri = Uri.parse(
						"http://creativecommons.org/publicdomain/zero/1.0");
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);

				 
	             }
		});
		
			imgccatt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Uri uri = Uri.parse(
						"http://creativecommons.org/licenses/by/3.0");
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);

				 
	             }
		});


		
		com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.AdMobBanner);

		AdRequest adRequest = new AdRequest.Builder().build();
		
		mAdView.loadAd(adRequest);
		
		// The banner is shown only after a successful load and set to GONE on failure, so a failed
		// request leaves no empty space in the layout.
		mAdView.setAdListener(new AdListener(){
		    @Override
		    public void onAdLoaded() {
		        // Code to be executed when an ad finishes loading.
		    	mAdView.setVisibility(View.VISIBLE);
		    }
		    @Override
		    public void onAdFailedToLoad(int errorCode) {
		        // Code to be executed when an ad request fails.
		    	mAdView.setVisibility(View.GONE);
		    }

		});

	}

	/**
	 * Reads the whole private file into a buffer sized by available() and decodes it with the
	 * platform default charset; a missing file or any IOException yields the empty string.
	 */
	public String read(String file) {

		String res = "";
		String text = "";
		try {
			FileInputStream fis = openFileInput(file);
			byte[] input = new byte[fis.available()];
			while (fis.read(input) > 0) {
			}
			text = text + new String(input);
			fis.close();
			res = text;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return res;
	}
	
/**
 * MODE_PRIVATE replaces any earlier content of the file; the text is encoded with the default
 * charset, and errors are only printed, never rethrown.
 */
public void write(String text,String file) {
		
		try {
			FileOutputStream fos = this.openFileOutput(file,Context.MODE_PRIVATE);
			fos.write(text.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onBackPressed() 
	{	 
		    Intent in = new Intent(getApplicationContext(),MasterActivity.class);
		    
			// Stores the value "1" in the private file sokfile before returning to the home
			// screen.
			write("1","sokfile");
			
			startActivity(in);
			finish();
            		    
		    overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
		    super.onBackPressed();
          
	}
	
	
	@Override
	protected void onResume() {		
		super.onResume();
		
	}

	
	/**
	 * Takes a View so its signature fits an android:onClick handler; it opens a store search for
	 * the fixed publisher name, and startActivity throws if no app can handle the market URI.
	 */
	public void moreApps(View v)
	{

		String jb_author = "Sample+Audio+Studio";
		
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"" + jb_author + "\""));
		startActivity(browserIntent);
		
	}
	
	
	private void openHTTPLink(String urlPath)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPath));
		
		startActivity(intent);
	}
		
	
	
	private void addAdMogoLayout()
	{
		LinearLayout layout = (LinearLayout) findViewById(R.id.main_layout);
		
		LayoutParams params = new LayoutParams(
										LayoutParams.MATCH_PARENT, 
										LayoutParams.WRAP_CONTENT);
        
	}

	// uninstall all installed ringtones (back to system default ringtones)
	private void uninstallAllRingtones()
	{
		String sdcardDir = Environment.getExternalStorageDirectory().toString();
		
		for(MyRingtone ringTone : ringtoneList)
		{
			if(ringTone.isInstallAlarm())
			{
				fileHandler.removeFileFromDest
						(sdcardDir + "/melledex/alarms/", ringTone.getRingtoneFilename());
				
				// unset this ringTone as default
				ringtoneHelper.unSetDefaultRingtone(ringTone.getAlarmUri());
				
				// set this ringTone as uninstalled
				ringTone.setInstallAlarm(false);
			}
			
			if(ringTone.isInstallNotification())
			{
				fileHandler.removeFileFromDest
				(sdcardDir + "/melledex/notifications/", ringTone.getRingtoneFilename());
				
				// unset this ringTone as default
				ringtoneHelper.unSetDefaultRingtone(ringTone.getNotificationUri());
				
				// set this ringTone as uninstalled
				ringTone.setInstallNotification(false);
			}
			
			if(ringTone.isInstallRingtone())
			{
				fileHandler.removeFileFromDest
				(sdcardDir + "/melledex/ringtones/", ringTone.getRingtoneFilename());
				
				// unset this ringTone as default
				ringtoneHelper.unSetDefaultRingtone(ringTone.getRingtoneUri());
				
				// set this ringTone as uninstalled
				ringTone.setInstallRingtone(false);
			}
		}
		
		// The three stored default names are blanked and committed synchronously; the cleared
		// flags live only in ringtoneList until a save method writes it out.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		Editor prefsEditor = prefs.edit();
		
		prefsEditor.putString("alarm", "");
		prefsEditor.putString("notification", "");
		prefsEditor.putString("ringtone", "");
		
		prefsEditor.commit();
	}
	
	/**
	 * Sends plain text whose subject is share_title and whose body is prefix plus content, shown
	 * in a chooser titled with this activity's title.
	 */
	private void shareViaUtils()
	{
		String title = getString(R.string.share_title);
		String text_prefix = getString(R.string.share_text_prefix);
		String text_content = getString(R.string.share_text_content);
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text_prefix + text_content);
		
		startActivity(Intent.createChooser(intent,getTitle()));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) 
	    {
	    }

	    return super.onKeyDown(keyCode, event);
	}

	
	
	/**
	 * Rebuilds the list from assets when the preference flag tttsetting_exist is false or absent;
	 * otherwise it loads the saved list.
	 */
	private void prepareRingtone()
	{
		//check if ringtone list exist, if so, just loaded
		// otherwise rebuild it
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		
		boolean setting_file_exist = settings.getBoolean("tttsetting_exist", false); // false default value
		
		if(!setting_file_exist)
		{
			System.out.println("file not exists!");
			
			String nmb_zvona = getResources().getString(R.string.nmb_melodija);
	        Integer br_melodija = Integer.valueOf(nmb_zvona.toString());
	        
	        //-------------------------------------------
	        String nmb_zvona_n = getResources().getString(R.string.nmb_melodija_n);
	        Integer not_br_melodija = Integer.valueOf(nmb_zvona_n.toString());
	           
			String[] files = {};
			
			String dirFrom = "";

			Resources res = getResources();

			AssetManager am = res.getAssets();
			
			ringtoneList = new ArrayList<MyRingtone>();
			
			ArrayList<String> tempList = new ArrayList<String>();
			
			ArrayList<String> tempList2 = new ArrayList<String>();
			
			
			try {	
				
				// Lists the root asset folder; file order from AssetManager decides which name
				// each file is paired with.
				files = am.list(dirFrom);
				
				// rebuild ringtone list object
				String[] names_ringt = getResources().getStringArray(R.array.ringtone_sys_name_list);
	
				String[] names_not = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
				
				String[] names = new String[nmb_melodija];
				
				
				//join two arrays of names
				for(int i = 0; i < nmb_ringtonova; i++)
				{
					// names_ringt must hold at least nmb_ringtonova entries, and names_not at
					// least nmb_notifikacija, or an ArrayIndexOutOfBoundsException is thrown.
					names[i] = names_ringt[i];
				}
				
				for(int i = nmb_ringtonova; i < nmb_melodija; i++)
				{
					names[i] = names_not[i-nmb_ringtonova];
				}
				
				// ---------------------------------------------
				
			
				String[] arr = files;
			
			// Keeps names whose last dot-separated part is wav, compared case-insensitively; split
			// drops trailing empty parts, so a name like "a." yields just "a".
			for (String file : arr) {
				String temp[] = file.split("\\.");
				if(temp[temp.length-1].equalsIgnoreCase("") ||
						temp[temp.length-1].equalsIgnoreCase("wav") || temp[temp.length-1].equalsIgnoreCase("")) {
					
					tempList.add(file);
				
				}
			}
			
			
			
			//uzmi melodije za ringtone (nema zvukova)
			if(tempList.size()==names.length-not_br_melodija)
			{
				for(int i=0;i<names.length-not_br_melodija;i++)
				{ MyRingtone ringtone = new MyRingtone(tempList.get(i), names[i]);

				ringtoneList.add(ringtone);
				}

			}
			
			//uzmi tonove
			dirFrom = "tonovi";
			// Tones come from the tonovi asset folder and take their names from the notification
			// name array.
			files = am.list(dirFrom);
			String[] names_tonovi  = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
			
			String[] arr2 = files;
			
			for (String file : arr2) {
				String temp[] = file.split("\\.");
				if(temp[temp.length-1].equalsIgnoreCase("") ||
						temp[temp.length-1].equalsIgnoreCase("wav") || temp[temp.length-1].equalsIgnoreCase("")) {
					
					tempList2.add(file);
				
				}
			}
			//dodaj tonove u listu ringtona
			if(tempList2.size()==names_tonovi.length)
			{
				// The index runs from br_melodija upward, so subtracting it gives 0-based
				// positions; with 20 melodies and 10 tones, i goes 20..29 and reads files and
				// names 0..9.
				for(int i=br_melodija;i<names_tonovi.length+br_melodija;i++)
				{ MyRingtone ringtone = new MyRingtone(tempList2.get(i-br_melodija), names_tonovi[i-br_melodija]);

				ringtoneList.add(ringtone);
				}
			}
										

			} catch (IOException e) 
			{
				// On IOException the list keeps whatever entries were added before the failure.
				e.printStackTrace();
			}
			
		}
		else
		{
			System.out.println("file exists!");
			// otherwise just load ringtoneList
			loadRingtoneSetting();
			
		}
		System.out.println("ringtoneList size = " + ringtoneList.size());
		
	}
	
	
	/**
	 * After loading, each saved customized name is overwritten with the current resource name at
	 * the same index, up to the shorter of the two lengths, so entries follow the present resource
	 * values.
	 */
	private void loadRingtoneSetting()
	{
		ringtoneList = fileHandler.loadDataListFromFile("tttringtone.setting");
		String[] names_ringt = getResources().getStringArray(R.array.ringtone_sys_name_list);
		
		String[] names_not = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
		
		String[] names_all = new String[nmb_melodija];
		
		//join two arrays of names
		for(int i = 0; i < nmb_ringtonova; i++)
		{
			names_all[i] = names_ringt[i];
		}
		
		for(int i = nmb_ringtonova; i < nmb_melodija; i++)
		{
			names_all[i] = names_not[i-nmb_ringtonova];
		}
		
		for(int i=0; i<names_all.length && i<ringtoneList.size(); i++)
		{
			if(!ringtoneList.get(i).getCustomizedName().equals(names_all[i]))
				ringtoneList.get(i).setCustomizedName(names_all[i]);
		}
	}
	
	/**
	 * Writes to tttringtone.setting, the file loadRingtoneSetting reads; the two methods below
	 * write the same list to ringtone.setting and zzzringtone.setting.
	 */
	private void saveRingtoneSetting()
	{	
		fileHandler.saveDataListToFile(ringtoneList, "tttringtone.setting");
	}
	
	
	private void save_rl_RingtoneSetting()
	{
		fileHandler.saveDataListToFile(ringtoneList, "ringtone.setting");
	}
	
	
	private void save_nl_RingtoneSetting()
	{
		fileHandler.saveDataListToFile(ringtoneList, "zzzringtone.setting");
	}

	//mreza android.permission.ACCESS_NETWORK_STATE
	public boolean isOnline() {
		boolean connected = false;
	     ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	            if (cm != null) 
	            {
	                NetworkInfo[] netInfo = cm.getAllNetworkInfo();

	                for (NetworkInfo ni : netInfo) {
	                    if ((ni.getTypeName().equalsIgnoreCase("WIFI") ||ni.getTypeName().equalsIgnoreCase("MOBILE"))
	                        && ni.isConnected() && ni.isAvailable())
	                    {
	                	connected = true;
	                    }
	                }
	                
	            }
	        return connected;
	}
	
	/**
	 * Treats a device as a tablet purely by having no telephony radio, so a phone that reports
	 * PHONE_TYPE_NONE also counts.
	 */
	public boolean isTabletDevice() {    
		  TelephonyManager manager 
		     = (TelephonyManager)getSystemService(Activity.TELEPHONY_SERVICE); 
		 
		     int deviceType = (manager.getPhoneType()); 
		      
		     // no telephony
		     return deviceType == TelephonyManager.PHONE_TYPE_NONE; 
	}

	/**
	 * Follows the same tab-switch pattern as the home and favorites handlers: update backgrounds,
	 * start, finish, animate.
	 */
	private void StartSMSActivity()
	{
		aboutBtn.setBackgroundResource(infoINEAKTID);
		notbut.setBackgroundResource(pozNAID);
		
		//---------------------------------------------
		Intent in = new Intent(getApplicationContext(),SmsActivity.class);
		startActivity(in);
		finish();
             
	             overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
	}
	
}

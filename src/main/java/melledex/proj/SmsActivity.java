/*
 * Shows the bundled tones in a grid and lets the user install one as the phone's ringtone,
 * notification sound or alarm, give it to a contact, or mark it as a favourite. onCreate builds
 * per-row drawable arrays and a list of MyRingtone rows and hands them to SmsTastAdapter. The rows
 * come from the asset folders on first use and from a saved setting file afterwards. Row actions
 * go through applyOption or Uradi_ne: they record the type in currentInstallRingtoneType and the
 * row in currentClickedIndex, then copy the file on a worker thread, and copyFileHandler sets the
 * system default on the main thread. onPause saves the list, so the next onCreate reloads the same
 * install and favourite flags.
 */
package melledex.proj;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.MobileCore;
import com.latestringtoneshq.melledex.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Row state lives in ringtoneList and is written through fileHandler. The file name chosen for
 * each default type is also kept in the default shared preferences under "ringtone",
 * "notification" and "alarm", with "tttccc" as the reset value that the uninstall paths write
 * back.
 */
public class SmsActivity extends Activity {
	/**
	 * Loads and saves the row list, copies a tone file into a destination folder and removes it
	 * again.
	 */
	private FileHandler fileHandler;
	/**
	 * Turns a copied file path into a URI string through prepareDefaultRingtone, and sets or
	 * clears the system default for a stored URI.
	 */
	private SmsPodrs ringtoneHelper;

	/**
	 * Row being acted on, -1 until the first action. The install worker, setDefaultRingtone and
	 * onActivityResult read this field rather than a parameter, so it must hold the row index
	 * before any of them runs.
	 */
	private int currentClickedIndex = -1;
	/**
	 * -111 matches none of the RingtoneManager type cases, so until applyOption or Uradi_ne sets a
	 * real type, the worker's switch and setDefaultRingtone assign nothing.
	 */
	private int currentInstallRingtoneType = -111;
	
	public Typeface tf;
	private MediaPlayer player;
	/**
	 * Rows in grid order: ringtone rows from the "muzika" assets first, then notification rows
	 * from "tonovi", each with a file name, a display name, per-type install flags and URIs.
	 */
	private ArrayList<MyRingtone> ringtoneList;
	private GridView gridView;
	
	private String[] ImnMelodija;
	
	private SmsTastAdapter adapter;
	private ProgressDialog progressD;
	private int nmb_melodija;
	/**
	 * One drawable id per row, each of length nmb_melodija, passed together to the adapter;
	 * getIdentifier yields 0 for a drawable name that does not exist.
	 */
	private int[] bgSlikeActive;
	private int[] bgSlikeNormal;
	private int[] bgSlike;
	private int[] bgSlikeNormal_2;
	
	/**
	 * Slider position per row, all starting at 0 and handed to the adapter.
	 */
	private int[] pozSlide;
	
	private int[] anmSlikeNormal;
	private int[] anmSlikeNormal_2;
	private int[] anmSlikeActive;
	
	private LinearLayout bannerLayout;
	/**
	 * Request code that ties postContactR's picker launch to the branch in onActivityResult.
	 */
	private static final int RINGTONE_CONTACT = 7;

	//Buttons
	Button homeBtn, moreappsBtn, aboutBtn, btn, notbut, favrbut;
	private AdView adBne;
	public InterstitialAd adMobInterstitialSetAs;
	public com.facebook.ads.InterstitialAd facebookInterstitial10;
	public com.facebook.ads.InterstitialAd facebookInterstitialSetAs;

	String jb_author, nameAplk, idAplikacije;

	/**
	 * Row counts parsed from string resources; their sum is nmb_melodija.
	 */
	Integer nmb_ringtonova, nmb_notifikacija;

	int pozNAID, pozNEAKTNAID, infoIAID, favIAID, pozNID, pozVrecAID;
	int interstitialCounter;
	static String MOBC_HASH;

	// after a file copy finishes: close the progress dialog and set the default tone
	private Handler copyFileHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			// Guarded because the dialog may already be gone (onDestroy also dismisses it); the
			// default is still set afterwards.
			if(progressD != null && progressD.isShowing()){
				progressD.dismiss();
			}
			showMessageDidInstall();
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All three interstitials start loading before the layout exists; onDestroy releases the
		// two Facebook ones.
		LoadFacebook10Ad();
		LoadFacebookSetAsAd();
		LoadAdMobSetAsAd();
		MOBC_HASH = getResources().getString(R.string.Mc_Int_ID);
		MobCoreInit();

		// requestFeature has to come before setContentView below, or Android throws an
		// AndroidRuntimeException.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ImnMelodija = getResources().getStringArray(R.array.ringtone_sys_name_list_not);

		jb_author = getResources().getString(R.string.jb_author);
		
		
		setContentView(R.layout.master_ly);


		// Runs only on the first launch: it seeds three private files with "0", so a later read
		// such as the one in onActivityResult finds a number, and then clears the flag.
		boolean firstrun = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("firstrun", true);
		if (firstrun){
			write("0","aclnFile");
			write("0","adcol_vred");
			write("0","kntFile");
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
		} 


		nameAplk = getResources().getString(R.string.app_name); 
		idAplikacije = getResources().getString(R.string.app_id);

		 

		String brZv_r = getResources().getString(R.string.nmb_melodija);
		String brZv_n = getResources().getString(R.string.nmb_melodija_n); 
		// Integer.valueOf throws NumberFormatException if either resource is not a plain integer.
		// With 20 ringtones and 5 notification tones, nmb_melodija is 25 and every per-row array
		// gets 25 slots.
		nmb_ringtonova = Integer.valueOf(brZv_r.toString());
		nmb_notifikacija = Integer.valueOf(brZv_n.toString());
		nmb_melodija = nmb_ringtonova + nmb_notifikacija; 

		bgSlikeNormal = new int[nmb_melodija]; 

		for(int i=0; i< nmb_melodija; i++){
			String pozSlikeID;
			pozSlikeID = "sms_regular";
			int pozResID = getResources().getIdentifier(pozSlikeID, "drawable",getPackageName());
			bgSlikeNormal[i] = pozResID; 
		}	

		bgSlikeActive = new int[nmb_melodija]; 

		// Runs over the ringtone rows only (nmb_melodija minus nmb_notifikacija); with 20
		// ringtones, indices 0 to 19 get click_1 to click_20, one-based.
		for(int i=0; i< (nmb_melodija-nmb_notifikacija); i++){
			String pozSlikeID;
			pozSlikeID = "click_"+(i+1);
			int pozResID = getResources().getIdentifier(pozSlikeID, "drawable",getPackageName());
			bgSlikeActive[i] = pozResID; 
		}


		// za pozadinu kad je sve OFF
		bgSlike = new int[nmb_melodija]; 

		for(int i=0; i< nmb_melodija; i++){ 
			String pozSlikeID;
			pozSlikeID = "button_item";
			int pozResID = getResources().getIdentifier(pozSlikeID, "drawable",getPackageName());
			bgSlike[i] = pozResID; 
		}

		// The three loops from here refill only the notification slots; in the 20 plus 5 example
		// these are indices 20 to 24, which get sms_regular, sms_click and button_item.
		for(int i=nmb_ringtonova; i< nmb_melodija; i++){ 
			String pozSlikeID;
			pozSlikeID = "sms_regular";
			int pozResID = getResources().getIdentifier(pozSlikeID, "drawable",getPackageName());
			bgSlikeNormal[i] = pozResID; 
		} 

		for(int i=nmb_ringtonova; i< nmb_melodija; i++){ 
			String pozSlikeID;
			pozSlikeID = "sms_click";
			int pozResID = getResources().getIdentifier(pozSlikeID, "drawable",getPackageName());
			bgSlikeActive[i] = pozResID; 

		}
		for(int i=nmb_ringtonova; i< nmb_melodija; i++){ 
			String pozSlikeID;
			pozSlikeID = "button_item";
			int pozResID = getResources().getIdentifier(pozSlikeID, "drawable",getPackageName());
			bgSlike[i] = pozResID; 

		}

		bgSlikeNormal_2 = new int[nmb_melodija]; 

		for(int i=0; i< nmb_melodija; i++){
		String pozSlikeID;

		pozSlikeID = "sms_regular";

		int pozResID = getResources().getIdentifier(pozSlikeID, "drawable",getPackageName());
		bgSlikeNormal_2[i] = pozResID; 
		}	


		// Animacije 
		anmSlikeNormal = new int[nmb_melodija]; 
		anmSlikeNormal_2 = new int[nmb_melodija]; 

		// Normal states show no animation; the active state uses eq_animation for every row.
		for(int i=0; i< nmb_melodija; i++){
			anmSlikeNormal[i] = android.R.color.transparent; 
			anmSlikeNormal_2[i] = android.R.color.transparent; 
		}	

		anmSlikeActive = new int[nmb_melodija]; 

		for(int i=0; i< nmb_melodija; i++){
			String pozSlikeID;
			pozSlikeID = "eq_animation";
			int pozResID = getResources().getIdentifier(pozSlikeID, "drawable",getPackageName());
			anmSlikeActive[i] = pozResID; 
		}

		// Slideri 
		pozSlide = new int[nmb_melodija];
		for(int i=0; i<nmb_melodija; i++){
			pozSlide[i] = 0;
		}



		addAdMogoLayout();

		// Both helpers must exist before prepareRingtone, which loads through fileHandler. That
		// call also needs nmb_ringtonova and nmb_melodija computed above to size and fill its name
		// array.
		fileHandler = new FileHandler(this);
		ringtoneHelper = new SmsPodrs(this);

		prepareRingtone();   

		gridView = (GridView)findViewById(R.id.main_view);
		// The adapter is only created when a list was produced; it receives every drawable array
		// and both counts so it can tell ringtone rows from notification rows.
		if(ringtoneList != null){
			adapter = new SmsTastAdapter(SmsActivity.this, ringtoneList, bgSlikeActive, bgSlikeNormal,bgSlike,bgSlikeNormal_2, nmb_ringtonova, nmb_notifikacija, anmSlikeNormal, anmSlikeActive, anmSlikeNormal_2, pozSlide);
			gridView.setAdapter(adapter);
		}
		tf = Typeface.createFromAsset(getAssets(), "fonts/coolveticarg.ttf");

		TextView mainTxt = (TextView)findViewById(R.id.main_title);
		mainTxt.setTypeface(tf);

		homeBtn = (Button)findViewById(R.id.homeButton);
		homeBtn.setTypeface(tf);
		homeBtn.setClickable(true);

		moreappsBtn = (Button)findViewById(R.id.moreappsButton);
		moreappsBtn.setTypeface(tf);
		moreappsBtn.setClickable(true);
		
		aboutBtn = (Button)findViewById(R.id.aboutButton);
		aboutBtn.setTypeface(tf);
		aboutBtn.setClickable(true);

		
		
		// Same title view as above; this second call leaves it in the bold face of the custom
		// font.
		TextView txtGhost = (TextView)findViewById(R.id.main_title);
		txtGhost.setTypeface(tf,Typeface.BOLD);
		favrbut = (Button)findViewById(R.id.favorbtn);
		favrbut.setTypeface(tf);
		favrbut.setClickable(true);

		notbut = (Button)findViewById(R.id.notifbtn);
		notbut.setTypeface(tf);
		notbut.setClickable(true);

		String pozNotActID;
		// The "_2" drawables are the pressed or current look of a tab and the "_1" ones the idle
		// look; this screen starts with the sms tab drawn as current.
		pozNotActID = "sms_2";
		int pozNAID = getResources().getIdentifier(pozNotActID, "drawable",getPackageName());
		notbut.setBackgroundResource(pozNAID);

		String pozHomeActID;
		pozHomeActID = "ringtones_2";
		final int pozAID = getResources().getIdentifier(pozHomeActID, "drawable",getPackageName());

		String pozNeaktNotActID;
		pozNeaktNotActID = "sms_1";
		pozNEAKTNAID = getResources().getIdentifier(pozNeaktNotActID, "drawable",getPackageName());


		String infoSActID;
		infoSActID = "about_2";
		infoIAID = getResources().getIdentifier(infoSActID, "drawable",getPackageName());
		String favSActID;
		favSActID = "favorite_2";
		favIAID= getResources().getIdentifier(favSActID, "drawable",getPackageName());

		// Each navigation button sets the tab looks, starts its activity and finishes this one.
		// overridePendingTransition comes after finish so the chosen animation applies to the
		// switch.
		homeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				notbut.setBackgroundResource(pozNEAKTNAID);
				homeBtn.setBackgroundResource(pozAID);
				

				Intent in = new Intent(getApplicationContext(), MasterActivity.class);
				startActivity(in);
				SmsActivity.this.finish();

				overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
			}

		});

		favrbut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				notbut.setBackgroundResource(pozNEAKTNAID);
				favrbut.setBackgroundResource(favIAID);
				Intent in = new Intent(getApplicationContext(), FavoriteActivity.class);
				startActivity(in);
				finish();
				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit); 

			} 
		});

		// The sms tab belongs to this screen, so clicking it does nothing.
		notbut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

			}
		});
		
		aboutBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(), AboutActivity.class);
				startActivity(in);
				notbut.setBackgroundResource(pozNEAKTNAID);
				aboutBtn.setBackgroundResource(infoIAID);
				finish();
				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit); 
			}
		});



		// The banner is shown once an ad loads and removed from the layout when loading fails.
		final com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.AdMobBanner);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				mAdView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				mAdView.setVisibility(View.GONE);
			}
		});


	}

	@Override
	public void onStart(){
		super.onStart();
		System.out.println("onStart");
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.getBoolean("tttfirst_run", true);

	}

	@Override
	public void onPause(){
		super.onPause();
		System.out.println("onPause!");

		adapter.getRingtonePlayer().stop();

		saveRingtoneSetting();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.edit().putBoolean("tttsetting_exist", true).commit();

		for(int i=nmb_ringtonova; i< nmb_melodija; i++){ 
			String pozSlikeID;
			pozSlikeID = "sms_regular";
			int pozResID = getResources().getIdentifier(pozSlikeID, "drawable",getPackageName());
			bgSlikeNormal[i] = pozResID; 
			
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() { 
		super.onResume(); 
	}

	@Override
	public void onDestroy(){
		if(facebookInterstitial10!=null){
			facebookInterstitial10.destroy();
		}
		if(facebookInterstitialSetAs!=null){
			facebookInterstitialSetAs.destroy();
		}
		super.onDestroy();
		System.out.println("onDestroy");
		if(progressD != null && progressD.isShowing()){
			progressD.dismiss();
		}
	}

	/**
	 * Marks the row as favourite. If the stored default ringtone name equals this row's file name,
	 * ignoring case, that preference is reset to "tttccc" first.
	 */
	private void setFavorite(final int position){
		currentClickedIndex = position;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SmsActivity.this);
		MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		if(prefs.getString("ringtone", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())){
			prefs.edit().putString("ringtone", "tttccc").commit();
		}
		
		Toast.makeText(this, R.string.set_as_favorite_ringtone, Toast.LENGTH_SHORT).show();
		System.out.println("mmm1 = "+currentClickedIndex+"\n"+"milko = "+currentClickedIndex);
		ringtone.setInstallFavorite(true); 
	}

	/**
	 * Clears the favourite flag, with the same reset of a matching "ringtone" preference as
	 * setFavorite.
	 */
	private void unsetFavorite(final int position){
		currentClickedIndex = position;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SmsActivity.this);
		MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		if(prefs.getString("ringtone", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())){
			prefs.edit().putString("ringtone", "tttccc").commit();
		}

		Toast.makeText(this, R.string.unset_as_favorite_ringtone, Toast.LENGTH_SHORT).show();
		System.out.println("mmm1 = "+currentClickedIndex+"\n"+"milko = "+currentClickedIndex);
		ringtone.setInstallFavorite(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0 ) {
			
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Without a saved setting, builds rows from the asset folders. Files ending in mp3, wav or wma
	 * (any case) are paired with names in the order AssetManager.list returns them. Each group is
	 * added only when its file count equals its name count, so 19 files for 20 ringtone names add
	 * no ringtone rows. An IOException leaves whatever rows were added by then.
	 */
	private void prepareRingtone(){

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean setting_file_exist = prefs.getBoolean("tttsetting_exist", false);

		if(!setting_file_exist){
			System.out.println("file not exists!");

			String r_brZv = getResources().getString(R.string.nmb_melodija); 
			Integer r_nmb_melodija = Integer.valueOf(r_brZv.toString());
			String n_brZv = getResources().getString(R.string.nmb_melodija_n);
			Integer not_br_melodija = Integer.valueOf(n_brZv.toString());

			String dirFrom = "muzika";

			Resources res = getResources(); 
			AssetManager am = res.getAssets();

			ringtoneList = new ArrayList<MyRingtone>();
			ArrayList<String> tempList = new ArrayList<String>();
			ArrayList<String> tempList2 = new ArrayList<String>();
			try{
				String[] files = am.list(dirFrom);
				String[] names_ringt = getResources().getStringArray(R.array.ringtone_sys_name_list);
				String[] names_not = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
				// Ringtone names fill the first nmb_ringtonova slots and notification names the
				// rest, mirroring the row order.
				String[] names =new String[nmb_melodija]; 

				for(int i=0; i<(nmb_ringtonova); i++){
					names[i] = names_ringt[i];
				}

				for(int i=(nmb_ringtonova); i<(nmb_melodija); i++){ 
					names[i] = names_not[(i-nmb_ringtonova)];
				}
				for(String file:files){
					// The extension is the text after the last dot; a name without a dot yields
					// one part, the whole name, which matches none of the extensions.
					String temp[] = file.split("\\.");
					if(temp[temp.length-1].equalsIgnoreCase("mp3")||temp[temp.length-1].equalsIgnoreCase("wav")||temp[temp.length-1].equalsIgnoreCase("wma")){
						tempList.add(file);
					}  
				}
				// names.length minus not_br_melodija is the ringtone count, so this compares the
				// audio files in "muzika" with the ringtone names.
				if(tempList.size() == (names.length - not_br_melodija)){
					for(int i=0; i<(names.length - not_br_melodija); i++){
						MyRingtone ringtone = new MyRingtone(tempList.get(i), names[i]);
						ringtoneList.add(ringtone);
					}
				}

				dirFrom = "tonovi";
				files = am.list(dirFrom);
				String[] names_tonovi = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
				for(String file:files){
					String temp[] = file.split("\\.");
					if(temp[temp.length-1].equalsIgnoreCase("mp3")||temp[temp.length-1].equalsIgnoreCase("wav")||temp[temp.length-1].equalsIgnoreCase("wma")){
						tempList2.add(file);
					}

				}
				if(tempList2.size() == names_tonovi.length){
					// i starts one past nmb_ringtonova and each index subtracts nmb_ringtonova
					// plus 1; with 20 ringtones and 5 tones, i runs 21 to 25 and reads elements 0
					// to 4.
					for(int i=(nmb_ringtonova+1); i<(names_tonovi.length+nmb_ringtonova+1); i++){
						MyRingtone ringtone = new MyRingtone(tempList2.get(i-nmb_ringtonova-1), names_tonovi[i-nmb_ringtonova-1]);
						ringtoneList.add(ringtone);
					}
				}
			}catch(IOException e){
				e.printStackTrace();
			}
		}else{
			System.out.println("file exists!");
			loadRingtoneSetting();
		}

		System.out.println("ringtoneList size = "+ringtoneList.size());

	}

	/**
	 * Reloads the saved list and overwrites each display name with the current resource names.
	 * A saved list shorter than the names (saved before a sound was added) keeps its own rows.
	 */
	private void loadRingtoneSetting(){
		ringtoneList = fileHandler.loadDataListFromFile("tttringtone.setting");

		String[] names_ringt = getResources().getStringArray(R.array.ringtone_sys_name_list);
		String[] names_not = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
		String[] names_all =new String[nmb_melodija]; 

		for(int i=0; i<(nmb_ringtonova); i++){
			names_all[i] = names_ringt[i];
		}

		for(int i=(nmb_ringtonova); i<(nmb_melodija); i++){
			names_all[i] = names_not[(i-(nmb_ringtonova))];
		}

		// Bounded by both lengths, so saved rows beyond the current name count keep their saved
		// names.
		for(int i=0; i<names_all.length && i<ringtoneList.size(); i++){
			if(!ringtoneList.get(i).getCustomizedName().equals(names_all[i])){
				ringtoneList.get(i).setCustomizedName(names_all[i]);
			}
		}
	}

	private void saveRingtoneSetting(){
		// Same file name that loadRingtoneSetting reads, so onPause and the next onCreate share
		// it.
		fileHandler.saveDataListToFile(ringtoneList, "tttringtone.setting");
	}


	private void save_rl_RingtoneSetting(){ 
		fileHandler.saveDataListToFile(ringtoneList, "ringtone.setting");
	}

	private void save_nl_RingtoneSetting(){
		fileHandler.saveDataListToFile(ringtoneList, "zzzringtone.setting");
	}

	/**
	 * Works on the row already in currentClickedIndex; the overload taking a position sets it
	 * first. The dest string chooses which install flag is set, and any other string sets none.
	 */
	private void installRingtone(final String dest){
		final MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		if(dest.equals("/melledex/ringtones/")){
			ringtone.setInstallRingtone(true);
		}else if(dest.equals("/melledex/notifications/")){
			ringtone.setInstallNotification(true);
		}else if(dest.equals("/melledex/alarms/")){
			ringtone.setInstallAlarm(true);
		}

		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if(sdCardExist){
			final String destPath = Environment.getExternalStorageDirectory().toString()+dest;

			File f = new File(destPath);
			if(!f.exists()){
				// Creates the whole destination path on external storage, for example the
				// ringtones folder under the storage root.
				f.mkdirs();
			}

			String title = getString(R.string.progress_dialog_title_wait);
			String message = getString(R.string.progress_dialog_message_installing);
			// The dialog cannot be cancelled and stays up until copyFileHandler dismisses it after
			// the worker finishes.
			progressD = ProgressDialog.show(SmsActivity.this, title, message, false, false);

			// The worker copies the file, registers it through ringtoneHelper and stores the
			// returned URI on the row. The path it registers comes from
			// currentInstallRingtoneType, not from dest, so callers must set a type that matches
			// the folder.
			new Thread(new Runnable(){
				public void run(){					
					fileHandler.copyFileToDest(ringtone.getRingtoneFilename(), destPath);
					MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
					String sdcardDir = Environment.getExternalStorageDirectory().toString();
					String uriStr;
					switch(currentInstallRingtoneType){
					case RingtoneManager.TYPE_RINGTONE:
						uriStr = ringtoneHelper.prepareDefaultRingtone(sdcardDir+"/melledex/ringtones/"+
								ringtone.getRingtoneFilename(), currentInstallRingtoneType, ringtone.getCustomizedName());
						ringtone.setRingtoneUri(uriStr);
						break;
					case RingtoneManager.TYPE_NOTIFICATION:
						uriStr = ringtoneHelper.prepareDefaultRingtone(sdcardDir+"/melledex/notifications/"+
								ringtone.getRingtoneFilename(), currentInstallRingtoneType, ringtone.getCustomizedName());
						ringtone.setNotificationUri(uriStr);
						break;
					case RingtoneManager.TYPE_ALARM:
						uriStr = ringtoneHelper.prepareDefaultRingtone(sdcardDir+"/melledex/alarms/"+
								ringtone.getRingtoneFilename(), currentInstallRingtoneType, ringtone.getCustomizedName());
						ringtone.setAlarmUri(uriStr);
						break;
					}
					// Sent only after the URI is stored, so setDefaultRingtone on the main thread
					// finds it on the row.
					copyFileHandler.sendEmptyMessage(0);
				}
			}).start();
		}
	}

	/**
	 * Resets the stored default name for the type if it names this file, then clears the install
	 * flag and URI. The old URI is kept so the system default is unset, but only when the file was
	 * actually deleted. With storage unmounted the flag and URI are still cleared while the file
	 * stays.
	 */
	private void uninstallRingtone(final String dest){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SmsActivity.this);
		MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		String ringtoneUri = null;
		if(dest.equals("/melledex/ringtones/")){

			if(prefs.getString("ringtone", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())){
				prefs.edit().putString("ringtone", "tttccc").commit();
			}
			ringtone.setInstallRingtone(false); //set that this ringtone is not installed

			ringtoneUri = ringtone.getRingtoneUri();
			ringtone.setRingtoneUri(null);
		} else if(dest.equals("/melledex/notifications/")){

			if(prefs.getString("notification", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())){
				prefs.edit().putString("notification", "tttccc").commit();
			}
			ringtone.setInstallNotification(false);

			ringtoneUri = ringtone.getNotificationUri();
			ringtone.setNotificationUri(null);
		} else if(dest.equals("/melledex/alarms/")){

			if(prefs.getString("alarm", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())){
				prefs.edit().putString("alarm", "tttccc").commit();
			}
			ringtone.setInstallAlarm(false);

			ringtoneUri = ringtone.getAlarmUri();
			ringtone.setAlarmUri(null);
		}

		boolean sdcardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if(sdcardExist){
			String sdcardDir = Environment.getExternalStorageDirectory().toString();
			boolean deleteSuccessfully = fileHandler.removeFileFromDest(sdcardDir+dest, ringtone.getRingtoneFilename());
			System.out.println("delete ringtone successfully? "+deleteSuccessfully);
			if(deleteSuccessfully){
				ringtoneHelper.unSetDefaultRingtone(ringtoneUri);	
			}
		}
	}

	/**
	 * Same steps as the one-argument install, but first records position in currentClickedIndex so
	 * the worker and copyFileHandler act on this row.
	 */
	private void installRingtone(final String dest, final int position){
		currentClickedIndex = position;
		final MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		if(dest.equals("/melledex/ringtones/")){
			ringtone.setInstallRingtone(true);
		}else if(dest.equals("/melledex/notifications/")){
			ringtone.setInstallNotification(true);
		}else if(dest.equals("/melledex/alarms/")){
			ringtone.setInstallAlarm(true);
		}

		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if(sdCardExist){
			final String destPath = Environment.getExternalStorageDirectory().toString()+dest;

			File f = new File(destPath);
			if(!f.exists()){
				f.mkdirs();
			}

			String title = getString(R.string.progress_dialog_title_wait);
			String message = getString(R.string.progress_dialog_message_installing);
			progressD = ProgressDialog.show(SmsActivity.this, title, message, false, false);

			new Thread(new Runnable(){
				public void run(){					
					fileHandler.copyFileToDest(ringtone.getRingtoneFilename(), destPath);
					MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
					String sdcardDir = Environment.getExternalStorageDirectory().toString();
					String uriStr;
					switch(currentInstallRingtoneType){
					case RingtoneManager.TYPE_RINGTONE:
						uriStr = ringtoneHelper.prepareDefaultRingtone(sdcardDir+"/melledex/ringtones/"+
								ringtone.getRingtoneFilename(), currentInstallRingtoneType, ringtone.getCustomizedName());
						ringtone.setRingtoneUri(uriStr);
						break;
					case RingtoneManager.TYPE_NOTIFICATION:
						uriStr = ringtoneHelper.prepareDefaultRingtone(sdcardDir+"/melledex/notifications/"+
								ringtone.getRingtoneFilename(), currentInstallRingtoneType, ringtone.getCustomizedName());
						ringtone.setNotificationUri(uriStr);
						break;
					case RingtoneManager.TYPE_ALARM:
						uriStr = ringtoneHelper.prepareDefaultRingtone(sdcardDir+"/melledex/alarms/"+
								ringtone.getRingtoneFilename(), currentInstallRingtoneType, ringtone.getCustomizedName());
						ringtone.setAlarmUri(uriStr);
						break;

					} 
					copyFileHandler.sendEmptyMessage(0); 
				}
			}).start();
		}
	}

	/**
	 * Same steps as the one-argument uninstall, after recording position in currentClickedIndex.
	 */
	private void uninstallRingtone(final String dest, final int position){
		currentClickedIndex = position;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SmsActivity.this);
		MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		String ringtoneUri = null;
		if(dest.equals("/melledex/ringtones/")){

			if(prefs.getString("ringtone", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())){
				prefs.edit().putString("ringtone", "tttccc").commit();
			}
			ringtone.setInstallRingtone(false); //set that this ringtone is not installed

			ringtoneUri = ringtone.getRingtoneUri();
			ringtone.setRingtoneUri(null);
		} else if(dest.equals("/melledex/notifications/")){

			if(prefs.getString("notification", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())){
				prefs.edit().putString("notification", "tttccc").commit();
			}
			ringtone.setInstallNotification(false);

			ringtoneUri = ringtone.getNotificationUri();
			ringtone.setNotificationUri(null);
		} else if(dest.equals("/melledex/alarms/")){

			if(prefs.getString("alarm", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())){
				prefs.edit().putString("alarm", "tttccc").commit();
			}
			ringtone.setInstallAlarm(false);

			ringtoneUri = ringtone.getAlarmUri();
			ringtone.setAlarmUri(null);
		}

		boolean sdcardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if(sdcardExist){
			String sdcardDir = Environment.getExternalStorageDirectory().toString();
			boolean deleteSuccessfully = fileHandler.removeFileFromDest(sdcardDir+dest, ringtone.getRingtoneFilename());
			System.out.println("delete ringtone successfully? "+deleteSuccessfully);
			if(deleteSuccessfully){
				ringtoneHelper.unSetDefaultRingtone(ringtoneUri);	
			}
		}
	}

	/**
	 * Runs on the main thread once a copy finishes and applies the type chosen by the caller of
	 * the install.
	 */
	private void showMessageDidInstall(){
		AlertDialog.Builder builder = new AlertDialog.Builder(SmsActivity.this);

		//set default ringtone directly
		setDefaultRingtone(currentInstallRingtoneType);
	}

	/**
	 * Sets the system default from the URI stored for the type and records the file name under the
	 * matching preference key, which the uninstall paths compare against. An unknown type, such as
	 * the initial -111, sets nothing but still shows the ringtone toast.
	 */
	private void setDefaultRingtone(int ringtoneType){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		int toastId = R.string.toast_set_default_ringtone;
		switch(ringtoneType){

		case RingtoneManager.TYPE_RINGTONE:
			toastId = R.string.toast_set_default_ringtone;
			ringtoneHelper.setDefaultRingtone(ringtoneType, ringtone.getRingtoneUri());
			prefs.edit().putString("ringtone", ringtone.getRingtoneFilename()).commit();
			break;

		case RingtoneManager.TYPE_NOTIFICATION:
			toastId = R.string.toast_set_default_notification;
			ringtoneHelper.setDefaultRingtone(ringtoneType, ringtone.getNotificationUri());
			prefs.edit().putString("notification", ringtone.getRingtoneFilename()).commit();
			break;

		case RingtoneManager.TYPE_ALARM:
			toastId = R.string.toast_set_default_alarm;
			ringtoneHelper.setDefaultRingtone(ringtoneType, ringtone.getAlarmUri());
			prefs.edit().putString("alarm", ringtone.getRingtoneFilename()).commit();
			break;

		}
		Toast.makeText(this, toastId, 1000).show();
	}

	private void openHTTPLink(String urlPath){
		// startActivity throws ActivityNotFoundException if no app handles the URL.
		Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(urlPath));
		startActivity(intent);
	}

	private void addAdMogoLayout(){
		LinearLayout layout = (LinearLayout) findViewById(R.id.main_layout);

		//set the layout params
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	} 

	/**
	 * For every row and every installed type it removes the file, unsets that system default
	 * whatever the delete result, and clears the flag; the stored URIs stay on the rows. Finally
	 * all three default names are reset in one commit.
	 */
	private void uninstallAllRingtones(){
		String sdcardDir = Environment.getExternalStorageDirectory().toString();

		for(MyRingtone ringtone:ringtoneList){
			if(ringtone.isInstallAlarm()){
				fileHandler.removeFileFromDest(sdcardDir+"/melledex/alarms/", ringtone.getRingtoneFilename());
				ringtoneHelper.unSetDefaultRingtone(ringtone.getAlarmUri());
				ringtone.setInstallAlarm(false);
			}

			if(ringtone.isInstallNotification()){
				fileHandler.removeFileFromDest(sdcardDir+"/melledex/notifications/", ringtone.getRingtoneFilename());
				ringtoneHelper.unSetDefaultRingtone(ringtone.getNotificationUri());
				ringtone.setInstallNotification(false);
			}

			if(ringtone.isInstallRingtone()){
				fileHandler.removeFileFromDest(sdcardDir+"/melledex/ringtones/", ringtone.getRingtoneFilename());
				ringtoneHelper.unSetDefaultRingtone(ringtone.getRingtoneUri());
				ringtone.setInstallRingtone(false);
			}
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString("alarm", "tttccc");
		prefsEditor.putString("notification", "tttccc");
		prefsEditor.putString("ringtone", "tttccc");
		prefsEditor.commit();
	}

	
	private void shareViaUtils() {
		String title = getString(R.string.share_title);
		String text_prefix = getString(R.string.share_text_prefix);
		String text_content = getString(R.string.share_text_content);
		// Plain-text share of the prefix and content strings through a chooser titled with the
		// activity title.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT,title);
		intent.putExtra(android.content.Intent.EXTRA_TEXT,text_prefix+text_content);
		startActivity(Intent.createChooser(intent, getTitle()));
	}

	
	
	public void moreApps(View v){
		// This local string hides the jb_author field read in onCreate, so the store search always
		// uses this fixed publisher name.
		String jb_author = "Sample+Audio+Studio";
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"" + jb_author + "\""));
		startActivity(browserIntent);
	}

	
	/**
	 * Does the same as the about button's listener; the View parameter matches the signature
	 * android:onClick needs.
	 */
	public void AboutFApp (View v) {

		Intent i = new Intent(getApplicationContext(), AboutActivity.class);

		startActivity(i);
		notbut.setBackgroundResource(pozNEAKTNAID);
		aboutBtn.setBackgroundResource(infoIAID);
		finish();
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}
	
	
	//**********************************
	//READ/Write
	//**********************************


	public String read(String fileName){
		// Returns the whole private file as one string decoded with the default charset, or an
		// empty string when the file is missing or unreadable.
		String content = "";
		try{
			FileInputStream fis;
			fis = openFileInput(fileName);
			byte[] input = new byte[fis.available()];
			while (fis.read(input) != -1){}
			content += new String(input);
			fis.close();
		}catch (FileNotFoundException e){

			e.printStackTrace();
		}catch (IOException e){

			e.printStackTrace();
		}
		return content;
	}

	public void write(String cont, String fileName){ 
		String content=cont;
		try{
			FileOutputStream fos;
			// MODE_PRIVATE replaces the file's contents rather than appending.
			fos = openFileOutput(fileName, MODE_PRIVATE); 
			fos.write(content.getBytes());
			fos.close();

		}catch (FileNotFoundException e){
			e.printStackTrace();
		}catch (IOException e){

			e.printStackTrace();
		}
	}


	//**********************************
	//***********BACK*******************
	//**********************************

	@Override
	public void onBackPressed(){
		// Writes "1" to sokfile and returns to MasterActivity, finishing this screen with the
		// backward zoom animation.
		Intent in = new Intent(getApplicationContext(), MasterActivity.class);
		write("1","sokfile");
		startActivity(in);
		finish();
		
		overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
	
		super.onBackPressed();

	}

	/**
	 * The row index is written to kntFile before the picker opens, and onActivityResult reads it
	 * back from there, not from a field.
	 */
	public void postContactR(final int index){

		Intent intent = new Intent( Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI); 

		write(Integer.toString(index),"kntFile");

		startActivityForResult(intent, RINGTONE_CONTACT);
	}

	/**
	 * Checks one asset by listing its parent folder: for "muzika/a.mp3" the parent is "muzika" and
	 * the name "a.mp3", and a path with no folder lists the asset root. An IOException or an empty
	 * listing gives false.
	 */
	private static boolean assetExists(AssetManager assets, String name) {
		try {
			File f = new File(name);
			String parent = f.getParent();
			if ( null == parent ) {
				parent = "";
			}
			String fileName = f.getName();
			String [] assetList = assets.list(parent);
			if ( null != assetList && assetList.length > 0 ) {
				for ( String item : assetList ) {
					if ( fileName.equals(item) ) 
						return true;
				}
			}
		} catch (IOException e) {
			// fall through
		}
		return false;
	}
	//Set the selected tone as the picked contact's ringtone
	@Override
	public void onActivityResult( int requestCode,
			int resultCode, Intent returnedIntent ) {
		// After a contact is picked, the chosen row's file is copied out of the assets once. It is
		// then given a media store entry flagged as a ringtone, and that entry's URI is written
		// into the contact's CUSTOM_RINGTONE column.
		super.onActivityResult(requestCode, resultCode, returnedIntent);
		switch (requestCode) {
		case (RINGTONE_CONTACT):
			if (resultCode == RESULT_OK) {
				// Integer.valueOf throws if kntFile holds no number; the first-run "0" and
				// postContactR's write normally prevent that.
				currentClickedIndex = Integer.valueOf(read("kntFile"));

				Uri contactData = returnedIntent.getData();
				// The contact id is the last segment of the returned contact URI, used below to
				// select the row to update.
				String contactId = contactData.getLastPathSegment();
				Context mContext = this.getApplicationContext();
				ContentValues values = new ContentValues();                    
				boolean isRingTone = false;                    
				File dir = null;                    
				// Copies go to a "Ringtones" folder on external storage when it is mounted,
				// otherwise to the app's cache folder.
				if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {                        
					dir = new File(android.os.Environment.getExternalStorageDirectory(), "Ringtones");                    
				} else {                        
					dir = mContext.getCacheDir();                    
				}                    
				if (dir != null && !dir.exists()) {                        
					dir.mkdirs();                    
				}

				final MyRingtone ringtone2 = ringtoneList.get(currentClickedIndex);

				// if the file does not exist yet, copy it out of the assets
				File file = new File(dir, ringtone2.getRingtoneFilename());                    
				// The tone is copied only once. It comes from "muzika" if present there, else from
				// "tonovi". On a copy error the file is removed and nothing is assigned.
				if (!file.exists()) {                        
					try {
						// A failure here is only printed; the copy below still tries to write the
						// file.
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					} 
					Context context = mContext;
					try {                            
						AssetManager assManager = context.getAssets();
						InputStream is;
						if(assetExists(getAssets(), "muzika/"+ringtone2.getRingtoneFilename())){
							is = assManager.open("muzika/"+ringtone2.getRingtoneFilename());
						}else{
							is = assManager.open("tonovi/"+ringtone2.getRingtoneFilename());
						}


						InputStream inputStream = new BufferedInputStream(is);
						OutputStream outputStream = new FileOutputStream(file);
						// Copies in 1024-byte chunks until read returns zero or less, then flushes
						// and closes both streams.
						byte[] buffer = new byte[1024];
						int length = 0;
						while ((length = inputStream.read(buffer)) > 0) {
							outputStream.write(buffer, 0, length);
						}
						outputStream.flush();
						outputStream.close();
						inputStream.close();

					} catch (Exception e) {                            
						// nothing is assigned from a file that could not be copied
						file.delete();
						return;
					}                    
				}

				// look for an existing media store row for the file
				String[] columns = new String[] {                            
						MediaStore.Audio.AudioColumns.DATA, 
						MediaStore.Audio.AudioColumns._ID, 
						MediaStore.Audio.AudioColumns.TITLE, 
						MediaStore.Audio.AudioColumns.DISPLAY_NAME,
						MediaStore.Audio.AudioColumns.IS_RINGTONE};                    
				// Finds media rows whose DATA column equals the file's absolute path.
				Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Audio.AudioColumns.DATA + " = ?", new String[] {file.getAbsolutePath()},  null);   
				if (cursor != null){

					int idColumn =  cursor.getColumnIndex(MediaStore.MediaColumns._ID);
					int fileColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
					int ringtoneColumn = cursor.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE);

					// Each row flagged IS_RINGTONE "1" yields its content URI with the row id
					// appended; if several match, the last one written to values is the one used.
					while (cursor.moveToNext()){
						String audioFilePath = cursor.getString(fileColumn);
						if (cursor.getString(ringtoneColumn) != null
								&& cursor.getString(ringtoneColumn).equals("1")) {
							Uri hasUri = MediaStore.Audio.Media.getContentUriForPath(audioFilePath); 
							Uri fullUri = Uri.withAppendedPath(hasUri,
									cursor.getString(idColumn));
							isRingTone = true;  
							values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, fullUri.toString());
						}                            
					}                        
					cursor.close();                    

					// No ringtone row exists yet: the file is sent for scanning, any rows for its
					// path are deleted, and a new row flagged as a ringtone is inserted. The new
					// row carries the file name as title and the file length as size, with MIME
					// type audio/mp3 whatever the extension.
					if (!isRingTone) {
						mContext.sendBroadcast(new Intent(                                    
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));                                                            
						Uri oldUri = MediaStore.Audio.Media                                    
								.getContentUriForPath(file.getAbsolutePath());

						ContentValues Newvalues = new ContentValues();                                
						Newvalues.put(MediaStore.MediaColumns.DATA,                                        
								file.getAbsolutePath());
						Newvalues.put(MediaStore.MediaColumns.TITLE,                                        
								ringtone2.getRingtoneFilename());
						Newvalues.put(MediaStore.MediaColumns.SIZE, file.length());
						Newvalues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
						Newvalues.put(MediaStore.Audio.Media.IS_RINGTONE, true);

						// delete any existing rows for the file before inserting the new tone
						mContext.getContentResolver().delete(oldUri,                                            
								MediaStore.MediaColumns.DATA + "=?", new String[] {file.getAbsolutePath()});

						Uri uri = MediaStore.Audio.Media                                        
								.getContentUriForPath(file.getAbsolutePath());

						Uri inserted = mContext.getContentResolver().insert(uri,                                       
								Newvalues);
						if (inserted == null) return; // the media store refused the row: nothing is assigned
						String uriString = inserted.toString();


						values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uriString);
						Log.i("LOG", "uriString: " + uriString);                     
					}
				}
				// Writes the collected CUSTOM_RINGTONE value to the contact whose _ID matches the
				// picked id.
				mContext.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI , values, ContactsContract.Contacts._ID +" = ?", new String[] {String.valueOf(contactId)});

				Cursor c =  managedQuery(contactData, null, null, null, null);
				// The confirmation toast appears only when the picked contact's row is found.
				if (c.moveToFirst()) {
					String name = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
					String toastS = getApplicationContext().getResources().getString(R.string.set_as_contact_ringtone);
					Toast.makeText(getApplicationContext(), toastS, Toast.LENGTH_LONG).show();
				}           
			}
			break;
		default:
			break;
		}
	}

	
	public Uri getContactContentUri() {
		Uri result = null;         
		// Older platforms use the People table, V5 and above use ContactsContract.Contacts
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			result = ContactsContract.Contacts.CONTENT_URI;
		} else {
			result = Contacts.People.CONTENT_URI;
		}         
		return result;
	}

	
	public boolean isOnline(){
		
    	boolean connected = false;
    	// Reports true if any network of type WIFI or MOBILE is both connected and available;
    	// other types are ignored.
    	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	if(cm != null)
    	{
    	   NetworkInfo[] netInfo = cm.getAllNetworkInfo();
    	   for(NetworkInfo ni:netInfo)
    	   {
    	       if(ni.getTypeName().equalsIgnoreCase("WIFI"))
    	            if(ni.isConnected() && ni.isAvailable())
    	               connected = true;
    	       if(ni.getTypeName().equalsIgnoreCase("MOBILE"))
    	            if(ni.isConnected() && ni.isAvailable())
    	                connected = true;
    	   }
    	}
    	return connected;
	}



	@SuppressWarnings("deprecation")
	public void applyOption(int option, int index){
		MyRingtone ringtone = ringtoneList.get(index);
		Intent in = new Intent(getApplicationContext(), MasterActivity.class);
		switch(option){ 

		case 0:
			if(ringtone.isInstallRingtone()){
				uninstallRingtone("/melledex/ringtones/", index);
				Toast.makeText(SmsActivity.this, R.string.toast_uninstall_ringtone, 1000).show();
			}else{
				SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(SmsActivity.this);
				currentInstallRingtoneType = RingtoneManager.TYPE_RINGTONE;
				installRingtone("/melledex/ringtones/", index);
			}
			break;
		case 1: 
			
			postContactR(index);
			break;

		case 2:
			if(ringtone.isInstallNotification()){
				uninstallRingtone("/melledex/notifications/", index);
				Toast.makeText(SmsActivity.this, R.string.toast_uninstall_notification, 1000).show();
			}else{
				SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(SmsActivity.this);
				currentInstallRingtoneType = RingtoneManager.TYPE_NOTIFICATION;
				installRingtone("/melledex/notifications/", index);
			}
			break;

		case 3:
			if(ringtone.isInstallAlarm()){
				uninstallRingtone("/melledex/alarms/", index);  
				Toast.makeText(SmsActivity.this, R.string.toast_uninstall_alarm, 1000).show();
			}else{
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SmsActivity.this);
				currentInstallRingtoneType = RingtoneManager.TYPE_ALARM;
				installRingtone("/melledex/alarms/", index);
			}
			break;

		case 4://Favorite
			if(ringtone.isInstallFavorite()){
				unsetFavorite(index);
				Toast.makeText(SmsActivity.this, R.string.unset_as_favorite_ringtone, 1000).show();
			}else{
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(SmsActivity.this);
				currentInstallRingtoneType = RingtoneManager.TYPE_RINGTONE;
				setFavorite(index);
				Toast.makeText(SmsActivity.this,R.string.set_as_favorite_ringtone, 1000).show();
			}
			break;
		
		
		}

	}
	
	
	
	
	@SuppressWarnings("deprecation")
	public void Uradi_ne(int option, int index){
		MyRingtone ringtone = ringtoneList.get(index);
		Intent in = new Intent(getApplicationContext(), MasterActivity.class);
		switch(option){ 

		case 0:

			if(ringtone.isInstallRingtone()){
				uninstallRingtone("/melledex/ringtones/", index);
				Toast.makeText(SmsActivity.this, R.string.toast_uninstall_ringtone, 1000).show();
			}else{
				SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(SmsActivity.this);
				currentInstallRingtoneType = RingtoneManager.TYPE_RINGTONE;
				installRingtone("/melledex/ringtones/", index);
			}
			break;
		case 1: 

			postContactR(index);
			break;

		case 2:
			if(ringtone.isInstallNotification()){
				uninstallRingtone("/melledex/notifications/", index);
				Toast.makeText(SmsActivity.this, R.string.toast_uninstall_notification, 1000).show();
			}else{
				SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(SmsActivity.this);
				currentInstallRingtoneType = RingtoneManager.TYPE_NOTIFICATION;
				installRingtone("/melledex/notifications/", index);
			}
			break;

		case 3:
			if(ringtone.isInstallAlarm()){
				uninstallRingtone("/melledex/alarms/", index);
				Toast.makeText(SmsActivity.this, R.string.toast_uninstall_alarm, 1000).show();
			}else{
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SmsActivity.this);
				currentInstallRingtoneType = RingtoneManager.TYPE_ALARM;
				installRingtone("/melledex/alarms/", index);
			}
			break;

		case 4://Favorite
			if(ringtone.isInstallFavorite()){
				unsetFavorite(index);
				Toast.makeText(SmsActivity.this, R.string.unset_as_favorite_ringtone, 1000).show();
			}else{
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(SmsActivity.this);
				currentInstallRingtoneType = RingtoneManager.TYPE_RINGTONE;
				setFavorite(index);
				Toast.makeText(SmsActivity.this,R.string.set_as_favorite_ringtone, 1000).show();

			}
			break;
		
		}

	}



	/**
	 * Six menu icons for the row, in the applyOption order: 0 ringtone, 1 contact, 2 notification, 3
	 * alarm, 4 favorite, 5 contact. The "_2" drawables mark states that are already on.
	 */
	public int[] slide_statusi(int index){
		Resources res = getResources();
		int ImnMeni[] = new int [6]; 
		MyRingtone ringtone = ringtoneList.get(index);
		int stavka_r; 
		if(ringtone.isInstallRingtone()){
			stavka_r = R.drawable.set_ring_2;
		}else{
			stavka_r = R.drawable.set_ring_1;
		} 
		int stavka_n;
		if(ringtone.isInstallNotification()){
			stavka_n = R.drawable.set_sms_2;
		}else{
			stavka_n = R.drawable.set_sms_1;
		}
		int stavka_a;
		if(ringtone.isInstallAlarm()){
			stavka_a = R.drawable.set_alarm_2;
		}else{
			stavka_a = R.drawable.set_alarm_1;
		}
		int stavka_f;
		if(ringtone.isInstallFavorite()){
			stavka_f = R.drawable.set_fav_2;
		}else{
			stavka_f = R.drawable.set_fav_1;
		}

		ImnMeni[0] = stavka_r;//ringtone
		// The contact icon has no on state, because no row flag records a contact assignment.
		ImnMeni[1] =  R.drawable.set_contact_1;

		ImnMeni[2] = stavka_n;//notif
		ImnMeni[3] = stavka_a;//alarm
		ImnMeni[4] = stavka_f;//favorite
		ImnMeni[5] = R.drawable.set_contact_1;

		return ImnMeni;
	}

	

	//******************************************
	//*******Interstitial AdMob*****************
	//******************************************

	private void LoadAdMobSetAsAd(){

		// The interstitial is reloaded each time it is closed, so a new one is ready for the next
		// showing.
		adMobInterstitialSetAs = new InterstitialAd(this);
		adMobInterstitialSetAs.setAdUnitId(getResources().getString(R.string.AdMobSetAsID));
		adMobInterstitialSetAs.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		requestNewInterstitial(); 

	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		adMobInterstitialSetAs.loadAd(adRequest);
	}
 
	
	private void LoadFacebook10Ad(){

		// Both Facebook interstitials start loading at creation, and onDestroy releases them.
		facebookInterstitial10 = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.Facebook10ID)); 
		facebookInterstitial10.loadAd();
 
	}
	private void LoadFacebookSetAsAd(){

		facebookInterstitialSetAs = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.FacebookSetAsID)); 
		facebookInterstitialSetAs.loadAd();
 
	}
	
	
	public void OpenOptionsActivity(int position){
		// Opens SMSOptions with the row index in the "position" extra and finishes this screen.
		Intent intent = new Intent(this, SMSOptions.class);
		intent.putExtra("position", position);
		startActivity(intent);
		finish();
	}
	
	
public void MobCoreInit(){
	// The listener is set before init is called. On the interstitial's init-success event it loads
	// the ad unit, and after a dismissal that carries the DEFAULT trigger it loads the next one.
	MobileCore.setAdUnitEventListener(new AdUnitEventListener() {
		
		@Override
		public void onAdUnitEvent(MobileCore.AD_UNITS adUnit, AdUnitEventListener.EVENT_TYPE eventType, MobileCore.AD_UNIT_TRIGGER... triggers) {
			
			if (adUnit == MobileCore.AD_UNITS.INTERSTITIAL && eventType == AdUnitEventListener.EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED){
				MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL,
						MobileCore.AD_UNIT_TRIGGER.DEFAULT);
			}
			
			if (adUnit == MobileCore.AD_UNITS.INTERSTITIAL
					&& eventType.equals(AdUnitEventListener.EVENT_TYPE.AD_UNIT_DISMISSED)) {
				for (MobileCore.AD_UNIT_TRIGGER trigger : triggers) {
					if (trigger.equals(MobileCore.AD_UNIT_TRIGGER.DEFAULT)) {
						MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL,
								MobileCore.AD_UNIT_TRIGGER.DEFAULT);
					}
				}
			}
			
		}
		 
	});

	MobileCore.init(this, getResources().getString(R.string.Mc_Int_ID),
			MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);


}




}

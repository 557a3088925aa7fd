/*
 * Shows only the ringtones the user has marked as favorite in a grid, and lets the user install
 * one as ringtone, notification or alarm, give it to a contact, or drop it from favorites.
 * onCreate reads the ringtone and notification counts from resources and builds drawable-id arrays
 * indexed by position in the full list, with ringtones first and notifications after. It then
 * loads or scans that list in prepareRingtone, derives mFilteredList and compact per-favorite
 * background arrays, and hands everything to FavTastAdapt. Grid clicks come back through
 * applyOption with an index into mFilteredList. An install copies the file on a worker thread, and
 * copyFileHandler then sets the default on the main thread, with currentClickedIndex and
 * currentInstallRingtoneType carrying the choice across that gap. onPause writes the list to
 * "tttringtone.setting" and raises a preference flag, so the next prepareRingtone loads that file
 * instead of rescanning the assets.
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
 * Two index spaces meet here: grid positions, applyOption and every install method index
 * mFilteredList, while the bgSlike* arrays and the saved file follow ringtoneList order.
 * getAltRbr, set in filterList, maps a favorite back to its full-list position.
 */
public class FavoriteActivity extends Activity {
	
	
	// variables
	public com.facebook.ads.InterstitialAd facebookInterstitialSetAs;
	/**
	 * Both Facebook interstitials are created and start loading in onCreate and are destroyed in
	 * onDestroy.
	 */
	public com.facebook.ads.InterstitialAd facebookInterstitial10;
	/**
	 * Re-requested from its own listener every time it is closed, so a fresh ad is loading after
	 * each showing.
	 */
	public InterstitialAd adMobInterstitialSetAs;
	private int intrJdnpt79;
	private String[] ImnMelodija;
	private AdView adBne;
	private LinearLayout bannerLayout;
	
	/**
	 * Tab-bar buttons; favrbut carries the active favorite drawable for as long as this screen is
	 * open, and each navigation handler swaps it back to the inactive one before leaving.
	 */
	Button homeBtn, moreappsBtn, favrbut, aboutBtn, notbut;
	public Typeface tf;
	String jb_author, idAplikacije, nameAplk;
	
	// tab button drawable ids
	int favIAID, favNEAKTIAID, infoIAID, pozNAID, pozNID;
	
	/**
	 * Total item count and the length of every per-item array; for example, 20 ringtones and 5
	 * notifications give 25, with notifications at indices 20 to 24.
	 */
	private int nmb_melodija;
	/**
	 * Parsed from string resources, so a resource that is not integer text makes Integer.valueOf
	 * throw NumberFormatException in onCreate.
	 */
	Integer nmb_ringtonova, nmb_notifikacija;
	
	// grid item backgrounds and animations
	private int[] bgSlikeNormal, bgSlikeActive, bgSlike;
	/**
	 * Sized to the number of favorites and filled by filterList_dugm in mFilteredList order, so
	 * entry k belongs to grid item k.
	 */
	private int[] bgSlikeNormal_fav, bgSlikeActive_fav, bgSlike_fav;
	/**
	 * Both arrays have nmb_melodija slots; bgSlikeNormal_2_fav follows full-list order, while
	 * filterList_dugm fills only the first k slots of bgSlikeNormal_7_fav, one per favorite.
	 */
	private int[] bgSlikeNormal_2_fav, bgSlikeNormal_7_fav;
	/**
	 * Per-item animation drawables: the normal ones start as transparent and the active ones all
	 * use eq_animation.
	 */
	private int[] anmSlikeNormal, anmSlikeNormal_2, anmSlikeActive;
	/**
	 * One slider position per item, all starting at 0.
	 */
	private int[] pozSlide;
	
	/**
	 * GUI widget for displaying all ringtones, and their respective buttons: contact/ notification/ alarm/ fav
	 */
	private GridView gridView;

	/**
	 * List of ringtones to display
	 */
	private ArrayList<MyRingtone> ringtoneList;
	/** Favorite ringtones only */
	private ArrayList<MyRingtone> mFilteredList;
	/**
	 * Adapter to display ringtones in GridView.
	 */
	private FavTastAdapt adapter;

	/**
	 * Loads and saves the ringtone list and copies or removes sound files in the device folders.
	 */
	private FileHandler fileHandler;
	/**
	 * Registers copied files as system sounds, returning a URI string, and sets or clears defaults
	 * by URI.
	 */
	private SmsPodrs ringtoneHelper;

	private MediaPlayer player;

	/** Ringtone that user is currently installing */
	private int currentClickedIndex = -1;
	/**
	 * -111 means no type is chosen yet; applyOption sets 1, 2 or 4 before calling installRingtone,
	 * and both the copy thread and showMessageDidInstall read it afterwards.
	 */
	private int currentInstallRingtoneType = -111;

	/** Dialog box display before ringtone is copy to sdcard */
	private ProgressDialog progressD;

	/**
	 * Handler to process after a ringtone is copied to sdcard
	 */
	private Handler copyFileHandler = new Handler() {
		// The message content is ignored: any message closes the dialog and applies the default.
		// The copy thread sends 0 when it is done, so this work happens on the thread the handler
		// was created on, the activity's thread.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The check skips the dismiss when no dialog was ever created or it is already gone.
			if (progressD != null && progressD.isShowing()) {
				progressD.dismiss();
			}
			// Show a message to user there the ringtone had been copy to sdcard
			showMessageDidInstall();
		};
	};

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
        // The three interstitials start loading at once, before the layout exists, so they can be
        // ready by the time anything shows them.
        LoadFacebook10Ad();
        LoadFacebookSetAsAd();
        LoadAdMobSetAsAd();
        
        // MOBC_HASH gets the same resource string that MobCoreInit reads again for
        // MobileCore.init.
        MOBC_HASH = getResources().getString(R.string.Mc_Int_ID);
        MobCoreInit();
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		ImnMelodija = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
		
		jb_author = getResources().getString(R.string.jb_author);
		setContentView(R.layout.master_ly);
		
		// On the first launch three private files are set to "0", then the flag is cleared, so
		// this runs once per install; kntFile is later overwritten with the index of the item sent
		// to the contact picker.
		SharedPreferences sharedpreferences = getSharedPreferences(
				"PREFERENCE", Context.MODE_PRIVATE);
		boolean firstrun = sharedpreferences.getBoolean("firstrun", true);
		if (firstrun) {
			write("0", "aclnFile");
			write("0", "adcol_vred");
			write("0", "kntFile");
			getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
		}
		
		nameAplk = getResources().getString(R.string.app_name);
		idAplikacije = getResources().getString(R.string.app_id);
				
		String brZv_r = getResources().getString(R.string.nmb_melodija);
		String brZv_n = getResources().getString(R.string.nmb_melodija_n);
		nmb_ringtonova = Integer.valueOf(brZv_r.toString());
		nmb_notifikacija = Integer.valueOf(brZv_n.toString());
		// Every loop below splits its array at nmb_ringtonova: ringtone slots 0 to
		// nmb_ringtonova-1 get their own numbered drawables, and the remaining slots share one
		// drawable.
		nmb_melodija = nmb_ringtonova+nmb_notifikacija;
		
		// grid item backgrounds for ringtones
		bgSlikeNormal = new int[nmb_melodija];
		
		int pozResID;
		// The bound nmb_melodija - nmb_notifikacija equals nmb_ringtonova. Drawable names count
		// from 1, so index 0 looks up "regular_1"; getIdentifier returns 0 when no such drawable
		// exists.
		for(int i=0;i<nmb_melodija-nmb_notifikacija;i++) {
			String pozSlikeID = "regular_"+(i+1);
			pozResID = getResources().getIdentifier( pozSlikeID , "drawable", getPackageName());
			bgSlikeNormal[i] = pozResID;
		}	
		
		bgSlikeActive = new int[nmb_melodija];
		for(int i=0;i<nmb_melodija-nmb_notifikacija;i++) {
			String pozSlikeID = "click_"+(i+1);
			pozResID = getResources().getIdentifier( pozSlikeID , "drawable", getPackageName());
			bgSlikeActive[i] = pozResID;
		}
		
		bgSlike = new int[nmb_melodija];
		for(int i=0;i<nmb_melodija-nmb_notifikacija;i++) {
			String pozSlikeID = "button_item_"+(i+1);
			pozResID = getResources().getIdentifier( pozSlikeID , "drawable", getPackageName());
			bgSlike[i] = pozResID;
		}
		
		// notifications share one set of backgrounds
		for(int i=nmb_ringtonova;i<nmb_melodija;i++) {
			String pozSlikeID = "sms_regular";
			pozResID = getResources().getIdentifier( pozSlikeID , "drawable", getPackageName());
			bgSlikeNormal[i] = pozResID;
		}	
		
		for(int i=nmb_ringtonova;i<nmb_melodija;i++) {	
			String pozSlikeID = "sms_click";
			pozResID = getResources().getIdentifier( pozSlikeID , "drawable", getPackageName());
			bgSlikeActive[i] = pozResID;
		}
		
		for(int i=nmb_ringtonova;i<nmb_melodija;i++) {	
			String pozSlikeID = "button_item";
			pozResID = getResources().getIdentifier( pozSlikeID , "drawable", getPackageName());
			bgSlike[i] = pozResID;
		}
		
		// Starts as a copy of bgSlikeNormal's values; onPause writes these same values back into
		// it before the screen is left.
		bgSlikeNormal_2_fav = new int[nmb_melodija];
		for(int i=0;i<nmb_melodija-nmb_notifikacija;i++) {
			String pozSlikeID = "regular_"+(i+1);
			pozResID = getResources().getIdentifier( pozSlikeID , "drawable", getPackageName());
			bgSlikeNormal_2_fav[i] = pozResID;
		}
		for(int i=nmb_ringtonova;i<nmb_melodija;i++) {
			String pozSlikeID = "sms_regular";
			pozResID = getResources().getIdentifier( pozSlikeID , "drawable", getPackageName());
			bgSlikeNormal_2_fav[i] = pozResID;
		}
		

		//animacije
		anmSlikeNormal = new int[nmb_melodija];
		anmSlikeNormal_2 = new int[nmb_melodija];
		for(int i=0;i<nmb_melodija;i++) {
			int pozResAni = android.R.color.transparent;				
			anmSlikeNormal[i] = pozResAni;
			anmSlikeNormal_2[i] = pozResAni;
		}
		
		anmSlikeActive = new int[nmb_melodija];
		// Each active slot gets the same animation drawable, looked up once per slot.
		for(int i=0;i<nmb_melodija;i++) {
			String pozSlikeAni = "eq_animation";
			int pozResAni2 = getResources().getIdentifier( pozSlikeAni , "drawable", getPackageName());
			anmSlikeActive[i] = pozResAni2;
		}
		//animacije end
		//za slider
		pozSlide = new int[nmb_melodija];
		for(int i=0;i<nmb_melodija;i++) {
			pozSlide[i] = 0;
		}
		
		addAdMogoLayout();

		// Order matters: prepareRingtone's load branch needs fileHandler, filterList reads
		// ringtoneList, and filterList_dugm needs both mFilteredList and the bgSlike arrays built
		// above.
		fileHandler = new FileHandler(this);
		ringtoneHelper = new SmsPodrs(this);
		prepareRingtone();
		filterList();
		filterList_dugm();
		
		gridView = (GridView) findViewById(R.id.main_view);

		if (ringtoneList != null) {
			// The adapter gets both lists and all the drawable arrays; onPause later rewrites
			// bgSlikeNormal_2_fav and anmSlikeNormal in place and calls notifyDataSetChanged on
			// this adapter.
			adapter = new FavTastAdapt(this, ringtoneList, mFilteredList, bgSlikeActive, bgSlikeNormal, bgSlike,
					bgSlikeActive_fav, bgSlikeNormal_fav, bgSlike_fav, bgSlikeNormal_2_fav, bgSlikeNormal_7_fav,
					anmSlikeNormal, anmSlikeActive,anmSlikeNormal_2, pozSlide);
			gridView.setAdapter(adapter);
		}
		tf = Typeface.createFromAsset(getAssets(), "fonts/coolveticarg.ttf");
		TextView mainTxt=(TextView)findViewById(R.id.main_title);
		mainTxt.setTypeface(tf);
		homeBtn=(Button)findViewById(R.id.homeButton);
		homeBtn.setTypeface(tf);
		homeBtn.setClickable(true);
		
		moreappsBtn=(Button)findViewById(R.id.moreappsButton);
		moreappsBtn.setTypeface(tf);
		moreappsBtn.setClickable(true);
		
		aboutBtn=(Button)findViewById(R.id.aboutButton);
		aboutBtn.setTypeface(tf);
		aboutBtn.setClickable(true);

		
		TextView txtGhost = (TextView)findViewById(R.id.main_title);
		 txtGhost.setTypeface(tf, Typeface.BOLD);
		 notbut = (Button)findViewById(R.id.notifbtn);
		 notbut.setTypeface(tf);
		 notbut.setClickable(true);
		 // Declared final because the home button's click listener captures it.
		 String pozHomeActID = "ringtones_2";
		 final int pozAID = getResources().getIdentifier( pozHomeActID , "drawable", getPackageName());
		 
		 String pozNeaktNotActID_FLO = "sms_1";
		 getResources().getIdentifier( pozNeaktNotActID_FLO , "drawable", getPackageName());
		 
		 String favSActID_FLO = "favorite_2";
		 favIAID = getResources().getIdentifier( favSActID_FLO , "drawable", getPackageName());
		 
		 String favSNEAKTID_FLO = "favorite_1";
		 favNEAKTIAID = getResources().getIdentifier( favSNEAKTID_FLO , "drawable", getPackageName());
		 
		 String pozNotActID_FLO = "sms_2";
		 pozNAID = getResources().getIdentifier( pozNotActID_FLO , "drawable", getPackageName());
		 	
		 String infoSActID_FLO = "about_2";
		 infoIAID = getResources().getIdentifier( infoSActID_FLO , "drawable", getPackageName());
			
		 
		 favrbut = (Button)findViewById(R.id.favorbtn);
		 favrbut.setTypeface(tf);
		 favrbut.setClickable(true);
		 // Marks the favorites tab as the active one while this screen is showing.
		 favrbut.setBackgroundResource(favIAID);
		 	notbut.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StartSMSActivity();
				}
			});
		 	// Switches the tab drawables, opens MasterActivity and finishes this one so it does
		 	// not stay behind on the back stack; overridePendingTransition has to follow
		 	// startActivity/finish to choose their animation.
		 	homeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					favrbut.setBackgroundResource(favNEAKTIAID);
					homeBtn.setBackgroundResource(pozAID);
					Intent in = new Intent(getApplicationContext(), MasterActivity.class);
						startActivity(in);
						finish();
						overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);		
				}
			});
		 	// already on the favorites tab
		 	favrbut.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			 // Same steps as AboutFApp: open the about screen, switch the tab drawables and finish
			 // this screen with the zoom animation.
			 aboutBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent in = new Intent(getApplicationContext(), AboutActivity.class);
						startActivity(in);
						//	postavi FAV sokove neaktivne
						favrbut.setBackgroundResource(favNEAKTIAID);
						aboutBtn.setBackgroundResource(infoIAID);
						finish();
						overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
					}
				});
				
				// ad moba
				final com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.AdMobBanner);
		        AdRequest adRequest = new AdRequest.Builder().build();
		        mAdView.loadAd(adRequest);
		        // The banner is made visible only after an ad loads and is removed from the layout
		        // (GONE) when loading fails, so no empty banner space stays.
		        mAdView.setAdListener(new AdListener() {
		            public void onAdLoaded() {
		                mAdView.setVisibility(View.VISIBLE);
		            }
		            public void onAdFailedToLoad(int errorCode) {
		                mAdView.setVisibility(View.GONE);
		            }
		        });
	}

	@Override
	public void onStart() {
		super.onStart();
		System.out.println("onStart");
		
		PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("tttfirst_run", true);
		
	}

	@Override
	public void onPause() {
		super.onPause();
		
		System.out.println("onPause!");
		// Stops any preview still playing, so sound does not continue after the screen is left.
		adapter.getRingtonePlayer().stop();
		
		// Saving here and then setting tttsetting_exist makes the next prepareRingtone load
		// from the setting file instead of rescanning the assets.
		saveRingtoneSetting();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// commit writes synchronously, so the flag is stored before a replacement instance of this
		// activity runs prepareRingtone.
		prefs.edit().putBoolean("tttsetting_exist", true).commit();
		
		//VRACANJE NAZAD SLIKA ZA SETTING
		for(int i=0;i<nmb_melodija-nmb_notifikacija;i++) {
			// Puts every entry of bgSlikeNormal_2_fav back to the value onCreate gave it: numbered
			// ringtone drawables first, then the shared notification drawable.
			String pozSlikeID = "regular_"+(i+1);
			int pozResID = getResources().getIdentifier( pozSlikeID , "drawable", getPackageName());
			bgSlikeNormal_2_fav[i] = pozResID;
		}
		for(int i=nmb_ringtonova;i<nmb_melodija;i++) {
			String pozSlikeID = "sms_regular";
			int pozResID = getResources().getIdentifier( pozSlikeID , "drawable", getPackageName());
			bgSlikeNormal_2_fav[i] = pozResID;
		}
		
			//reset animacija
			for(int i=0;i<nmb_melodija;i++) {
				int pozResAni = android.R.color.transparent;		
				// Only anmSlikeNormal is reset to transparent; anmSlikeNormal_2 keeps its values.
				anmSlikeNormal[i] = pozResAni;
			}
			
			// Redraws the grid from the reset arrays, so no highlight or animation is still
			// showing when the screen comes back.
			adapter.notifyDataSetChanged();
			//end reset animacija
		
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
	}
	

	@Override
	public void onDestroy() {
		// Releases the interstitials' resources before the activity is torn down; the null checks
		// cover both ad fields.
		if (facebookInterstitial10 != null) {
			facebookInterstitial10.destroy();
		}
		
		if (facebookInterstitialSetAs != null) {
			facebookInterstitialSetAs.destroy();
		}		
		super.onDestroy();
		System.out.println("onDestroy");
		
		// Closes the install dialog if the activity ends while a copy is still running, so it is
		// not left attached to a dead window.
		if (progressD != null && progressD.isShowing()) {
			progressD.dismiss();
		}
		
	}

	// Mark ringtone as favorite
	private void setFavorite(int position) {
		// position is a grid index into mFilteredList. That list holds the same objects as
		// ringtoneList, so the flag set below also marks the entry in the full list.
		currentClickedIndex = position;
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		MyRingtone ringtone = mFilteredList.get(currentClickedIndex);
			
			// If the stored default-ringtone file name is this sound (case ignored), it is reset
			// to the "tttccc" marker that the other preference reads use as their default.
			if (prefs.getString("ringtone", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
				prefs.edit().putString("ringtone", "tttccc").commit();
			}

		Toast.makeText(this, R.string.set_as_favorite_ringtone, Toast.LENGTH_SHORT).show();
		System.out.println("mmm1 = " +currentClickedIndex+ "\nmilko = "+currentClickedIndex);
		// Only the in-memory object changes here; it reaches the setting file at the next onPause
		// through saveRingtoneSetting.
		ringtone.setInstallFavorite(true);
	}
	
	// Unmark ringtone as favorite and restart the activity
	private void unsetFavorite(int position) {
		currentClickedIndex = position;
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		MyRingtone ringtone = mFilteredList.get(currentClickedIndex);
			
			if (prefs.getString("ringtone", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
				prefs.edit().putString("ringtone", "tttccc").commit();
			}
		Toast.makeText(this, R.string.unset_as_favorite_ringtone, Toast.LENGTH_SHORT).show();
		
		System.out.println("mmm1 = " +currentClickedIndex+ "\nmilko = "+currentClickedIndex);
		
		// Because mFilteredList holds the same object, the flag also clears in ringtoneList, so
		// the save during this instance's onPause records it.
		ringtone.setInstallFavorite(false);
		
			// Restarts this screen so filterList runs again and drops the item. Android finishes
			// the old instance's onPause, which saves the list and sets tttsetting_exist, before
			// the new instance is created, so the new one loads the changed file.
			Intent in = new Intent(getApplicationContext(), FavoriteActivity.class);
     		startActivity(in);
     		finish();
	}
 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (event.getRepeatCount() == 0) {
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// Prepare ringtone.
	private void prepareRingtone() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// tttsetting_exist is false until the first onPause has saved the list; until then the
		// list is built by scanning the asset folders.
		boolean setting_file_exist = prefs.getBoolean("tttsetting_exist", false);
		
		if(setting_file_exist == false) {
			System.out.println("file not exists!");
			String r_brZv = getResources().getString(R.string.nmb_melodija);
			Integer r_brojZvon = Integer.valueOf(r_brZv.toString());
			String n_brZv = getResources().getString(R.string.nmb_melodija_n);
			Integer not_br_melodija = Integer.valueOf(n_brZv.toString());
			String dirFrom = "muzika";
			Resources res = getResources();
			AssetManager am = res.getAssets();
			
			ringtoneList = new ArrayList<MyRingtone>();
			ArrayList<String> tempList = new ArrayList<String>();
			ArrayList<String> tempList2 = new ArrayList<String>();
			
			try {
				String[] names_ringt = getResources().getStringArray(R.array.ringtone_sys_name_list);
				String[] names_not = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
				// Joins the names in full-list order; with 3 ringtones and 2 notifications, names
				// becomes [r0, r1, r2, n0, n1].
				String[] names = new String[nmb_melodija];
				int i = 0;
				for(;i<nmb_ringtonova;i++) {
					names[i] = names_ringt[i];
				}
				for(i = nmb_ringtonova;i<nmb_melodija;i++) {
					names[i] = names_not[i-nmb_ringtonova];
				}
				
				for (String file : am.list(dirFrom)) {
					// The extension is the text after the last dot, compared without case, so
					// "bell.MP3" passes and a name without a dot is checked as a whole.
					String[] temp = file.split("\\.");
					if (temp[temp.length - 1].equalsIgnoreCase("mp3") || temp[temp.length - 1].equalsIgnoreCase("wav") || temp[temp.length - 1].equalsIgnoreCase("wma")) {
						tempList.add(file);
					}
				}
				
				// Ringtone entries are built only when the number of audio files equals the number
				// of ringtone names exactly; the i-th file from am.list is paired with the i-th
				// name.
				if (tempList.size() == names.length - not_br_melodija) {
					for (i = 0; i < names.length - not_br_melodija; i++) {
						MyRingtone ringtone = new MyRingtone(tempList.get(i),names[i]);
						ringtoneList.add(ringtone);
					}
				}

//za NOTIFIKACIJE
				dirFrom = "tonovi";
				
				String[] files = am.list(dirFrom);
				
				String[] names_tonovi = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
				
				for (String file2 : files) {
					String[] temp = file2.split("\\.");
					if (temp[temp.length - 1].equalsIgnoreCase("mp3") || temp[temp.length - 1].equalsIgnoreCase("wav") || temp[temp.length - 1].equalsIgnoreCase("wma")) {
						tempList2.add(file2);
					}
				}
				
				if (tempList2.size() == names_tonovi.length) {
					// i runs from r_brojZvon+1 to names_tonovi.length+r_brojZvon, so
					// i-r_brojZvon-1 walks 0 to length-1. For example, with 20 ringtones and 5
					// notifications, i goes 21 to 25 and picks files 0 to 4, which are appended
					// after the ringtones.
					for ( i = r_brojZvon+1; i < names_tonovi.length+r_brojZvon+1; i++) {
						MyRingtone ringtone = new MyRingtone(tempList2.get(i-r_brojZvon-1),names_tonovi[i-r_brojZvon-1]);
						ringtoneList.add(ringtone);
					}
				}
//END za NOTIFIKACIJE
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} else {
			System.out.println("file exists!");
			loadRingtoneSetting();
		}
		
		System.out.println("ringtoneList size = " +ringtoneList.size());
		
	}
	
	private void loadRingtoneSetting() {
		// The saved list keeps the flags and URIs from earlier sessions; only the display names
		// are refreshed below, so changed name resources show up without losing that state.
		ringtoneList = fileHandler.loadDataListFromFile("tttringtone.setting");
		// refresh the names from resources
		String[] names_ringt = getResources().getStringArray(R.array.ringtone_sys_name_list);
		String[] names_not = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
		String[] names_all = new String[nmb_melodija];
		int i = 0;
		for(;i<nmb_ringtonova;i++) {
			names_all[i] = names_ringt[i];
		}
		for(i = nmb_ringtonova;i<nmb_melodija;i++) {
			names_all[i] = names_not[i-nmb_ringtonova];
		}
		// Each saved name is overwritten with the current resource name at the same index, for as
		// many entries as the saved list holds, in ringtones-then-notifications order.
		for(i = 0;i< names_all.length && i< ringtoneList.size();i++) {
			if(!(ringtoneList.get(i).getCustomizedName().equals(names_all[i]))) {
				ringtoneList.get(i).setCustomizedName(names_all[i]);
			}
		}
	}

	// Save setting data
	private void saveRingtoneSetting() {
		// The favorites go back to their recorded full-list positions first, so the file is
		// written in full-list order, the same order that loadRingtoneSetting's name refresh
		// expects.
		filterList_zasave();		
		fileHandler.saveDataListToFile(ringtoneList,
				"tttringtone.setting");
	}
	
	private void save_rl_RingtoneSetting() {

		fileHandler.saveDataListToFile(ringtoneList,
				"ringtone.setting");
	}
	
	private void save_nl_RingtoneSetting() {

		fileHandler.saveDataListToFile(ringtoneList,
				"zzzringtone.setting");
	}

	/**
	 * dest must be one of the three folder strings tested below; any other value sets no flag but
	 * the file is still copied there.
	 */
	private void installRingtone(String dest, int position) {
		currentClickedIndex = position;

		MyRingtone ringtone = mFilteredList.get(currentClickedIndex);
		
		if (dest.equals("/melledex/ringtones/")) {
			ringtone.setInstallRingtone(true);
		} else if (dest.equals("/melledex/notifications/")) {
			ringtone.setInstallNotification(true);
		} else if (dest.equals("/melledex/alarms/")) {
			ringtone.setInstallAlarm(true);
		}
		// Show the progress dialog for coping
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			final String destPath = Environment.getExternalStorageDirectory()
					.toString() + dest;

			// Create directory if it does not exist.
			File f = new File(destPath);
			if (!f.exists()) {
				f.mkdirs();
			}
			String title = getString(R.string.progress_dialog_title_wait);
			String message = getString(R.string.progress_dialog_message_installing);
			// The last argument makes the dialog non-cancelable, so it stays until copyFileHandler
			// dismisses it after the copy.
			progressD = ProgressDialog.show(this, title, message, false, false);
			// thread for copying files
			final Thread t = new Thread(new Runnable() {
				public void run() {
					fileHandler.copyFileToDest(
							ringtone.getRingtoneFilename(), destPath);
					MyRingtone ringtone_2 = mFilteredList.get(currentClickedIndex);
					
					String sdcardDir = Environment.getExternalStorageDirectory().toString();
					// The type codes are 1 for ringtone, 2 for notification and 4 for alarm. The
					// same codes appear in setDefaultRingtone and applyOption.
					switch (currentInstallRingtoneType) {
					case 1:
						// The path is built the same way as destPath plus the file name, so it
						// names the file just copied. The returned URI is stored on the ringtone
						// for setDefaultRingtone and later uninstalls.
						String uriStr_1 = ringtoneHelper.prepareDefaultRingtone(sdcardDir + "/melledex/ringtones/" + ringtone_2.getRingtoneFilename(), currentInstallRingtoneType, ringtone_2.getCustomizedName());
						ringtone_2.setRingtoneUri(uriStr_1);
						break;
					case 2:
						String uriStr_2 = ringtoneHelper.prepareDefaultRingtone(sdcardDir + "/melledex/notifications/" + ringtone_2.getRingtoneFilename(), currentInstallRingtoneType, ringtone_2.getCustomizedName());
						ringtone_2.setNotificationUri(uriStr_2);
						break;
					case 4:
						String uriStr_3 = ringtoneHelper.prepareDefaultRingtone(sdcardDir + "/melledex/alarms/" + ringtone_2.getRingtoneFilename(), currentInstallRingtoneType, ringtone_2.getCustomizedName());
						ringtone_2.setAlarmUri(uriStr_3);
						break;
					}
					
					// Returns control to the main thread, where the dialog is closed and the
					// default is set; showing dialogs or toasts from this worker thread is not
					// allowed.
					copyFileHandler.sendEmptyMessage(0);
					
				}
			});
			t.start();
			
		}
	}

	
	private void uninstallRingtone(String dest, int position)  {
		currentClickedIndex = position;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		
		MyRingtone ringtone = mFilteredList.get(currentClickedIndex);
		String ringtoneUri = null;
		// Each branch clears the saved default name if it names this file, clears the flag, and
		// takes the stored URI before nulling it, because the URI is still needed to unset the
		// default after the delete.
		if (dest.equals("/melledex/ringtones/")) {
			
			if (prefs.getString("ringtone", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
				prefs.edit().putString("ringtone", "tttccc").commit();
			}
			
			ringtone.setInstallRingtone(false);
			ringtoneUri = ringtone.getRingtoneUri();
			ringtone.setRingtoneUri(null);
		} else if (dest.equals("/melledex/notifications/")) {
			
			if (prefs.getString("notification", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
				prefs.edit().putString("notification", "tttccc").commit();
			}
			
			ringtone.setInstallNotification(false);
			ringtoneUri = ringtone.getNotificationUri();
			ringtone.setNotificationUri(null);
		} else if (dest.equals("/melledex/alarms/")) {
			
			if (prefs.getString("alarm", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
				prefs.edit().putString("alarm", "tttccc").commit();
			}
			
			ringtone.setInstallAlarm(false);
			ringtoneUri = ringtone.getAlarmUri();
			ringtone.setAlarmUri(null);
		}
		boolean sdcardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdcardExist) {
			// Remove from sdcard
			String sdcardDir = Environment.getExternalStorageDirectory()
					.toString();
			boolean deleteSuccessfully = fileHandler
					.removeFileFromDest(sdcardDir + dest, ringtone
							.getRingtoneFilename());
			
			System.out.println("delete ringtone successfully? " + deleteSuccessfully);
			// Unset default ringtone
			if (deleteSuccessfully) {
				ringtoneHelper.unSetDefaultRingtone(ringtoneUri);
			}
		}
	}

	/**
	 * Called once the ringtone has been copied; sets it as default for the current type
	 */
	private void showMessageDidInstall() {
		new AlertDialog.Builder(this);
		// Uses the type code (1, 2 or 4) that applyOption stored before the copy began.
		setDefaultRingtone(currentInstallRingtoneType);
	}

	/** Set the default ringtone */
	private void setDefaultRingtone(int ringtoneType) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Reads the URI that the copy thread stored for this type, and records the file name under
		// the matching preference key that uninstallRingtone and the favorite methods later
		// compare against.
		MyRingtone ringtone = mFilteredList.get(currentClickedIndex);
		
		int toastId = R.string.toast_set_default_ringtone;
		switch (ringtoneType) {
		case 1:
			toastId = R.string.toast_set_default_ringtone;
			ringtoneHelper.setDefaultRingtone(ringtoneType, ringtone.getRingtoneUri());
			prefs.edit().putString("ringtone", ringtone.getRingtoneFilename()).commit();
			break;
		case 2:
			toastId = R.string.toast_set_default_notification;
			ringtoneHelper.setDefaultRingtone(ringtoneType, ringtone.getNotificationUri());
			prefs.edit().putString("notification", ringtone.getRingtoneFilename()).commit();
			break;
		case 4:
			toastId = R.string.toast_set_default_alarm;
			ringtoneHelper.setDefaultRingtone(ringtoneType, ringtone.getAlarmUri());
			prefs.edit().putString("alarm", ringtone.getRingtoneFilename()).commit();
			break;

		}
		Toast.makeText(this, toastId, 1000).show();
		
	}

	/**
	 * Open URL in the browser
	 * 
	 * @param urlPath
	 *            Url path to open
	 */
	private void openHTTPLink(String urlPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPath));
		startActivity(intent);

	}

	
	

	/** add Ad Mogo layout */
	
	private void addAdMogoLayout() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.main_layout);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
	}
	/**
	 * Goes through the whole list, not only favorites: every installed copy is removed from its
	 * folder, its URI is unset and its flag is cleared. The three preference keys are then reset
	 * to the marker in a single commit.
	 */
	private void uninstallAllRingtones() {
		String sdcardDir = Environment.getExternalStorageDirectory().toString();
		for (MyRingtone ringtone : ringtoneList) {			
			if (ringtone.isInstallAlarm()) {
				fileHandler.removeFileFromDest(sdcardDir + "/melledex/alarms/", ringtone.getRingtoneFilename());
				ringtoneHelper.unSetDefaultRingtone(ringtone.getAlarmUri());
				ringtone.setInstallAlarm(false);
			}
			
			if (ringtone.isInstallNotification()) {
				fileHandler.removeFileFromDest( sdcardDir + "/melledex/notifications/", ringtone.getRingtoneFilename());
				ringtoneHelper.unSetDefaultRingtone(ringtone.getNotificationUri());
				ringtone.setInstallNotification(false);
			}
			
			if (ringtone.isInstallRingtone()) {
				fileHandler.removeFileFromDest(sdcardDir + "/melledex/ringtones/", ringtone.getRingtoneFilename());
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
	/**
	 * Opens a share chooser with the share title as subject and the two text resources joined as
	 * the body.
	 */
	private void shareViaUtils() {
		String title = getString(R.string.share_title);
		String text_prefix = getString(R.string.share_text_prefix);
		String text_content = getString(R.string.share_text_content);
		
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
		
		intent.putExtra(android.content.Intent.EXTRA_TEXT,
				text_prefix+ text_content);
		startActivity(Intent.createChooser(intent, getTitle()));
		
		
	}
	
	/**
	 * Uses its own local publisher string, not the jb_author field read in onCreate; the market:
	 * search URI is handled by the store app.
	 */
	public void moreApps(View v) { 

		String jb_author = "Example+Tone+Studio";
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:\"" + jb_author+"\""));
		startActivity(browserIntent);
	}
	
	/**
	 * Public with a View parameter, so a layout onClick attribute can bind to it; it takes the
	 * same steps as the about button's listener.
	 */
	public void AboutFApp(View v) {
    	Intent i = new Intent(getApplicationContext(), AboutActivity.class);
    	startActivity(i);
    	//	postavi FAV sokove neaktivne
    	favrbut.setBackgroundResource(favNEAKTIAID);
    	aboutBtn.setBackgroundResource(infoIAID);
    	finish();
    	overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }
	

	/**
	 * Reads the whole file into a buffer sized by available() and decodes it with the default
	 * charset. A missing or unreadable file gives "", which Integer.valueOf in onActivityResult
	 * cannot parse.
	 */
	public String read(String fileName) {
		String content = "";
	    try {
	        FileInputStream fis = openFileInput(fileName);
	        byte[] input = new byte[fis.available()];
	        while (fis.read(input) != -1) {}
	        content =  content + (new String(input));
	        fis.close();
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    return content;
	}
	
	
	/**
	 * MODE_PRIVATE replaces any earlier content, so each write leaves exactly the given string.
	 */
	public void write(String cont, String fileName) {
	    String content = cont;
	    try {
	        FileOutputStream fos = openFileOutput(fileName,Context.MODE_PRIVATE);
	        fos.write(content.getBytes());
	        fos.close();
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}
	
	@Override
    public void onBackPressed() {
     				// Marks "1" in sokfile before returning to MasterActivity, and finishes this
     				// screen with the backward zoom animation.
     				Intent in = new Intent(getApplicationContext(), MasterActivity.class);

     				write("1","sokfile");
     				startActivity(in);
     				finish();
     				overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);

            super.onBackPressed();
    }
	
	//--------------------------------------------------------------------------------
	
	private static final int RINGTONE_CONTACT = 7;
	// Remember the clicked position in a file, then let the user pick a contact
    public void postContactR(int index){
        // The clicked index is written to kntFile rather than kept only in currentClickedIndex, so
        // it survives if the activity is recreated while the picker is open; onActivityResult
        // reads it back.
        final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        write(Integer.toString(index), "kntFile");
        startActivityForResult(intent, RINGTONE_CONTACT);
    }
    /**
     * Splits the path into folder and file name and looks for an exact name match in that asset
     * folder. For example, "muzika/a.mp3" lists "muzika" and looks for "a.mp3"; a bare name lists
     * the asset root, and any IOException gives false.
     */
    private static boolean assetExists(AssetManager assets, String name) {
    	 
        try {
           
            File f = new File(name);
            String parent = f.getParent();
            if (parent == null) {
                parent = "";
            }

            String fileName = f.getName();
            String[] assetList = assets.list(parent);
            if (assetList != null && assetList.length > 0) {
                for (String item: assetList) {
                    if (fileName.equals(item)) {
                        return true;
                    }
                }
            }

        } catch (IOException e) {}
        return false;
    }
    
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
 
        switch (reqCode) {
 
        case RINGTONE_CONTACT:
        	if (resultCode == Activity.RESULT_OK){
                
        		// Restores the grid index saved by postContactR; the contact id is the last path
        		// segment of the returned contact URI.
        		currentClickedIndex = Integer.valueOf(read("kntFile"));
        		
        		Uri contactData = data.getData();
        		String contactId = contactData.getLastPathSegment();
        		
        		Context mContext = getApplicationContext();
            	
        		ContentValues values = new ContentValues();
        		 
        		boolean isRingTone = false;
        		File dir;
        		// The copy goes to the public "Ringtones" folder when external storage is mounted,
        		// and to the app cache otherwise.
        		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        			dir = new File(Environment.getExternalStorageDirectory(),"Ringtones");
        		} else {
        			dir = mContext.getCacheDir();
        		}
        		
        		if (!dir.exists()) {
        			dir.mkdirs();
        		}
        		
        		MyRingtone ringtone2 = mFilteredList.get(currentClickedIndex);
        		
        		// create the file
        		final File file = new File(dir, ringtone2.getRingtoneFilename());
        		
        		 // An existing file with this name is reused as is; only a new file is filled from
        		 // the assets.
        		 if(!file.exists()) { 
        			 try {
        				 file.createNewFile();
        			 } catch (IOException e) {
        				 e.printStackTrace();
        			 }
        			 
        			 // copy the sound from assets into the file
        			 try {
 		                AssetManager assManager = mContext.getAssets();

 		                InputStream is = null;
 		                
 		               // The ringtone folder "muzika" is checked first; if the name is not there,
 		               // the file is opened from "tonovi", where the notifications are stored.
 		               boolean exists1 = assetExists(getAssets(), "muzika/"+ringtone2.getRingtoneFilename());
 		               if(exists1 == true)
 		                is = assManager.open("muzika/"+ringtone2.getRingtoneFilename());
 		               else
 		            	   is = assManager.open("tonovi/"+ringtone2.getRingtoneFilename());
 		                
 					   InputStream inputStream = new BufferedInputStream(is);
 		                OutputStream outputStream = new FileOutputStream( file);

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
        		String[] columns = new String[] {MediaStore.MediaColumns.DATA,		        		        				
                		MediaStore.Audio.Media._ID,
                		MediaStore.MediaColumns.TITLE,
                		MediaStore.MediaColumns.DISPLAY_NAME,
                		MediaStore.Audio.Media.IS_RINGTONE };
                // Looks for a media-store row whose DATA path is this file, so an existing
                // ringtone entry is reused instead of adding a second one.
                Cursor cursor = mContext.getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                        MediaStore.MediaColumns.DATA + " = ?",
                        new String[] { file.getAbsolutePath() }, null );
        		
        		if (cursor != null) {
        			int idColumn = cursor.getColumnIndex( MediaStore.Audio.Media._ID);
                    int fileColumn = cursor.getColumnIndex( MediaStore.Audio.Media.DATA);
                    int ringtoneColumn = cursor.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE);
        			
        			while (cursor.moveToNext()) {
        		        final String audioFilePath = cursor.getString(fileColumn);
        		        // Only rows flagged IS_RINGTONE = "1" count. Their URI is built from the
        		        // path-based media URI plus the row id and becomes the contact's
        		        // custom_ringtone.
        		        if (cursor.getString(ringtoneColumn) != null && cursor.getString(ringtoneColumn).equals("1")) {
        		        	final Uri hasUri = MediaStore.Audio.Media.getContentUriForPath(audioFilePath);
        		            final Uri fullUri = Uri.withAppendedPath(hasUri, cursor.getString(idColumn));
        		            isRingTone = true;
        		            values.put("custom_ringtone", fullUri.toString());
        		        }
        		    }
					
        			cursor.close();
        		
				 // When no ringtone row was found, any old row for this path is deleted and a new
				 // row marked as a ringtone is inserted; its URI is then used for the contact.
				 if (!isRingTone) {
        			// updated the media database
        			 mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        			 
        			 final Uri oldDropBoxUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        			 final ContentValues Newvalues = new ContentValues();
        			 getContentResolver().delete(oldDropBoxUri, MediaStore.MediaColumns.DATA + " = ?", new String[] { file.getAbsolutePath() });
        			 Newvalues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath() );
        			 Newvalues.put(MediaStore.MediaColumns.TITLE, ringtone2.getRingtoneFilename());
        			 Newvalues.put(MediaStore.MediaColumns.SIZE, file.length() );
        			 Newvalues.put(MediaStore.MediaColumns.MIME_TYPE,"audio/mp3");
        			 Newvalues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        			 Uri newUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        			 Uri inserted = getContentResolver().insert(newUri, Newvalues);
        			 if (inserted == null) return; // the media store refused the row: nothing is assigned
        			 String uriString = inserted.toString(); 
        			 
                      values.put("custom_ringtone", uriString);
                      Log.i("LOG", "uriString: " + uriString);
        		 }
        		}
        		
        		 // Writes custom_ringtone onto the picked contact's row, matched by the id taken
        		 // from the returned URI.
        		 mContext.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, "_id = ?", new String[] { String.valueOf(contactId) });
                 
                 final Cursor c = managedQuery(contactData, null, null, null, null);
     			 // The confirmation toast appears only when the picked contact can still be read
     			 // back.
     			 if (c.moveToFirst()) {
                     c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                
                     Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.set_as_contact_ringtone), Toast.LENGTH_LONG).show();

 			 }
        	}
            
            break;
        }
    }
        
    /**
     * Chooses the ContactsContract URI on ECLAIR and later, and the older People URI before it.
     */
    public Uri getContactContentUri(){
    	return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR ? ContactsContract.Contacts.CONTENT_URI : Contacts.People.CONTENT_URI;
    }
    
    // Collect favorite ringtones and remember each one's index in the full list.
    public void filterList() {
		// i is the full-list index and k the favorite count. For example, favorites at 2 and 5
		// give mFilteredList [item2, item5], with altRbr set to 2 and 5 on those shared objects.
		mFilteredList = new ArrayList<MyRingtone>();
		int i = 0;
		int k = 0;
		for (final MyRingtone item : ringtoneList) {
			if (item.isInstallFavorite()) {
				mFilteredList.add(ringtoneList.get(i));
	        	mFilteredList.get(k).setAltRbr(i);
				k = k+1;
			}
			i = i+1;
		}
		
	}
    // Write favorites back into the full list at their original positions.
    public void filterList_zasave() {
		// Each favorite goes back to the slot recorded by filterList; with altRbr values 2 and 5,
		// ringtoneList.set(2, …) and ringtoneList.set(5, …) are called.
		for(int q=0;q<mFilteredList.size();q++) {
			int pomk = mFilteredList.get(q).getAltRbr();
			ringtoneList.set(pomk, mFilteredList.get(q));
		}
		
	}
    // Pick the backgrounds belonging to the favorite ringtones.
    public void filterList_dugm() {
		// Must run after filterList, because the array sizes come from mFilteredList. For example,
		// favorites at 2 and 5 give bgSlikeNormal_fav = [bgSlikeNormal[2], bgSlikeNormal[5]].
		bgSlikeNormal_fav = new int[mFilteredList.size()];
		bgSlikeActive_fav = new int[mFilteredList.size()];
		bgSlike_fav = new int[mFilteredList.size()];
		bgSlikeNormal_7_fav = new int[nmb_melodija];
		int i = 0;
		int k = 0;
		for (final MyRingtone item : ringtoneList) {
			if (item.isInstallFavorite()) {
				bgSlikeNormal_fav[k] = bgSlikeNormal[i];
				bgSlikeActive_fav[k] = bgSlikeActive[i];
				bgSlike_fav[k] = bgSlike[i];
				bgSlikeNormal_7_fav[k] = bgSlikeNormal[i];
				k = k+1;
			}
			i = i+1;
		}
	}
    
	/**
	 * True when any WIFI or MOBILE network is both connected and available; false when the
	 * ConnectivityManager is missing.
	 */
	public boolean isOnline() {
		boolean connected = false;
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				if (ni.getTypeName().equalsIgnoreCase("WIFI"))
					if (ni.isConnected())
						if (ni.isAvailable())
							connected = true;
				if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
					if (ni.isConnected())
						if (ni.isAvailable())
							connected = true;
			}
		}

		return connected;
	}

	// Handles a click on one of the slider buttons of a grid item
	public void applyOption(int option, int index) {
		// option follows the slot order of slide_statusi: 0 ringtone, 1 contact, 2 notification, 3
		// alarm, 4 favorite. Options 0, 2 and 3 toggle: an installed sound is removed, otherwise
		// its type code is stored and it is installed.
		MyRingtone ringtone = mFilteredList.get(index);
		Intent in = new Intent(getApplicationContext(), MasterActivity.class);
		switch (option) {
		case 0://rington
			if (ringtone.isInstallRingtone()) {
				uninstallRingtone("/melledex/ringtones/", index);
				Toast.makeText(this, R.string.toast_uninstall_ringtone, 1000).show();
			} else {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				currentInstallRingtoneType = 1;
				installRingtone("/melledex/ringtones/", index);
			}
			break;
		case 1://contact
			postContactR(index);
			break;
		case 2://notification
			if (ringtone.isInstallNotification()) {
				uninstallRingtone("/melledex/notifications/", index);
				Toast.makeText(this, R.string.toast_uninstall_notification, 1000).show();
			} else {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				// Option 2 maps to type code 2, but option 3 maps to 4; these codes must match the
				// cases in installRingtone and setDefaultRingtone.
				currentInstallRingtoneType = 2;
				installRingtone("/melledex/notifications/", index);
			}
			break;
		case 3://alarm
			if (ringtone.isInstallAlarm()) {
				uninstallRingtone("/melledex/alarms/", index);
				Toast.makeText(this, R.string.toast_uninstall_alarm, 1000).show();
			} else {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				currentInstallRingtoneType = 4;
				installRingtone("/melledex/alarms/", index);
			}
			break;
			
	case 4://favorite
				
				if (ringtone.isInstallFavorite()) {
					
					// unsetFavorite restarts the activity, so this item disappears from the grid
					// once the new instance loads.
					unsetFavorite(index);
					Toast.makeText(this, R.string.unset_as_favorite_ringtone, 1000).show();
					
				} else {
					
					
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
					currentInstallRingtoneType = 1;
					
					setFavorite(index);
					Toast.makeText(this, R.string.set_as_favorite_ringtone, 1000).show();
				}
			break;
		}
	}
		
	
	
	// Drawables for the slider buttons of the given grid item
	public int[] slide_statusi(int index) {
		Resources res = getResources();
		// Slot order matches applyOption's action codes. Slots 1 and 5 always hold the contact
		// drawable.
		int[] ImnMeni = new int[6];
		
		MyRingtone ringtone = mFilteredList.get(index);
		
		int stavka_r = 0;
		int stavka_n = 0;
		int stavka_a = 0;
		int stavka_f = 0;
		
		int stavka_0 = R.drawable.set_contact_1;
		int stavka_7 = R.drawable.set_contact_1;
		
		// Each slot gets the _2 drawable when its flag is set and _1 otherwise. For example, a
		// sound installed only as an alarm and marked favorite gives [set_ring_1, set_contact_1,
		// set_sms_1, set_alarm_2, set_fav_2, set_contact_1].
		if (ringtone.isInstallRingtone()) {
			stavka_r = R.drawable.set_ring_2;
		} else {
			stavka_r = R.drawable.set_ring_1;
		}
		if (ringtone.isInstallNotification()) {
			stavka_n = R.drawable.set_sms_2;
		} else {
			stavka_n = R.drawable.set_sms_1;
		}
		if (ringtone.isInstallAlarm()) {
			stavka_a = R.drawable.set_alarm_2;
		} else {
			stavka_a = R.drawable.set_alarm_1;
		}
		if (ringtone.isInstallFavorite()) {
			stavka_f = R.drawable.set_fav_2;
		} else {
			stavka_f = R.drawable.set_fav_1;
		}
		
		ImnMeni[0] = stavka_r;
		ImnMeni[1] = stavka_0;
		ImnMeni[2] = stavka_n;
		ImnMeni[3] = stavka_a;
		ImnMeni[4] = stavka_f;
		ImnMeni[5] = stavka_7;
		
	
		return ImnMeni;
	}
	
	
	/**
	 * Set in onCreate from the MobileCore id resource.
	 */
	static String MOBC_HASH;
	
	private void LoadFacebook10Ad() {
        // Starts loading right away; the instance is kept in a field so onDestroy can release it.
        facebookInterstitial10 = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.Facebook10ID));
        facebookInterstitial10.loadAd();
 
    }
    private void LoadFacebookSetAsAd() {
        facebookInterstitialSetAs = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.FacebookSetAsID));
        facebookInterstitialSetAs.loadAd();
 
    }
    //-----------------------AdMob---------------------------------
    private void LoadAdMobSetAsAd() {
        adMobInterstitialSetAs = new InterstitialAd(this);
        adMobInterstitialSetAs.setAdUnitId(getResources().getString(R.string.AdMobSetAsID));
        // After the ad is closed, a new one is requested at once, so the next showing does not
        // wait for a load.
        adMobInterstitialSetAs.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
 
        requestNewInterstitial();
 
    }
private void requestNewInterstitial() {
    	
        // A plain request with no targeting options, reused both for the first load and for each
        // reload after a close.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
 
        adMobInterstitialSetAs.loadAd(adRequest);//Load ad
    }
	
    /**
     * Same navigation pattern as the home button: switch the tab drawables, open the notifications
     * screen and finish this one.
     */
    private void StartSMSActivity() {
    	favrbut.setBackgroundResource(favNEAKTIAID);
    	notbut.setBackgroundResource(pozNAID);
    	Intent in = new Intent(getApplicationContext(), SmsActivity.class);
    	startActivity(in);
    	finish();
    	overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
	}


//-------------------------------------------------------------------
	
    
    
	public void OpenOptionsActivity(int position) {
    	   // Passes the grid position as the "position" extra and finishes this screen, so it is
    	   // rebuilt when the user comes back.
    	   Intent intent = new Intent(this, FavOptions.class);
    	   intent.putExtra("position", position);
    	   startActivity(intent);
    	   finish();
    	}
	public void MobCoreInit() {	
				// The listener is registered before MobileCore.init, so it is already in place for
				// the events that init produces. The interstitial is loaded when init succeeds and
				// loaded again after each dismissal that carries the DEFAULT trigger.
				MobileCore.setAdUnitEventListener(new AdUnitEventListener() {
		            @Override
		            public void onAdUnitEvent(MobileCore.AD_UNITS adUnit, AdUnitEventListener.EVENT_TYPE eventType, MobileCore.AD_UNIT_TRIGGER... trigger) {
		                if (adUnit == MobileCore.AD_UNITS.INTERSTITIAL && eventType == AdUnitEventListener.EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED) {
		                    //here reload inters.
		                	MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
		                }
		                if (adUnit == MobileCore.AD_UNITS.INTERSTITIAL && eventType == AdUnitEventListener.EVENT_TYPE.AD_UNIT_DISMISSED) {
		                    //here trigger is the array of triggers that happend
		                    for(MobileCore.AD_UNIT_TRIGGER myTrigger : trigger) {
		                        if (myTrigger.equals(MobileCore.AD_UNIT_TRIGGER.DEFAULT)) {
		                            MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
		                        }
		                    }
		                    
		                }
		                
		            }
		            
		            
		        });
				MobileCore.init(FavoriteActivity.this, getResources().getString(R.string.Mc_Int_ID), MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
	}
}

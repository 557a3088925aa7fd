/*
 * Lists audio clips bundled in the app's assets in a grid and lets the user install each one as
 * ringtone, notification sound or alarm, assign it to a contact, or mark it as a favorite.
 * onCreate builds ringtoneList through prepareRingtone: on the first launch it reads the "muzika"
 * and "tonovi" asset folders, and afterwards it reads the list that onPause saved to
 * "tttringtone.setting" through FileHandler. applyOption records the clicked index and the
 * RingtoneManager type in fields. The install methods then copy the file on a background thread
 * and pass control to copyFileHandler, which sets the system default on the main thread. The
 * activity also loads Facebook, AdMob and MobileCore interstitials in onCreate and shows one of
 * them when Back is pressed.
 */
package melledex.proj;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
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
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.AD_UNIT_TRIGGER;
import com.ironsource.mobilcore.MobileCore.LOG_TYPE;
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

public class MasterActivity extends Activity {
	//	************************************************************	
	//CORE VARIABLES
	public int positionSelected = 0;
	
	/**
	 * Set to true only in onBackPressed, just before a MobileCore interstitial is shown; the
	 * dismissal listener in MobCoreInit reads it to finish the activity once that ad closes.
	 */
	public boolean isMobCoreExit = false;
	
	/**
	 * Request code for the contact picker started in postContactR; onActivityResult handles only
	 * this code.
	 */
	private static final int RINGTONE_CONTACT = 7;
	
	String nameAplk;
	String idAplikacije;
	
	/**
	 * Index into ringtoneList shared by the install thread, setDefaultRingtone, the favorite
	 * methods and onActivityResult; it stays -1 until one of the position-taking methods or
	 * onActivityResult sets it.
	 */
	private int currentClickedIndex = -1;// setting of ringtone/notification/alarm to this index
	/**
	 * Holds one of the RingtoneManager TYPE_ constants; the starting value matches none, so the
	 * install thread's switch does nothing until applyOption stores a type.
	 */
	private int currentInstallRingtoneType = -111; 
	   
		/** Content URI for the contacts; older versions use the People table. */
	    public Uri getContactContentUri() {
	        // On ECLAIR and later the ContactsContract table is used; older platforms fall back to
	        // the deprecated People table.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
	            return ContactsContract.Contacts.CONTENT_URI;
	        } else {
	            return android.provider.Contacts.People.CONTENT_URI;
	        }
	    }

	/**
	 * Display names from ringtone_sys_name_list, loaded in onCreate.
	 */
	private String[] ImnMelodija;
	
	private int intrJdnpt79;
	
    Button favrbut;
    Button notbut;
	Button aboutBtn;
	Button moreappsBtn;
    Button btn;
    Button homeBtn;
	/**
	 * Drawable id of the home button's normal image; it is applied to the home button whenever
	 * this screen hands over to another activity.
	 */
	int pozNID;
    /**
     * Drawable id applied to the notification button in StartSMSActivity.
     */
    int pozNAID ;

    /**
     * Drawable id applied to the about button before AboutActivity starts.
     */
    int infoIAID ;

		/**
		 * Drawable id applied to the favorite button before FavoriteActivity starts.
		 */
		int favIAID ;


    /**
     * One drawable id per grid position. Ringtone slots get numbered images and notification slots
     * share one image; all of them are handed to MainTastAdapter.
     */
    private int[] bgSlikeNormal;
    private int[] bgSlikeActive;
    private int[] bgSlike;
    private int[] bgSlikeNormal_2;

    /**
     * Overlay images per position: transparent when idle and the equalizer animation when active.
     */
    private int[] anmSlikeNormal;
    private int[] anmSlikeNormal_2;
    private int[] anmSlikeActive;

    /**
     * Per-position state array, all zeros at start, shared with the adapter.
     */
    private int[]pozSlide;
    
    public Typeface tf;
    
    String jb_author;

    /**
     * Timing fields that none of the shown methods set or read.
     */
    long lastDown;
    long lastDuration;
//    *************************************************************************************************************************
//SECTION: INTRO ADS
//    *************************************************************************************************************************
//Intro Ad Instances   
        public InterstitialAd adMobInterstitialSetAs; 
        
//FACEBOOK INTERSTITIAL
public com.facebook.ads.InterstitialAd facebookInterstitialSetAs;

/**
 * Facebook interstitial shown in onBackPressed when it has loaded.
 */
public com.facebook.ads.InterstitialAd facebookInterstitialBack;

public com.facebook.ads.InterstitialAd facebookInterstitial10;

/**
 * MobileCore id read from resources in onCreate just before MobCoreInit runs.
 */
static String MOBC_HASH;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//************************************************************************************************************************
		//SECTION: AD INIT
		//************************************************************************************************************************			
		LoadFacebookBackAd();
		
				// The three Facebook interstitials and the AdMob one start loading here, before
				// the layout exists, so they have the whole session to finish loading.
				LoadFacebook10Ad();
		
				LoadFacebookSetAsAd();	
				
				LoadAdMobSetAsAd();
				
				//MobCore
				MOBC_HASH = getResources().getString(R.string.Mc_Int_ID);
								// The MobileCore event listener is registered inside MobCoreInit
								// before init is called, so the init-success event can trigger the
								// first interstitial load.
								MobCoreInit();
		//************************************************************************************************************************
		//SECTION: ACTIVITY INIT
		//************************************************************************************************************************								
		this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		// The no-title request just above must come before setContentView, because Android rejects
		// window features requested after content is added.
		this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN );
		ImnMelodija = getResources().getStringArray(R.array.ringtone_sys_name_list);
		jb_author = getResources().getString(R.string.jb_author);
		//************************************************************************************************************************
		//SECTION: SETTING FILE READ
		//************************************************************************************************************************									
		setContentView(R.layout.master_ly);
		
		
		// The "firstrun" flag defaults to true, so this block runs only until the flag is
		// committed as false, which normally means once per install.
		SharedPreferences settings1 = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
		boolean firstrun = settings1.getBoolean("firstrun", true);
		if(firstrun){
			//Application Core Load variable
			write("0", "aclnFile");
			write("0", "adcol_vred");
			write("0", "kntFile");
					// sokfile starts at "1" while the other three files start at "0";
					// onBackPressed writes the same values again.
					write("1", "sokfile");
			// commit writes synchronously, so the flag is stored before the rest of onCreate
			// continues.
			getSharedPreferences("PREFERENCE", MODE_PRIVATE)
	        .edit()
	        .putBoolean("firstrun", false)
	        .commit();
			
		} //end: if first run
		
		nameAplk = getResources().getString(R.string.app_name);
		idAplikacije = getResources().getString(R.string.app_id);
		String brZv_r = getResources().getString(R.string.nmb_melodija);
		String brZv_n = getResources().getString(R.string.nmb_melodija_n);
		// The clip counts come from string resources; Integer.valueOf throws NumberFormatException
		// if either one isn't numeric. For example, 20 ringtones and 5 notifications give
		// nmb_melodija 25: slots 0 to 19 are ringtones and 20 to 24 are notifications.
		nmb_ringtonova = Integer.valueOf(brZv_r.toString());
		
		nmb_notifikacija = Integer.valueOf(brZv_n.toString());
		nmb_melodija = nmb_ringtonova + nmb_notifikacija;
		
		bgSlikeNormal = new int[nmb_melodija];
		// nmb_melodija minus nmb_notifikacija equals nmb_ringtonova, so slot y gets drawable
		// "regular_(y+1)". For example, y=0 looks up "regular_1". getIdentifier returns 0 when no
		// drawable has that name.
		for(int y=0; y<nmb_melodija-nmb_notifikacija; y++){
			String pozSlikeID = "regular_" + (y+1);
			int pozResID;
			pozResID = getResources().getIdentifier(pozSlikeID, "drawable", this.getPackageName());		
			bgSlikeNormal[y] = pozResID;
			}//end for
		
		bgSlikeActive = new int[nmb_melodija];
		for(int y=0; y<nmb_melodija-nmb_notifikacija; y++){
			String pozSlikeID = "click_" + (y+1);
			int pozResID;
			pozResID = getResources().getIdentifier(pozSlikeID, "drawable", this.getPackageName());		
			bgSlikeActive[y] = pozResID;
			}//end for		
		//next button
		bgSlike = new int[nmb_melodija];
		for(int y=0; y<nmb_melodija-nmb_notifikacija; y++){
			String pozSlikeID = "button_item_" + (y+1);
			int pozResID;
			pozResID = getResources().getIdentifier(pozSlikeID, "drawable", this.getPackageName());		
			bgSlike[y] = pozResID;
			}//end for
		
		//notif notification type	
		for(int y=nmb_ringtonova; y<nmb_melodija; y++){
			String pozSlikeID = "sms_regular";
			int pozResID;
			pozResID = getResources().getIdentifier(pozSlikeID, "drawable", this.getPackageName());		
			bgSlikeNormal[y] = pozResID;
			}//end for		
		
		for(int y=nmb_ringtonova; y<nmb_melodija; y++){
			String pozSlikeID = "sms_click";
			int pozResID;
			pozResID = getResources().getIdentifier(pozSlikeID, "drawable", this.getPackageName());		
			bgSlikeActive[y] = pozResID;
			}//end for		
		
		for(int y=nmb_ringtonova; y<nmb_melodija; y++){
			String pozSlikeID = "button_item";
			int pozResID;
			pozResID = getResources().getIdentifier(pozSlikeID, "drawable", this.getPackageName());		
			bgSlike[y] = pozResID;
			}//end for		
					
		// A second copy of the normal images. onPause resets bgSlikeNormal but leaves this array
		// as it is.
		bgSlikeNormal_2 = new int[nmb_melodija];
		for(int y=0; y<nmb_melodija-nmb_notifikacija; y++){
			String pozSlikeID = "regular_" + (y+1);
			int pozResID;
			pozResID = getResources().getIdentifier(pozSlikeID, "drawable", this.getPackageName());		
			bgSlikeNormal_2[y] = pozResID;
			}//end for
		//notif notification type	
		for(int y=nmb_ringtonova; y<nmb_melodija; y++){
			String pozSlikeID = "sms_regular";
			int pozResID;
			pozResID = getResources().getIdentifier(pozSlikeID, "drawable", this.getPackageName());		
			bgSlikeNormal_2[y] = pozResID;
			}//end for		
		

		// Every position starts with a transparent overlay in both idle arrays.
		anmSlikeNormal = new int[nmb_melodija];
		anmSlikeNormal_2 = new int[nmb_melodija];
		for(int y=0; y<nmb_melodija; y++){
			int pozResID;
			pozResID = android.R.color.transparent;		
			anmSlikeNormal[y] = pozResID;
			anmSlikeNormal_2[y] = pozResID;
			}//end for		

		anmSlikeActive = new int[nmb_melodija];
		// Every position gets the same "eq_animation" drawable as its active overlay.
		for(int y=0; y<nmb_melodija; y++){
			String pozSlikeID = "eq_animation";
			int pozResID;
			pozResID = getResources().getIdentifier(pozSlikeID, "drawable", this.getPackageName());		
			anmSlikeActive[y] = pozResID;
			}//end for		
		//clicked button		
		pozSlide = new int[nmb_melodija];
		for(int y=0; y<nmb_melodija; y++){
			pozSlide[y]=0;
			}
		
		// addAdMogoLayout only looks up the main layout and builds layout parameters; it adds no
		// view.
		addAdMogoLayout();

		//************************************************************************************************************************
		//SECTION: ACTIVITY INIT
		//************************************************************************************************************************								
		fileHandler = new FileHandler(this);
		// fileHandler, created just above, and ringtoneHelper must exist before prepareRingtone
		// and the install methods run, since those methods call both helpers.
		ringtoneHelper = new SmsPodrs(this);

		// ************************************************************************************************************************		
		//	SECTION: INIT LIST
		//************************************************************************************************************************							
        prepareRingtone();
        
        gridView = (GridView)findViewById(R.id.main_view);
        
        // The adapter is built only when a list was obtained; it receives all the image arrays and
        // both counts so it can tell ringtone rows from notification rows.
        if(ringtoneList != null){
			adapter = new MainTastAdapter(
		        this,
		        ringtoneList,
		        bgSlikeActive,
		        bgSlikeNormal,
		        bgSlike,
		        bgSlikeNormal_2,
		        nmb_ringtonova,
		        nmb_notifikacija,
		        anmSlikeNormal,
		        anmSlikeActive,
		        anmSlikeNormal_2,
		        pozSlide);
				
			gridView.setAdapter(adapter);
			}

        //********************************************************************************************************************
        //****************************************************************************************************************
        
        //TITLE UPDATE
tf = Typeface.createFromAsset(getAssets(), "fonts/coolveticarg.ttf");       				
        // The title uses the font loaded from assets just above; the same Typeface is reused for
        // every button.
        final TextView mainTxt = (TextView) findViewById(R.id.main_title);
        mainTxt.setTypeface(tf);
                
        //HOME BUTTON      
        homeBtn = (Button) findViewById(R.id.homeButton);
        homeBtn.setTypeface(tf);
        homeBtn.setClickable(true);
        // Resource names ending in "_2" are the highlighted button images and names ending in "_1"
        // are the normal ones; the ids are kept in fields for the click handlers.
        String pozHomeActID = "ringtones_2";
	int pozAID = getResources().getIdentifier(pozHomeActID, "drawable", this.getPackageName());		
	String pozHomeNormID = "ringtones_1";
	pozNID = getResources().getIdentifier(pozHomeNormID, "drawable", this.getPackageName());		
                       String pozNotActID = "sms_2";
    pozNAID = getResources().getIdentifier(pozNotActID, "drawable", this.getPackageName());		

    String infoSActID = "about_2";
    infoIAID = getResources().getIdentifier(infoSActID, "drawable", this.getPackageName());		

            	String favSActID = "favorite_2";
	favIAID = getResources().getIdentifier(favSActID, "drawable", this.getPackageName());		
	
	// The home button starts highlighted because this activity is the home screen.
	homeBtn.setBackgroundResource(pozAID);
	
        //MOREAPPS BUTTON
        moreappsBtn = (Button) findViewById(R.id.moreappsButton);
        moreappsBtn.setTypeface(tf);
        moreappsBtn.setClickable(true);
        
        //ABOUT BUTTON
        aboutBtn = (Button) findViewById(R.id.aboutButton);
        aboutBtn.setTypeface(tf);
        aboutBtn.setClickable(true);
        
        TextView txtGhost = (TextView) findViewById(R.id.main_title);
        txtGhost.setTypeface(tf, Typeface.BOLD);
        
        //FAVORITE BUTTON
        favrbut = (Button) findViewById(R.id.favorbtn);
        favrbut.setTypeface(tf);
        favrbut.setClickable(true);  
        
        //NOTIFICATION BUTTON
        notbut = (Button) findViewById(R.id.notifbtn);
        notbut.setTypeface(tf);
        notbut.setClickable(true);
        
        //notif button
        notbut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// StartSMSActivity swaps the button images, opens SmsActivity and finishes this
            	// activity.
            	StartSMSActivity();
            	
            	
            }
        });
        
        homeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	
				// With FLAG_ACTIVITY_SINGLE_TOP, if this activity is already on top of the stack,
				// Android delivers the intent to it instead of creating another instance.
				Intent myIntent = new Intent(MasterActivity.this, MasterActivity.class);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(myIntent);
            }
        });
        
         favrbut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

				// the next activity (it's a class name that extends Activity and is defined in your manifest)
				Intent in = new Intent(getApplicationContext(), FavoriteActivity.class);

				// The new activity starts first; the backgrounds are swapped and this activity is
				// finished afterwards, so returning from favorites creates a fresh MasterActivity.
				startActivity(in );

				//BUTTON ANIMACIJA!
				homeBtn.setBackgroundResource(pozNID);
                favrbut.setBackgroundResource(favIAID);
														finish();

				// overridePendingTransition has effect only when it is called right after
				// startActivity or finish, which is why it comes last.
				overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
			}

        });

         aboutBtn.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {

				// the next activity (it's a class name that extends Activity and is defined in your manifest)
				Intent in = new Intent(getApplicationContext(), AboutActivity.class);

				startActivity(in);
                 // Same hand-over as the favorite button: reset home, highlight about, finish,
                 // zoom transition.
                 homeBtn.setBackgroundResource(pozNID);

                 aboutBtn.setBackgroundResource(infoIAID);
				finish();
				overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
             }

         });
        	 
			// A tap stores the position in the public field positionSelected, shows it in a toast
			// and tells the adapter its data changed so the grid rebinds its rows.
			gridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					positionSelected = position;
					Toast.makeText(MasterActivity.this, "SACEKUSA: " + positionSelected,
						Toast.LENGTH_SHORT).show();

					((BaseAdapter)gridView.getAdapter()).notifyDataSetChanged();
			}
			});

         // The banner becomes visible when an ad loads and is removed from the layout with GONE
         // when loading fails, so a failed ad takes up no space.
         AdView mAdView = (AdView) findViewById(R.id.AdMobBanner);

         // Initiate a generic request.
         AdRequest adRequest = new AdRequest.Builder().build();
         // Load the adView with the ad request.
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
	public void onStart() {
		super.onStart();
		System.out.println("onStart");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean firstRun = prefs.getBoolean("tttfirst_run", true);
	}
	
	/**
	 * Pausing stops the adapter's player and saves ringtoneList; it also sets "tttsetting_exist"
	 * so the next prepareRingtone reads the saved file instead of the assets.
	 */
	@Override
	public void onPause() {
		super.onPause();
		System.out.println("onPause!");
		adapter.getRingtonePlayer().stop();
		saveRingtoneSetting();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.edit().putBoolean("tttsetting_exist", true).commit();

//		Default stanje slika
		for(int y=0; y<nmb_ringtonova; y++){
			String pozSlikeID = "regular_" + (y+1);
			int pozResID;
			pozResID = getResources().getIdentifier(pozSlikeID, "drawable", this.getPackageName());		
			bgSlikeNormal[y] = pozResID;
			}//end for

//		Default stanje animacija
		for(int y=0; y<nmb_melodija; y++){
			int pozResID;
			pozResID = android.R.color.transparent;		
			anmSlikeNormal[y] = pozResID;
			}//end for
	  
		adapter.notifyDataSetChanged();
		
	} 
	
	@Override
	protected void onResume() {
	    super.onResume();
	    
	}

    /**
     * The Facebook interstitials are destroyed before super.onDestroy, and any install dialog that
     * is still showing is dismissed so it doesn't outlive the activity's window.
     */
    @Override
    public void onDestroy() {
 
     //Deallocating all the banners of the class 
        if (facebookInterstitial10 != null) 
            facebookInterstitial10.destroy();   
         if (facebookInterstitialBack != null) 
            facebookInterstitialBack.destroy();   
         if (facebookInterstitialSetAs != null) 
            facebookInterstitialSetAs.destroy();   
                
        super.onDestroy();
          System.out.println("onDestroy");
          if(progressD != null && progressD.isShowing()) {
              progressD.dismiss();
	          }
          finish();
    	
    }
    

	/**
	 * Marks the clip at position as a favorite. If the stored "ringtone" preference names this
	 * clip's file, that preference is first reset to the same default value getString uses when
	 * the key is missing.
	 */
	private void setFavorite(int position) {
        //setting as favorite
		currentClickedIndex = position;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
        
		if(prefs.getString("ringtone", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
			prefs.edit().putString("ringtone", "tttccc").commit();//store setting	
        	
		}
        
        
		Toast.makeText(this, R.string.set_as_favorite_ringtone, Toast.LENGTH_SHORT).show();
		System.out.println("mmm1 = " + currentClickedIndex + "\ndravo = "+ currentClickedIndex);
		ringtone.setInstallFavorite(true);
	}
	
	/**
	 * Mirror of setFavorite: it applies the same preference reset and then clears the favorite
	 * flag.
	 */
	private void unsetFavorite(int position) {
        //unsetting as favorite
		currentClickedIndex = position;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		if(prefs.getString("ringtone", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
			prefs.edit().putString("ringtone", "tttccc").commit();//store setting	
			}

		Toast.makeText(this, R.string.unset_as_favorite_ringtone, Toast.LENGTH_SHORT).show();
		System.out.println("mmm1 = " + currentClickedIndex + "\ndravo = "+ currentClickedIndex);
		ringtone.setInstallFavorite(false);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back branch is empty, so every key, back included, goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			}
	return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Builds ringtoneList. With no saved setting it reads clips from assets; otherwise it restores
	 * them from the file that onPause wrote.
	 */
	private void prepareRingtone() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean setting_file_exist = prefs.getBoolean("tttsetting_exist", false);
		
		
		// The flag is false until the first onPause sets it, so this asset scan runs on the first
		// launch and after app data is cleared.
		if(setting_file_exist == false){ 
			System.out.println("file not exists!");
			
			//PREPARE RINGTONES AND NOTIFiCATIONS
			
			String r_brZv = getResources().getString(R.string.nmb_melodija);
			Integer nmb_ringtona = Integer.valueOf(r_brZv.toString());
			String n_brZv = getResources().getString(R.string.nmb_melodija_n);
			Integer not_br_melodija = Integer.valueOf(n_brZv.toString());
            String dirFrom = "muzika";
            Resources res = getResources(); //if you are in an activity
            AssetManager am = res.getAssets();
            ringtoneList = new ArrayList<MyRingtone>();
            ArrayList<String> tempList = new ArrayList<String>();
            ArrayList<String> tempList2 = new ArrayList<String>();
            MyRingtone ringtone;
            try {
                String[] files = am.list(dirFrom);
                String[] names_ringt = getResources().getStringArray(R.array.ringtone_sys_name_list);
                String[] names_not = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
                // names holds ringtone names in slots 0 to nmb_ringtonova-1 and notification names
                // after them. Both string arrays must hold at least as many entries as their
                // counts, or the copy loops throw ArrayIndexOutOfBoundsException.
                String[] names = new String[nmb_melodija];
                
		for(int g=0; g< nmb_ringtonova; g++){
			names[g] = names_ringt[g];
		}
		
		for(int g=nmb_ringtonova; g< nmb_melodija; g++){
			names[g] = names_not[g-nmb_ringtonova];
		}
		
                // The extension is the part after the last dot. "song.mp3" splits into
                // ["song","mp3"] and is accepted. A name with no dot is compared whole, and only
                // mp3, wav and wma pass, in any letter case.
                for (String file : files) {
                    String temp[] = file.split("\\."); //secam se double backslash pa tacka jer je to specijalan karakter, dva trebaju
                    if (temp[temp.length - 1].equalsIgnoreCase("mp3") || // da bi prepoznao tacku, ne znam zasto
                            temp[temp.length - 1].equalsIgnoreCase("wav") ||
                            temp[temp.length - 1].equalsIgnoreCase("wma")) {
                        tempList.add(file);
                    }
                }
                
                // Ringtones are added only when the audio files in "muzika" match the ringtone
                // count exactly; with any mismatch the list gets no ringtone entries. File i is
                // paired with name i in the order that list returned.
                if(tempList.size() == (names.length - not_br_melodija)){
                    for(int i = 0; i< (names.length - not_br_melodija); i++){
                ringtone = new MyRingtone(tempList.get(i), names[i]);
                ringtoneList.add(ringtone);
                }//end for
              }
           //PREPARE NOTIFICATIONS
           dirFrom = "tonovi";
           // Notification clips come from the separate "tonovi" folder and use the same extension
           // filter.
           am = res.getAssets();
           files = am.list(dirFrom);
           String[] names_tonovi = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
           
           for (String file : files) {
               String temp[] = file.split("\\."); //secam se double backslash pa tacka jer je to specijalan karakter, dva trebaju
               if (temp[temp.length - 1].equalsIgnoreCase("mp3") || // da bi prepoznao tacku, ne znam zasto
                       temp[temp.length - 1].equalsIgnoreCase("wav") ||
                       temp[temp.length - 1].equalsIgnoreCase("wma")) {
                   tempList2.add(file);
                   
               }
           }
           
           // As with ringtones, notification clips are added only when the file count equals the
           // number of notification names.
           if(tempList2.size() == (names_tonovi.length)){
           // i runs from nmb_ringtonova+1 to nmb_ringtonova+count, so i-nmb_ringtonova-1 walks 0
           // to count-1. For example, with 20 ringtones and 5 clips, i goes from 21 to 25 and
           // reads indices 0 to 4.
           for(int i = nmb_ringtonova + 1; i<= (names_tonovi.length + nmb_ringtonova); i++){ //shift for 1!
               ringtone = new MyRingtone(tempList2.get(i - nmb_ringtonova - 1), names_tonovi[i - nmb_ringtonova - 1]);
	       ringtoneList.add(ringtone);
               }//end for
       		} //end if
                
            } catch (IOException e) {
                // A failed asset listing is only printed; ringtoneList keeps the entries added
                // before the failure.
                e.printStackTrace();
            }

	
		}//end: if setting exists
		
		else{
			System.out.println("file exists!");
			loadRingtoneSetting(); // set all fields in list
			}
		System.out.println("ringtoneList size = " + ringtoneList.size());
	}
	
	private void loadRingtoneSetting() {
		// The saved list replaces ringtoneList entirely, including its install flags, URIs and
		// favorites; the name arrays are then rebuilt in the same order that prepareRingtone uses.
		ringtoneList = fileHandler.loadDataListFromFile("tttringtone.setting");
		String[] names_ringt = getResources().getStringArray(R.array.ringtone_sys_name_list);
        String[] names_not = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
        String[] names_all = new String[nmb_melodija];
        
		for(int g=0; g< nmb_ringtonova; g++){
			names_all[g] = names_ringt[g];
		}
		
		for(int g=nmb_ringtonova; g< nmb_melodija; g++){
			names_all[g] = names_not[g-nmb_ringtonova];
		}
		
		// The saved list's display names are replaced with the current resource names, so a
		// renamed entry in the string arrays shows up without discarding saved install flags. A
		// saved list shorter than the names keeps its own rows.
		for(int g=0; g<names_all.length && g<ringtoneList.size(); g++){
			if(!((ringtoneList.get(g)).getCustomizedName().equals(names_all[g]) ))
			{
				(ringtoneList.get(g)).setCustomizedName(names_all[g]);
			}
		}	
	}
	
	/**
	 * Writes the whole list, with every flag and URI, to the same file that loadRingtoneSetting
	 * reads.
	 */
	private void saveRingtoneSetting() {
		fileHandler.saveDataListToFile(ringtoneList, "tttringtone.setting");
	}

	
	/**
	 * Installs the clip at the current currentClickedIndex. The flag matching dest is set before
	 * the storage check, so it stays set even when external storage is not mounted.
	 */
	private void installRingtone(String dest) {
		final MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		if(dest.equals("/melledex/ringtones/")) {
			ringtone.setInstallRingtone(true);
		}else if(dest.equals("/melledex/notifications/")) {
			ringtone.setInstallNotification(true);
		}else if(dest.equals("/melledex/alarms/")) {
			ringtone.setInstallAlarm(true);
		}
		
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   //检查SD卡是否存在  

		if(sdCardExist) {
			// Destination folders sit under the external storage root, for example root +
			// "/melledex/ringtones/", and mkdirs creates any missing parents.
			final String destPath = Environment.getExternalStorageDirectory().toString() + dest;
			File f = new File(destPath);
			if(!f.exists()) {
				f.mkdirs();
			}

			String title = getString(R.string.progress_dialog_title_wait);
			String message = getString(R.string.progress_dialog_message_installing);
			// The dialog is indeterminate and can't be cancelled; it stays up until
			// copyFileHandler dismisses it when the thread finishes.
			progressD = ProgressDialog.show(this, title, message, false, false);

			// The file copy and the media registration run off the main thread; the only way back
			// to the UI is the empty message sent to copyFileHandler at the end.
			new Thread(new Runnable() {
				public void run() {
					fileHandler.copyFileToDest(ringtone.getRingtoneFilename(), destPath);
					
					// The entry is fetched again by currentClickedIndex when the thread runs, and
					// its URI field receives what prepareDefaultRingtone returns.
					MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
					String sdcardDir = Environment.getExternalStorageDirectory().toString(); //先获取SDCARD目录
					String uriStr;
					// currentInstallRingtoneType must be set before installRingtone is called,
					// since this switch picks the folder and the URI field from it. applyOption sets it
					// first.
					switch(currentInstallRingtoneType) {
					case RingtoneManager.TYPE_RINGTONE:
						uriStr = ringtoneHelper.prepareDefaultRingtone(
							sdcardDir + "/melledex/ringtones/" + ringtone.getRingtoneFilename(), 
							currentInstallRingtoneType,
							ringtone.getCustomizedName()
						);
						ringtone.setRingtoneUri(uriStr);
						break;

					case RingtoneManager.TYPE_NOTIFICATION:
						uriStr = ringtoneHelper.prepareDefaultRingtone(
							sdcardDir + "/melledex/notifications/" + ringtone.getRingtoneFilename(), 
							currentInstallRingtoneType,
							ringtone.getCustomizedName()
						);
						ringtone.setNotificationUri(uriStr);
						break;

					case RingtoneManager.TYPE_ALARM:
						uriStr = ringtoneHelper.prepareDefaultRingtone(
							sdcardDir + "/melledex/alarms/" + ringtone.getRingtoneFilename(), 
							currentInstallRingtoneType,
							ringtone.getCustomizedName()
						);
						ringtone.setAlarmUri(uriStr);
						break;
					}
					// The message carries no data; the handler reads the current index and type
					// from the fields.
					copyFileHandler.sendEmptyMessage(0);
				}
			}).start();
		}
	}
	
	/**
	 * Removes the clip at currentClickedIndex from the folder named by dest. It resets the
	 * matching preference when that preference names this file, clears the install flag, and moves
	 * the stored URI into a local before setting the field to null.
	 */
	private void uninstallRingtone(String dest) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		String ringtoneUri = null;
		if(dest.equals("/melledex/ringtones/")) {
			if(prefs.getString("ringtone", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
				prefs.edit().putString("ringtone", "tttccc").commit();//store setting	
			}
			ringtone.setInstallRingtone(false);
			ringtoneUri = ringtone.getRingtoneUri();
			ringtone.setRingtoneUri(null);
		}else if(dest.equals("/melledex/notifications/")) {
			if(prefs.getString("notification", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
				prefs.edit().putString("notification", "tttccc").commit();	
			}
			ringtone.setInstallNotification(false);
			ringtoneUri = ringtone.getNotificationUri();
			ringtone.setNotificationUri(null);
		}else if(dest.equals("/melledex/alarms/")) {
			if(prefs.getString("alarm", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
				prefs.edit().putString("alarm", "tttccc").commit();	
			}
			ringtone.setInstallAlarm(false);
			ringtoneUri = ringtone.getAlarmUri();
			ringtone.setAlarmUri(null);
		}
		
		// Without mounted storage the flags and URIs are still cleared, but no file is deleted and
		// the system default is left unchanged.
		boolean sdcardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   //检查SD卡是否存在  
		if(sdcardExist) {
			String sdcardDir = Environment.getExternalStorageDirectory().toString(); //先获取SDCARD目录
			boolean deleteSuccessfully = fileHandler.removeFileFromDest(sdcardDir + dest, ringtone.getRingtoneFilename());
			System.out.println("delete ringtone successfully? " + deleteSuccessfully);
			// The system default is cleared only after the file was actually deleted, using the
			// URI saved before the field was set to null.
			if(deleteSuccessfully) {
				ringtoneHelper.unSetDefaultRingtone(ringtoneUri);//取消系统中默认属性的设置
			}
		}
	}
	
	private ArrayList<MyRingtone> ringtoneList;
	private SmsPodrs ringtoneHelper;
	
	//	*****************************************************************************************************
	//	VAZNO ZA SETOVANJE MELODIJA
	//		*****************************************************************************************************
	private ProgressDialog progressD;
	private FileHandler fileHandler; 
	
	/**
	 * Created as an instance field with the no-argument Handler constructor, so it binds to the
	 * looper of the thread that builds the activity, the main thread. That lets handleMessage
	 * touch the dialog and show toasts.
	 */
	private Handler copyFileHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(progressD != null && progressD.isShowing()) {
				progressD.dismiss();
			}
			// Runs after the copy finishes, so the URI stored by the thread is available when
			// setDefaultRingtone reads it.
			showMessageDidInstall();
		}
	};
	
	
	/**
	 * The variant that applyOption uses: it stores position in currentClickedIndex first and then
	 * runs the same flag, copy and register sequence as the single-argument version.
	 */
	private void installRingtone(String dest, int position) {
		this.currentClickedIndex = position;
		final MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		if(dest.equals("/melledex/ringtones/")) {
			ringtone.setInstallRingtone(true);
		}else if(dest.equals("/melledex/notifications/")) {
			ringtone.setInstallNotification(true);
		}else if(dest.equals("/melledex/alarms/")) {
			ringtone.setInstallAlarm(true);
		}
		
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   //检查SD卡是否存在  

		if(sdCardExist) {
			final String destPath = Environment.getExternalStorageDirectory().toString() + dest;
			File f = new File(destPath);
			if(!f.exists()) {
				f.mkdirs();
			}


			String title = getString(R.string.progress_dialog_title_wait);
			String message = getString(R.string.progress_dialog_message_installing);
			progressD = ProgressDialog.show(this, title, message, false, false);

			new Thread(new Runnable() {
				public void run() {
					fileHandler.copyFileToDest(ringtone.getRingtoneFilename(), destPath);
					
					MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
					String sdcardDir = Environment.getExternalStorageDirectory().toString(); //先获取SDCARD目录
					String uriStr;
					// The URI field filled in depends on currentInstallRingtoneType; an unmatched
					// type copies the file but registers nothing.
					switch(currentInstallRingtoneType) {
						
					case RingtoneManager.TYPE_RINGTONE:
						uriStr = ringtoneHelper.prepareDefaultRingtone(
								sdcardDir + "/melledex/ringtones/" + ringtone.getRingtoneFilename(), 
							currentInstallRingtoneType,
							ringtone.getCustomizedName()
						);
						
						ringtone.setRingtoneUri(uriStr);


						break;

					case RingtoneManager.TYPE_NOTIFICATION:
						uriStr = ringtoneHelper.prepareDefaultRingtone(
								sdcardDir + "/melledex/notifications/" + ringtone.getRingtoneFilename(), 
							currentInstallRingtoneType,
							ringtone.getCustomizedName()
						);
						ringtone.setNotificationUri(uriStr);
						break;

					case RingtoneManager.TYPE_ALARM:
						uriStr = ringtoneHelper.prepareDefaultRingtone(
								sdcardDir + "/melledex/alarms/" + ringtone.getRingtoneFilename(), 
							currentInstallRingtoneType,
							ringtone.getCustomizedName()
						);
						ringtone.setAlarmUri(uriStr);
						break;
						}
					copyFileHandler.sendEmptyMessage(0);
				}
			}).start();
		}
		}
	
	/**
	 * Position-taking variant of uninstallRingtone used by applyOption; the steps are the same
	 * after currentClickedIndex is set.
	 */
	private void uninstallRingtone(String dest, int position) {
		currentClickedIndex = position;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		String ringtoneUri = null;
	
		if(dest.equals("/melledex/ringtones/")) {
			if(prefs.getString("ringtone", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
				prefs.edit().putString("ringtone", "tttccc").commit();//store setting	
			}
			ringtone.setInstallRingtone(false);
			ringtoneUri = ringtone.getRingtoneUri();
			ringtone.setRingtoneUri(null);
		}else if(dest.equals("/melledex/notifications/")) {
			if(prefs.getString("notification", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
				prefs.edit().putString("notification", "tttccc").commit();	
			}
			ringtone.setInstallNotification(false);
			ringtoneUri = ringtone.getNotificationUri();
			ringtone.setNotificationUri(null);
		}else if(dest.equals("/melledex/alarms/")) {
			if(prefs.getString("alarm", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
				prefs.edit().putString("alarm", "tttccc").commit();	
			}
			ringtone.setInstallAlarm(false);
			ringtoneUri = ringtone.getAlarmUri();
			ringtone.setAlarmUri(null);
		}
		
		boolean sdcardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   //检查SD卡是否存在  
		if(sdcardExist) {
			String sdcardDir = Environment.getExternalStorageDirectory().toString(); //先获取SDCARD目录
			boolean deleteSuccessfully = fileHandler.removeFileFromDest(sdcardDir + dest, ringtone.getRingtoneFilename());
			System.out.println("delete ringtone successfully? " + deleteSuccessfully);
			if(deleteSuccessfully) { 
				ringtoneHelper.unSetDefaultRingtone(ringtoneUri);//取消系统中默认属性的设置
			}
		}
	}
	
	/**
	 * Every branch of the switch ends in setDefaultRingtone with the current type, whatever the
	 * type is.
	 */
	private void showMessageDidInstall() {

		switch(currentInstallRingtoneType) {

		case RingtoneManager.TYPE_RINGTONE:
			Builder builder1 = new AlertDialog.Builder(this);
			setDefaultRingtone(currentInstallRingtoneType); //EXEC ALWAYS
			
			break;

		default:
			Builder builder2 = new AlertDialog.Builder(this);
					setDefaultRingtone(currentInstallRingtoneType); //EXEC ALWAYS
			break;

		}
	}
	
	/**
	 * Applies the URI that the install thread stored for this type and records the clip's file
	 * name under the matching preference key. The uninstall and favorite methods compare against
	 * that key later.
	 */
	private void setDefaultRingtone(int ringtoneType) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		final MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		
		int toastId = R.string.toast_set_default_ringtone;
		// An unmatched type changes nothing but still shows the ringtone toast, because toastId
		// starts with that value.
		switch(ringtoneType) {
		case RingtoneManager.TYPE_RINGTONE:
			toastId = R.string.toast_set_default_ringtone;
			this.ringtoneHelper.setDefaultRingtone(ringtoneType, ringtone.getRingtoneUri());
			prefs.edit().putString("ringtone", ringtone.getRingtoneFilename()).commit();
			break;
		case RingtoneManager.TYPE_NOTIFICATION:
			toastId = R.string.toast_set_default_notification;
			this.ringtoneHelper.setDefaultRingtone(ringtoneType, ringtone.getNotificationUri());
			prefs.edit().putString("notification", ringtone.getRingtoneFilename()).commit();
			break;
		case RingtoneManager.TYPE_ALARM:
			toastId = R.string.toast_set_default_alarm;
			this.ringtoneHelper.setDefaultRingtone(ringtoneType, ringtone.getAlarmUri());
			prefs.edit().putString("alarm", ringtone.getRingtoneFilename()).commit();
			break;
		}
		
		Toast.makeText(this, toastId, 1000).show();
	}
	
	private void openHTTPLink(String urlPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPath));
		startActivity(intent);
	}
	
	/**
	 * Only looks up main_layout and builds fill-width parameters; nothing is added to the layout.
	 */
	private void addAdMogoLayout() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.main_layout);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
	}
	
	//	*****************************************************************************************************
	//		MAIN MENU
	//		*****************************************************************************************************

	private void uninstallAllRingtones() {
		// For every entry, each installed kind has its file removed, its system default cleared
		// and its flag reset. Unlike uninstallRingtone, there is no mounted-storage check and no
		// deletion-result check.
		String sdcardDir = Environment.getExternalStorageDirectory().toString();
		for(MyRingtone ringtone : ringtoneList) {
			if(ringtone.isInstallAlarm()) {
				fileHandler.removeFileFromDest(sdcardDir + "/melledex/alarms/", ringtone.getRingtoneFilename());
				ringtoneHelper.unSetDefaultRingtone(ringtone.getAlarmUri());
				ringtone.setInstallAlarm(false);
			}
			if(ringtone.isInstallNotification()) {
				fileHandler.removeFileFromDest(sdcardDir + "/melledex/notifications/", ringtone.getRingtoneFilename());
				ringtoneHelper.unSetDefaultRingtone(ringtone.getNotificationUri());
				ringtone.setInstallNotification(false);
			}
			if(ringtone.isInstallRingtone()) {
				fileHandler.removeFileFromDest(sdcardDir + "/melledex/ringtones/", ringtone.getRingtoneFilename());
				ringtoneHelper.unSetDefaultRingtone(ringtone.getRingtoneUri());
				ringtone.setInstallRingtone(false);
			}
		}
		
		// All three preference keys go back to the default placeholder in one commit, since none
		// of the clips is installed any more.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString("alarm", "tttccc");
        prefsEditor.putString("notification", "tttccc");
        prefsEditor.putString("ringtone", "tttccc");
        prefsEditor.commit();
	}

	/**
	 * Shares the prefix and content strings as plain text through the system chooser, titled with
	 * the activity title.
	 */
	private void shareViaUtils() {
		String title = getString(R.string.share_title);
		String text_prefix = getString(R.string.share_text_prefix);
		String text_content = getString(R.string.share_text_content);

		Intent intent=new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, (text_prefix + text_content));
		startActivity(Intent.createChooser(intent, getTitle()));
	}
	
	//ON CLICK MORE APPS
	public void moreApps(View v){
		// The local jb_author hides the field of the same name loaded in onCreate, and the query
		// searches the store for that publisher string.
		final String jb_author = 
				"Example+Audio+Publisher"; 
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:\"" + jb_author + "\""));
		startActivity(browserIntent);
	}
	
	//ON CLICK ABOUT
	public void AboutFApp(View v){
		
		// Same hand-over as the about button listener, for use as a layout onClick method.
		Intent i = new Intent(getApplicationContext(), AboutActivity.class);
		startActivity(i);
		homeBtn.setBackgroundResource(pozNID);
		aboutBtn.setBackgroundResource(infoIAID);

		finish();
		
		overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
	}

    /**
     * Returns the whole private file as a String, sized from available(); a missing or unreadable
     * file gives an empty string after the stack trace is printed.
     */
    public String read(String fileName){
        String content = "";
        try {
            FileInputStream fis = openFileInput(fileName);
            byte[] input = new byte[fis.available()];
            while (fis.read(input) != -1) {}
            content += new String(input);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

//write function
    public void write(String cont, String fileName){
        // MODE_PRIVATE replaces any earlier contents, so each call leaves only cont in the file.
        String content = cont;
        try {

            FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);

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
	  	 	// The flag files get the same values that the first-run block wrote in onCreate.
	  	 	write("0", "aclnFile");
            write("0", "adcol_vred");
            write("1", "sokfile");

		// A loaded Facebook ad is shown and the activity closes through super.onBackPressed.
		if(facebookInterstitialBack != null && facebookInterstitialBack.isAdLoaded()) {
			facebookInterstitialBack.show();
			super.onBackPressed();
				} else if(MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.DEFAULT)) {
						// In the MobileCore path the activity is not finished here; the dismissal
						// listener finishes it after the ad closes because isMobCoreExit is now
						// true.
						isMobCoreExit = true;
						MobileCore.showInterstitial(MasterActivity.this, MobileCore.AD_UNIT_TRIGGER.DEFAULT, null);
				}
				else {  finish();
                 // With no ad ready, the activity finishes directly.
                 super.onBackPressed()  ;
                 }
}
    public void postContactR(int index){
		// The chosen index is written to kntFile and read back in onActivityResult, so it is
		// available from the file even if this instance's fields are reset while the picker is
		// open.
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		write(Integer.toString(index), "kntFile");
		startActivityForResult(intent, RINGTONE_CONTACT);
    }


	//    ************************************************************************************************************************
	//    SECTION: ON ACTIVITY RESULT - RINGTONE CONTACT RESULT
	//    ************************************************************************************************************************
	private static boolean assetExists(AssetManager assets, String name)
	{
		// Checks existence by listing the parent folder. For example, "muzika/a.mp3" lists
		// "muzika" and looks for "a.mp3". A bare name lists the asset root, and any IOException
		// counts as not found.
		try {
			File f = new File(name);
			String parent = f.getParent();
			if (parent == null) parent = "";
			String fileName = f.getName();
			String[] assetList = assets.list(parent);
			if (assetList != null && assetList.length > 0) {
				for (String item : assetList) {
					if (fileName.equals(item))
						return true;
				}
			}
		} catch (java.io.IOException e) {}
		return false;
	}

	/**
	 * Handles the contact picker result. It copies the chosen clip to a Ringtones folder, finds or
	 * creates its MediaStore row marked as a ringtone, and writes that row's URI into the
	 * contact's CUSTOM_RINGTONE.
	 */
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		switch (reqCode) {
			case (RINGTONE_CONTACT):
				if (resultCode == Activity.RESULT_OK) {
                    // Reads back the index saved by postContactR; a file still holding the
                    // first-run "0" selects the first clip.
                    currentClickedIndex = Integer.valueOf(read("kntFile"));
                    Uri contactData = data.getData();
                    String contactId = contactData.getLastPathSegment();
                    Context mContext = getApplicationContext();
                    ContentValues values = new ContentValues();
                    boolean isRingTone = false;
                    
                    File dir = null;
                    // Uses the public Ringtones folder when external storage is mounted and falls
                    // back to the app's cache directory otherwise.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        dir = new File(Environment.getExternalStorageDirectory(), "Ringtones");
                        
	                } else {
    	        
            	    	dir = mContext.getCacheDir();
                	}
                	
	                if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    
                    MyRingtone ringtone2 = ringtoneList.get(currentClickedIndex);

                    File file = new File(dir,ringtone2.getRingtoneFilename());
                    // An existing file with this name is reused as it is; the asset is copied only
                    // when the file is missing.
                    if (!file.exists()) {

                        try {
                            file.createNewFile();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        
                        //************************FILE COPY FUNCTION************************************++
                        try {
                        AssetManager assManager = mContext.getAssets();
                        InputStream is;
                        
                                			// Ringtone clips live in "muzika" and notification
                                			// clips in "tonovi", so the folder is chosen by
                                			// checking where the file name exists.
                                			boolean exists1 = assetExists(getAssets(), "muzika/" + ringtone2.getRingtoneFilename());
                			
                			if (exists1) {
                			is = assManager.open("muzika/" + ringtone2.getRingtoneFilename());}
                			else {
                	
                            is = assManager.open("tonovi/" + ringtone2.getRingtoneFilename());
                            }
                             
                            InputStream inputStream = new BufferedInputStream(is);
                            OutputStream outputStream = new FileOutputStream(file);

                            // Copies in 1 KB chunks until read returns 0 or -1; flushing and
                            // closing the output stream before the MediaStore query makes the full
                            // file size visible.
                            byte[] buffer = new byte[1024];
                            int length;
                            while ((length = inputStream.read(buffer))>0) {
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
                    
                    // Looks up MediaStore rows whose DATA column equals this file's absolute path.
                    String[] columns = new String[] {
                            MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Media._ID,
                            MediaStore.Audio.Media.TITLE,
                            MediaStore.MediaColumns.DISPLAY_NAME,
                            MediaStore.Audio.Media.IS_RINGTONE
                    };
                    String select =  MediaStore.Audio.Media.DATA + " = ?";

                    Cursor cursor = mContext.getContentResolver().query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                            select, new String[] { file.getAbsolutePath() }, null);

                    if (cursor != null) {

                        final int idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                        final int fileColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                        final int ringtoneColumn = cursor.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE);
                        while(cursor.moveToNext()) {
                            final String audioFilePath = cursor.getString(fileColumn);

                            // A row already flagged IS_RINGTONE "1" is reused: its content URI is
                            // built from the path's volume plus the row id and stored as the
                            // contact's ringtone.
                            if ((cursor.getString(ringtoneColumn) !=null) && cursor.getString(ringtoneColumn).equals("1")) {
                                    Uri hasUri = MediaStore.Audio.Media.getContentUriForPath(audioFilePath);

                                    Uri fullUri = Uri.withAppendedPath(hasUri, cursor.getString(idColumn));

                                    isRingTone = true;

                                    values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, fullUri.toString());
                            }
                        }
                        cursor.close();


                        // With no flagged row, a media scan of the file is requested, any row for
                        // the path is deleted, and a new row flagged as a ringtone is inserted;
                        // its URI becomes the contact's ringtone.
                        if (!isRingTone) {

				mContext.sendBroadcast(new Intent( //    make a new scan
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

				//    to deny duplicates
				Uri oldUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
				ContentValues Newvalues = new ContentValues();
				mContext.getContentResolver().delete(oldUri,MediaStore.MediaColumns.DATA + " = ?", new String[] { file.getAbsolutePath() });
				Newvalues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
				Newvalues.put(MediaStore.MediaColumns.TITLE, ringtone2.getRingtoneFilename());
				Newvalues.put(MediaStore.MediaColumns.SIZE, file.length());
				Newvalues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
				Newvalues.put(MediaStore.Audio.Media.IS_RINGTONE, true);

		                Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
				Uri inserted = mContext.getContentResolver()
					.insert(uri, Newvalues);
				if (inserted == null) return; // the media store refused the row: nothing is assigned
				String uriString = inserted.toString();
				values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uriString);
				Log.i("LOG", "uriString: " +uriString);
				}
                    }
                    
                    
        			// Updates only the contact whose _ID matches the last path segment of the
        			// picked URI.
        			mContext.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, 
                    ContactsContract.Contacts._ID + " = ?", new String[] { String.valueOf(contactId) });              		
     
                    // The toast appears only when the picked contact can still be read.
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String name = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                        Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.set_as_contact_ringtone), Toast.LENGTH_LONG).show();
                    }
		}
	 	break;
		default:
		    break;
}
}

    /**
     * Layout onClick target that opens SmsActivity with the angle transition; unlike
     * StartSMSActivity it leaves this activity running.
     */
    public void notfk(View v){
        Intent i = new Intent(getApplicationContext(), SmsActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.angle_enter,R.anim.angle_exit);
	}

		/**
		 * True when the mobile or the Wi-Fi network is connected or is connecting; a null
		 * NetworkInfo counts as offline.
		 */
		public boolean isOnlineOrConnecting() {
	    ConnectivityManager cm =
		(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfoMob = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    NetworkInfo netInfoWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    return (netInfoMob != null && netInfoMob.isConnectedOrConnecting())
	    	|| (netInfoWifi != null && netInfoWifi.isConnectedOrConnecting());
	    }

		public boolean isOnline() {
	boolean connected = false;

	ConnectivityManager cm = (ConnectivityManager)
	    getSystemService(CONNECTIVITY_SERVICE);

	// Unlike isOnlineOrConnecting, this check counts only networks that are fully connected and available.
	if (cm != null) {
	    // Any WIFI or MOBILE entry that is both connected and available sets the result to true;
	    // other network types are ignored.
	    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	    for (NetworkInfo ni: netInfo) {
		if (ni.getTypeName().equalsIgnoreCase("WIFI"))
		    if (ni.isConnected() && ni.isAvailable())
		    	connected = true;
		if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
		    if (ni.isConnected() && ni.isAvailable())
			connected = true;
	    }
	}

	return connected;
}


	//    ************************************************************************************************************************
	//    SECTION: FUNKCIJA KOJA ODLUCUJE SU LI INSTALLIRANA ILI DEINSTALLIRANA ODABRANI TON
	//    ************************************************************************************************************************


	public void applyOption(int option, int index)
	{
		// Entry point for the per-clip actions; each action except the contact one toggles based
		// on the clip's current flag.
		final MyRingtone ringtone = ringtoneList.get(index);

		final Intent i = new Intent(getApplicationContext(), MasterActivity.class);

		SharedPreferences prefs;
		// option selects the action. 0 is ringtone, 1 is contact, 2 is notification, 3 is alarm
		// and 4 is favorite, matching the first five entries of slide_statusi.
		switch(option) {
			case(0):
				if(ringtone.isInstallRingtone()) {
					uninstallRingtone("/melledex/ringtones/", index);
					Toast.makeText(this, R.string.toast_uninstall_ringtone, 1000).show();
				}else {
					prefs = PreferenceManager.getDefaultSharedPreferences(this);
					// The type must be stored before installRingtone runs, because the background
					// thread and setDefaultRingtone read it from the field.
					currentInstallRingtoneType = RingtoneManager.TYPE_RINGTONE;
					installRingtone("/melledex/ringtones/", index);
				}
				break;

			case(1):
			    // The contact option only opens the picker; the assignment happens in
			    // onActivityResult.
			    postContactR(index);
				break;

			case(2):
				if(ringtone.isInstallNotification()) {
					uninstallRingtone("/melledex/notifications/", index);
					Toast.makeText(this, R.string.toast_uninstall_notification, 1000).show();
				}else {
					prefs = PreferenceManager.getDefaultSharedPreferences(this);
					currentInstallRingtoneType = RingtoneManager.TYPE_NOTIFICATION;
					installRingtone("/melledex/notifications/", index);
				}
				break;

			case(3):
				if(ringtone.isInstallAlarm()) {
					uninstallRingtone("/melledex/alarms/", index);
					Toast.makeText(this, R.string.toast_uninstall_alarm, 1000).show();
				}else {
					prefs = PreferenceManager.getDefaultSharedPreferences(this);
					currentInstallRingtoneType = RingtoneManager.TYPE_ALARM;
					installRingtone("/melledex/alarms/", index);
				}
				break;
				
			case(4):
				if(ringtone.isInstallFavorite()) {
					unsetFavorite(index);
					Toast.makeText(this, R.string.unset_as_favorite_ringtone, 1000).show();

				}else {
					SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(this);
					// The favorite branch also sets the install type to ringtone before calling
					// setFavorite.
					currentInstallRingtoneType = RingtoneManager.TYPE_RINGTONE;
					setFavorite(index);
					Toast.makeText(this, R.string.set_as_favorite_ringtone, 1000).show();

				}
				break;


		}		
		
	}

//	STATUS ID-JA U SLIDER LISTI
	public int[] slide_statusi(int index){
		// Builds six drawable ids for a clip's option slider, ordered to match applyOption's
		// options. Each toggle uses "_2" when its flag is set and "_1" otherwise, and slots 1 and
		// 5 both use the contact image.
		Resources res = getResources();
		int[] ImnMeni = new int[6];
		int stavka_r;
		int stavka_f;
		int stavka_a;
		int stavka_n;

			MyRingtone ringtone = ringtoneList.get(index);//1. RINGTONE SET
	 		       if (ringtone.isInstallRingtone()){
	 	 		       stavka_r = R.drawable.set_ring_2;
	 		       }
	 		       else {
	  	 		       stavka_r = R.drawable.set_ring_1;
	 		       }

			//			provera podesenosti notifikacije
	 		       if (ringtone.isInstallNotification()){
	 	 		       stavka_n = R.drawable.set_sms_2;
	 		       }
	 		       else {
	  	 		       stavka_n = R.drawable.set_sms_1;
	 		       }
	 		       
			//			proverapodesenosti alarmpodeseni
	 		       if (ringtone.isInstallAlarm()){
	 	 		       stavka_a = R.drawable.set_alarm_2;
	 		       }
	 		       else {
	  	 		       stavka_a = R.drawable.set_alarm_1;
	 		       }
	 		       
			//			proverapodesenosti FAVORITE
	 		       if (ringtone.isInstallFavorite()){
	 	 		       stavka_f = R.drawable.set_fav_2;//TRUE FAVORITE			
	 		       }
	 		       else {
	  	 		       stavka_f = R.drawable.set_fav_1;//FALSE FAVORITE
	 		       }

	 		       
 			       ImnMeni[0] = stavka_r;
 			       ImnMeni[1] = R.drawable.set_contact_1;
 			       ImnMeni[2] = stavka_n;//notification
 			       ImnMeni[3] = stavka_a;//alarm
 			       ImnMeni[4] = stavka_f;//favorite 			       
 			       ImnMeni[5] = R.drawable.set_contact_1;
 			       
			return ImnMeni;
	}


	/**
	 * Clip counts filled in onCreate; nmb_melodija is their sum and sizes every per-position
	 * array.
	 */
	Integer nmb_ringtonova;
	Integer nmb_notifikacija;
	private GridView gridView;
	private LinearLayout bannerLayout;
	private AdView adBne;
	private MediaPlayer player;
	private MainTastAdapter adapter;
	public int nmb_melodija;

//	    ************************************************************************************************************************
//	    SECTION: Facebook Ad Creation
//    ************************************************************************************************************************
private void LoadFacebookBackAd() {
		//						Exit Back Interstitial
	    facebookInterstitialBack = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.FacebookExitID));
	    // loadAd starts loading in the background; onBackPressed checks isAdLoaded before showing
	    // this ad.
	    facebookInterstitialBack.loadAd();
		}
	
	/**
	 * Loaded in onCreate and destroyed in onDestroy; the shown code never displays it.
	 */
	private void LoadFacebook10Ad() {
		facebookInterstitial10 = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.Facebook10ID));
	  	facebookInterstitial10.loadAd();
	  }
	
	/**
	 * Loaded in onCreate and destroyed in onDestroy; the shown code never displays it.
	 */
	private void LoadFacebookSetAsAd() {
			facebookInterstitialSetAs = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.FacebookSetAsID));
		  	facebookInterstitialSetAs.loadAd();
		}
	
	/**
	 * The listener is attached before the first load, so every close triggers
	 * requestNewInterstitial and a fresh ad is ready for the next show.
	 */
	private void LoadAdMobSetAsAd() {

    // Create the interstitial
    adMobInterstitialSetAs = new InterstitialAd(this);
    adMobInterstitialSetAs.setAdUnitId(getResources().getString(R.string.AdMobSetAsID));

    adMobInterstitialSetAs.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
            // Load the next interstitial.
            requestNewInterstitial();
        }
    });

    // Begin loading your interstitial.
    requestNewInterstitial();
	}
	
/**
 * Each call builds a new default request and loads it into the same AdMob interstitial.
 */
private void requestNewInterstitial() {
    AdRequest adRequest = new AdRequest.Builder().build();

    adMobInterstitialSetAs.loadAd(adRequest);
}
	
	/**
	 * Swaps the button images, opens SmsActivity, finishes this activity and applies the zoom
	 * transition right after finish.
	 */
	private void StartSMSActivity(){
		homeBtn.setBackgroundResource(pozNID);
		notbut.setBackgroundResource(pozNAID);
		Intent in = new Intent(getApplicationContext(), SmsActivity.class);
		startActivity(in);
		finish();
		overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
	}
	
	//	************************************************************************************************************************
	public void OpenOptionsActivity(int position){
		// The grid position travels as the "position" extra, and this activity finishes so
		// MainOptions replaces it.
		Intent intent = new Intent(this, MainOptions.class);
		intent.putExtra("position", position);
		startActivity(intent);
		finish();
		}
	
	/**
	 * Registers the MobileCore listener and then initializes the interstitial unit. Init success
	 * loads the first ad, and each dismissal shown with the DEFAULT trigger loads the next one.
	 */
	public void MobCoreInit(){
		//Action Events Listener for a specific ad unit
		MobileCore.setAdUnitEventListener(new AdUnitEventListener() {
		    
		    @Override
		    public void onAdUnitEvent(
		        MobileCore.AD_UNITS adUnit, 
		        com.ironsource.mobilcore.AdUnitEventListener.EVENT_TYPE eventType,
		        MobileCore.AD_UNIT_TRIGGER... trigger) {

		        //If Interstitial initialized successfully we can load it.
		        if(adUnit == MobileCore.AD_UNITS.INTERSTITIAL && eventType == EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED) {

		                Log.i("Kiro", "mobcore init succeeded");

		                //Loads the interstitial into the memory
		                MobileCore.loadAdUnit(AD_UNITS.INTERSTITIAL, AD_UNIT_TRIGGER.DEFAULT);  
		        }

		        //If Interstitial was just dismissed, we can load a new one.
		        if(adUnit == MobileCore.AD_UNITS.INTERSTITIAL && eventType == EVENT_TYPE.AD_UNIT_DISMISSED) {

		                //We use the trigger value which holds the reference to the trigger that showed the ad in the first place
		                for(AD_UNIT_TRIGGER myTrigger : trigger) {
		                        // Only dismissals reported with the DEFAULT trigger are handled;
		                        // after a Back-press ad, isMobCoreExit makes the activity finish
		                        // once the next ad is requested.
		                        if(myTrigger.equals(AD_UNIT_TRIGGER.DEFAULT)) {
		                                //load a new Interstitial ONLY when the ad was shown with the DEFAULT trigger
		                        	if (isMobCoreExit){
		                        		MobileCore.loadAdUnit(AD_UNITS.INTERSTITIAL, AD_UNIT_TRIGGER.DEFAULT);
		                        		finish();
		                        	}else{
		                        		MobileCore.loadAdUnit(AD_UNITS.INTERSTITIAL, AD_UNIT_TRIGGER.DEFAULT);
		                        	}
		                                
		                        }
		                }
		        }
		        }
		});
		
	   // init uses the same resource id that onCreate stored in MOBC_HASH, with debug logging and
	   // only the interstitial unit.
	   MobileCore.init(this, getResources().getString(R.string.Mc_Int_ID), LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
		}
	
	}

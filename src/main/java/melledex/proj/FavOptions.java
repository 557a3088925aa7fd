/*
 * Shows the action menu for one favorite ringtone and carries out the chosen action against
 * external storage, the media store, system defaults, contacts and an editor screen. On creation
 * the full ringtone list is either built from the bundled "muzika" and "tonovi" asset folders or
 * loaded from "tttringtone.setting", and filterList then keeps only favorites in mFilteredList,
 * which the "position" extra indexes. Every menu row maps to an option number handled by
 * applyOption; file copies run on a worker thread, and a Handler on the main thread dismisses the
 * progress dialog and then applies the system default or opens the editor. The fields
 * currentClickedIndex and currentInstallRingtoneType are set before each worker starts and are
 * read again by the worker and the handlers, so they carry the action across threads. The filtered
 * list holds the same objects as ringtoneList, so flag and URI changes made through it are what
 * onPause writes back to the settings file.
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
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

import melledex.cutter.RingdroidSelectActivity;

public class FavOptions extends Activity {
	Button btn;
	ImageButton backBtn; 
	ImageView imgsetrngt,imgsetnotf,imgsetalrm,imgsetkont,imgsetfv,imgedit;
	private String ImnMelodija[];
	public Typeface tf;
	/**
	 * Total of both counts; it sizes the combined name array in which ringtone names come first
	 * and notification names follow.
	 */
	public int nmb_melodija;
	/**
	 * Parsed from string resources in onCreate; nmb_ringtonova is the index where notification
	 * names start in the combined name array.
	 */
	Integer nmb_ringtonova,nmb_notifikacija,nmb_alarma;
	TextView txtsetrngt,txtsetnotf,txtsetalrm,txtsetkont,txtsetfv,txtEdit;
	Intent in;
	int pozNID,pozalrAID,pozback;
	int favIAID,infoIAID,pozNAID,pozAlNeaktID;
	long lastDown,lastDuration;
	public InterstitialAd interstitial1,interstitial2;
	RelativeLayout rly_setriingt_item,rly_setcontact_item,rly_setnotif_item,rly_setalarm_item,rly_setfavor_item,rly_edit_item,rly_back,rly_bb1,rly_bb2;
	LinearLayout lly_bb1,lly_bb2;
	Button favrbut,homeBtn,nxtsBtn,nxtpBtn,alrmbut,notbut,moreappsBtn,share;
	String nameAplk,idAplikacije;
	String jb_author;
	
	
private GridView gridView;
	
	private int  bgSlike[];
	private int  bgSlikeActive[];
	private int  bgSlikeNormal[];
	private int  bgSlikeNormal_2[];
	/**
	 * Index into mFilteredList, which holds favorites only, not into ringtoneList; taken from the
	 * "position" extra, with 0 when the extra is absent.
	 */
	private int pozicija;
	private int tipfor;
	private ProgressDialog progressD;
	private ProgressDialog progressDEdit;
	/**
	 * Index into mFilteredList of the entry being acted on; each action sets it before any worker
	 * thread starts, and the worker, the handlers and setDefaultRingtone read it again.
	 */
	private int currentClickedIndex = -1;
	/**
	 * Holds one of the RingtoneManager TYPE_ constants once applyOption has run; it picks the
	 * folder and URI slot in the install worker and the default type in setDefaultRingtone. The
	 * initial -111 matches none of their cases.
	 */
	private int currentInstallRingtoneType = -111;
	/**
	 * Every known ringtone in list order; this is the list written to and read from
	 * "tttringtone.setting", and its positions line up with the combined name array.
	 */
	private ArrayList<MyRingtone> ringtoneList;
	
	private FavOptionsPodrs ringtoneHelper;
	private FileHandler fileMan;
	/**
	 * Favorites only, built by filterList from the same MyRingtone objects that ringtoneList
	 * holds, so no copies are made.
	 */
	private ArrayList<MyRingtone> mFilteredList;

	private MediaPlayer player;
	
	/**
	 * Request code for the contact picker; onActivityResult acts only on results that carry it.
	 */
	private static final int RINGTONE_CONTACT = 7;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView below, because Android throws when a
		// window feature is requested after content has been added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		ImnMelodija=getResources().getStringArray(R.array.ringtone_sys_name_list);
		
		jb_author=getResources().getString(R.string.jb_author);
	    
		setContentView(R.layout.activity_options);
		
		SharedPreferences settings1 = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        boolean firstRun = settings1.getBoolean("firstrun", true);
        
		pozicija = getIntent().getIntExtra("position", 0);
		Log.d("Mire", "pozicija = " + pozicija);
		System.out.println("pozicija_svi: " + pozicija);
		
		
		nameAplk= getResources().getString(R.string.app_name);
        idAplikacije=getResources().getString(R.string.app_id);
        
        //Number of ringtones and notifications
 		String brZv_r=getResources().getString(R.string.nmb_melodija);
		String brZv_n=getResources().getString(R.string.nmb_melodija_n);
		// Integer.valueOf throws NumberFormatException if either resource is not a plain integer;
		// for example "30" and "10" give 30 ringtones, 10 notifications and nmb_melodija 40.
		nmb_ringtonova=Integer.valueOf(brZv_r.toString());
		nmb_notifikacija=Integer.valueOf(brZv_n.toString());
    	// These counts must be ready before prepareRingtone runs below, since both it and
    	// loadRingtoneSetting size their name arrays from them.
    	nmb_melodija=nmb_ringtonova+nmb_notifikacija;
    	
    	//Get Fonts
    	tf=Typeface.createFromAsset(getAssets(), "fonts/coolveticarg.ttf");
    					
		//Get IDS

		backBtn=(ImageButton)findViewById(R.id.backButton);
		 
		imgsetfv=(ImageView)findViewById(R.id.ImageFav);
		imgsetfv.setClickable(true);
		
		imgsetkont=(ImageView)findViewById(R.id.ImageKontk);
		imgsetkont.setClickable(true);
		
		imgsetrngt=(ImageView)findViewById(R.id.ImageRing);
		imgsetrngt.setClickable(true);
		
		imgsetnotf=(ImageView)findViewById(R.id.ImageNotif);
		imgsetnotf.setClickable(true);
		
		imgsetalrm=(ImageView)findViewById(R.id.ImageAlar);
		imgsetalrm.setClickable(true);
		
		imgedit=(ImageView)findViewById(R.id.imageedit);
		imgedit.setClickable(true);
		
		
		txtsetfv=(TextView)findViewById(R.id.TextView04);
		txtsetfv.setClickable(true);
		txtsetfv.setTypeface(tf);
		txtsetkont=(TextView)findViewById(R.id.TextView01);
		txtsetkont.setClickable(true);
		txtsetkont.setTypeface(tf);
		txtsetrngt=(TextView)findViewById(R.id.textView1);
		txtsetrngt.setClickable(true);
		txtsetrngt.setTypeface(tf);
		txtsetnotf=(TextView)findViewById(R.id.TextView02);
		txtsetnotf.setClickable(true);
		txtsetnotf.setTypeface(tf);
		txtsetalrm=(TextView)findViewById(R.id.TextView03);
		txtsetalrm.setClickable(true);
		txtsetalrm.setTypeface(tf);
		
		txtEdit=(TextView)findViewById(R.id.textedit);
		txtEdit.setClickable(true);
		txtEdit.setTypeface(tf);
		
		
		
		TextView titleTxt = (TextView) findViewById(R.id.main_title);
        titleTxt.setTypeface(tf);
        
        rly_setriingt_item=(RelativeLayout)findViewById(R.id.setringtoneitem);
        rly_setcontact_item=(RelativeLayout)findViewById(R.id.setcontactitem);
        rly_setnotif_item=(RelativeLayout)findViewById(R.id.setnotificationitem);
        rly_setalarm_item=(RelativeLayout)findViewById(R.id.setalarmitem);
        rly_setfavor_item=(RelativeLayout)findViewById(R.id.setfavoritboxitem);
        rly_edit_item=(RelativeLayout)findViewById(R.id.edititem);
        
        
        rly_setriingt_item.setClickable(true);
        rly_setcontact_item.setClickable(true);
        rly_setnotif_item.setClickable(true);
        rly_setalarm_item.setClickable(true);
        rly_setfavor_item.setClickable(true);
		rly_edit_item.setClickable(true);
		
		
		//Init
		 fileMan = new FileHandler(this);
		 ringtoneHelper = new FavOptionsPodrs(this);
		 // Order matters here: fileMan is created first because the saved-settings branch loads
		 // through it, and filterList runs afterwards because it reads the ringtoneList this call
		 // creates.
		 prepareRingtone();
			
			filterList();
			
		// OnClik Listeners Menu
			rly_setriingt_item.setOnClickListener(clickListenerRingtone);
			rly_setcontact_item.setOnClickListener(clickListenerContact);
			rly_setnotif_item.setOnClickListener(clickListenerNotification);
			rly_setalarm_item.setOnClickListener(clickListenerAlarm);
			rly_setfavor_item.setOnClickListener(clickListenerFavorite);
			rly_edit_item.setOnClickListener(clickListenerEdit);
			
			imgsetrngt.setOnClickListener(clickListenerRingtone);
			txtsetrngt.setOnClickListener(clickListenerRingtone);
			
			imgsetkont.setOnClickListener(clickListenerContact);
			txtsetkont.setOnClickListener(clickListenerContact);
		
			imgsetnotf.setOnClickListener(clickListenerNotification);
			txtsetnotf.setOnClickListener(clickListenerNotification);
		
			imgsetalrm.setOnClickListener(clickListenerAlarm);
			txtsetalrm.setOnClickListener(clickListenerAlarm);
			
			imgsetfv.setOnClickListener(clickListenerFavorite);
			txtsetfv.setOnClickListener(clickListenerFavorite);
			
			imgedit.setOnClickListener(clickListenerEdit);
			txtEdit.setOnClickListener(clickListenerEdit);
			
			backBtn.setOnClickListener(clickListenerBack);
	        
	        System.out.println("Mire_ringtonelistsize"+ ringtoneList.size());
	        System.out.println("Mire_ringtonelist.get is installed "+ ringtoneList.get(pozicija).isInstallRingtone());
	        
	        // Sets the four toggle labels from the flags of the current favorite; it depends on
	        // filterList having run, since it reads mFilteredList.
	        RefreshButtons();
		  
	}
	
	
	
	@Override
	public void onStart() {
		 super.onStart();
		 System.out.println("onStart");
		 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		 prefs.getBoolean("tttfirst_run", true);
		 
	 }

	@Override
	public void onPause(){
		  super.onPause();
		  System.out.println("onPause!");
		  // Saving on every pause persists flags and URIs changed through mFilteredList, because
		  // those are the very objects ringtoneList holds.
		  saveRingtoneSetting();
		  SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		  // Once this flag is true, prepareRingtone loads the saved file instead of rebuilding the
		  // list from assets.
		  prefs.edit().putBoolean("tttsetting_exist", true).commit();
	 }
	
	/**
	 * option selects the action: 0 ringtone, 1 contact, 2 notification, 3 alarm, 4 favorite, 5
	 * editor. index is an index into mFilteredList. Actions 0, 2 and 3 toggle between install
	 * and uninstall.
	 */
	public void applyOption(int option,int index){
		
		// index must be valid for mFilteredList, otherwise get throws IndexOutOfBoundsException
		// before any option runs.
		MyRingtone ringtone = mFilteredList.get(index);
		Intent intent = new Intent(getApplicationContext(), MasterActivity.class);
		
		
		switch(option){
		case 0:
			// The stored install flag decides which way the toggle goes. Uninstall runs
			// synchronously and is confirmed at once, while an install is confirmed later by
			// setDefaultRingtone after the worker thread finishes.
			if (ringtone.isInstallRingtone()){
				uninstallRingtone("/melledex/ringtones/",index);
				
				Toast toast2 = Toast.makeText(FavOptions.this, R.string.toast_uninstall_ringtone,
						1000);
				toast2.show();
			}
			else{
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				// Must be set before installRingtone, because the worker thread and the later
				// handler read this field to pick the folder, the URI slot and the default type.
				currentInstallRingtoneType = RingtoneManager.TYPE_RINGTONE;
				installRingtone("/melledex/ringtones/",index);
				
			}
			break;
		case 1:
			
			// Only opens the contact picker; the ringtone is assigned in onActivityResult once a
			// contact has been chosen.
			postContactR(index);
			break;
		case 2:
			if (ringtone.isInstallNotification()){
				uninstallRingtone("/melledex/notifications/",index);
				
				Toast toast2 = Toast.makeText(FavOptions.this, R.string.toast_uninstall_notification,
						1000);
				toast2.show();
			}
			else{
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				currentInstallRingtoneType = RingtoneManager.TYPE_NOTIFICATION;
				installRingtone("/melledex/notifications/",index);
				
			}
			break;
			
		case 3:
			if (ringtone.isInstallAlarm()){
				uninstallRingtone("/melledex/alarms/",index);
				
				Toast toast2 = Toast.makeText(FavOptions.this, R.string.toast_uninstall_alarm,
						1000);
				toast2.show();
			}
			else{
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				currentInstallRingtoneType = RingtoneManager.TYPE_ALARM;
				installRingtone("/melledex/alarms/",index);
				
			}
			break;
		case 4:
			// The favorite toggle touches only the flag and the "ringtone" preference; nothing is
			// copied or deleted. Unsetting also closes this screen and reopens FavoriteActivity.
			if (ringtone.isInstallFavorite()){
				unsetFavorite(index);
				
				Toast toast2 = Toast.makeText(FavOptions.this, R.string.unset_as_favorite_ringtone,
						1000);
				toast2.show();
			}
			else{
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				currentInstallRingtoneType = RingtoneManager.TYPE_RINGTONE;
				setFavorite(index);
				
				Toast toast1 = Toast.makeText(FavOptions.this, R.string.set_as_favorite_ringtone,
						1000);
				toast1.show();
			}
			break;
		case 5:
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			currentInstallRingtoneType = RingtoneManager.TYPE_RINGTONE;
			// The type is set to TYPE_RINGTONE, because the editor copy is registered through
			// prepareDefaultRingtone with this type.
			CopyRingtoneBeforeEdit("/melledex/editor/",index);
			break;
		}
	}
	
	
	/**
	 * Copies the entry's asset into dest on a worker thread and then hands control to
	 * copyFileHandlerEdit, which opens the editor.
	 */
	private void CopyRingtoneBeforeEdit(String dest, int position){
		// Kept in the field because the worker thread looks the entry up again through it.
		currentClickedIndex = position;
	
		MyRingtone ringtone = mFilteredList.get(currentClickedIndex);
		// The editor flag is set before the storage check, so it stays set even when external
		// storage is not mounted and nothing else happens.
		ringtone.setInstallEditor(true);

		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (sdCardExist) {

			// For example, a storage root of "/sdcard" gives "/sdcard/melledex/editor/"; the file
			// name is later appended after File.separator, which doubles the slash, and
			// java.io.File collapses that when it builds the path.
			final String destPath = Environment.getExternalStorageDirectory()
					.toString() + dest;

			File f = new File(destPath);
			if (!f.exists()) {
				f.mkdirs();
			}

			String title = getString(R.string.progress_dialog_title_wait);
			String message = getString(R.string.progress_dialog_message_copying);

			// The dialog cannot be cancelled (last argument false); only copyFileHandlerEdit
			// dismisses it.
			progressDEdit = ProgressDialog.show(FavOptions.this, title,
					message, false, false);

			// copy on a worker thread so the progress dialog can be shown
			new Thread(new Runnable() {
				@Override
				public void run() {

					final String finalPath = destPath + File.separator
							+ ringtone.getRingtoneFilename();
					File file = new File(finalPath);
					// When a copy already exists, control goes straight to the handler, so the
					// editor still opens for it.
					if (!file.exists()) {
						fileMan.copyFileToDest(
								ringtone.getRingtoneFilename(), destPath);

						// Registration happens only when the file was newly copied. The resulting
						// URI is stored in the ringtone's notification slot, unless that holds the
						// installed notification.
						final MyRingtone ringtone_temp = mFilteredList
								.get(currentClickedIndex);
						final String sdcardDir = Environment
								.getExternalStorageDirectory().toString();
						final String uriStr = ringtoneHelper
								.prepareDefaultRingtone(
										sdcardDir+ "/melledex/editor/"
												+ ringtone_temp
														.getRingtoneFilename(),
										currentInstallRingtoneType,
										ringtone_temp.getCustomizedName());
						if (!ringtone_temp.isInstallNotification()) ringtone_temp.setNotificationUri(uriStr);
					}

					// The Handler was created on the main thread together with this activity, so
					// handleMessage runs there and may dismiss the dialog and start an activity.
					copyFileHandlerEdit.sendEmptyMessage(0);
				}
			}).start();

		}
	}
	

	
	/**
	 * Sets the install flag that matches dest, copies the asset into dest on a worker thread,
	 * passes the copy to ringtoneHelper.prepareDefaultRingtone and stores the returned string on
	 * the entry; copyFileHandler then makes it the system default. dest must be one of the three
	 * folder strings compared below for any flag to be set.
	 */
	private void installRingtone(String dest, int position) {
		currentClickedIndex = position;
	
		MyRingtone ringtone = mFilteredList.get(currentClickedIndex);
		if (dest.equals("/melledex/ringtones/")){
			ringtone.setInstallRingtone(true);
		}
		else if (dest.equals("/melledex/notifications/")){
			ringtone.setInstallNotification(true);
		}
		else if (dest.equals("/melledex/alarms/")){
			ringtone.setInstallAlarm(true);
		}

		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (sdCardExist) {

			final String destPath = Environment.getExternalStorageDirectory()
					.toString() + dest;

			File f = new File(destPath);
			if (!f.exists()) {
				f.mkdirs();
			}

			String title = getString(R.string.progress_dialog_title_wait);
			String message = getString(R.string.progress_dialog_message_installing);

			// As on the editor path, this dialog cannot be cancelled and is dismissed only by
			// copyFileHandler.
			progressD = ProgressDialog.show(FavOptions.this, title,
					message, false, false);

			// copy on a worker thread so the progress dialog can be shown
			new Thread(new Runnable() {
				@Override
				public void run() {

					final String finalPath = destPath + File.separator
							+ ringtone.getRingtoneFilename();
					File file = new File(finalPath);
					// An existing file is reused without being overwritten, but unlike the editor
					// path, prepareDefaultRingtone is still called and its result stored on every
					// install.
					if (!file.exists()) {
						fileMan.copyFileToDest(
								ringtone.getRingtoneFilename(), destPath);
					}

					// The entry is looked up again through currentClickedIndex; it is the same
					// object as ringtone as long as the field has not changed since the thread
					// started.
					final MyRingtone ringtone_temp = mFilteredList
							.get(currentClickedIndex);
					final String sdcardDir = Environment
							.getExternalStorageDirectory().toString();
					String uriStr = null;

					// currentInstallRingtoneType is set by applyOption just before installRingtone. It
					// chooses both the folder used in the path and which URI slot on the ringtone
					// receives the result. Any other type leaves all slots untouched.
					switch (currentInstallRingtoneType) {
					case RingtoneManager.TYPE_RINGTONE:
						uriStr = ringtoneHelper
								.prepareDefaultRingtone(
										sdcardDir
												+ "/melledex/ringtones/"
												+ ringtone_temp
														.getRingtoneFilename(),
										currentInstallRingtoneType,
										ringtone_temp.getCustomizedName());
						ringtone_temp.setRingtoneUri(uriStr);
						break;
						
					case RingtoneManager.TYPE_NOTIFICATION:
						uriStr = ringtoneHelper
								.prepareDefaultRingtone(
										sdcardDir
												+ "/melledex/notifications/"
												+ ringtone_temp
														.getRingtoneFilename(),
										currentInstallRingtoneType,
										ringtone_temp.getCustomizedName());
						ringtone_temp.setNotificationUri(uriStr);
						break;
					case RingtoneManager.TYPE_ALARM:
						uriStr = ringtoneHelper
								.prepareDefaultRingtone(
										sdcardDir + "/melledex/alarms/"
												+ ringtone_temp
														.getRingtoneFilename(),
										currentInstallRingtoneType,
										ringtone_temp.getCustomizedName());
						ringtone_temp.setAlarmUri(uriStr);
						break;
					default:
						break;
					}
					
					// Sent for every type, so the handler runs even when uriStr stayed null.
					copyFileHandler.sendEmptyMessage(0);
				}
			}).start();
			

			
		}
	}
	
	/**
	 * Clears the install flag and URI slot chosen by dest, resets the matching preference if it
	 * names this file, then deletes the copy. The flag and slot are cleared even when storage is
	 * unmounted or the delete fails.
	 */
	private void uninstallRingtone(String dest,int position) {
		currentClickedIndex = position;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		MyRingtone ringtone = mFilteredList.get(currentClickedIndex);
		String ringtoneUri = null;
	
		if (dest.equals("/melledex/ringtones/")){
			// The preference holds the file name last made default by setDefaultRingtone; when it
			// matches (ignoring case) it is put back to "tttccc", the same value getString returns
			// when the key is absent.
			if (prefs.getString("ringtone", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
				prefs.edit().putString("ringtone", "tttccc").commit();
			}
			ringtone.setInstallRingtone(false);
			// The URI is captured before the slot is cleared so it can still be passed to
			// unSetDefaultRingtone after the file is deleted.
			ringtoneUri = ringtone.getRingtoneUri();
			ringtone.setRingtoneUri(null);
		}
		else if (dest.equals("/melledex/notifications/")){
			if (prefs.getString("notification", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
				prefs.edit().putString("notification", "tttccc").commit();
			}
			ringtone.setInstallNotification(false);
			ringtoneUri = ringtone.getNotificationUri();
			ringtone.setNotificationUri(null);
		}
		else if (dest.equals("/melledex/alarms/")){
			if (prefs.getString("alarm", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
				prefs.edit().putString("alarm", "tttccc").commit();
			}
			ringtone.setInstallAlarm(false);
			ringtoneUri = ringtone.getAlarmUri();
			ringtone.setAlarmUri(null);
		}

		boolean sdcardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdcardExist) {
			// delete from phone
			String sdcardDir = Environment.getExternalStorageDirectory()
					.toString();
			// The URI is passed to unSetDefaultRingtone only when the delete reports success; that
			// URI is null if the slot was never filled.
			boolean deleteSuccessfully = fileMan.removeFileFromDest(sdcardDir
					+ dest, ringtone.getRingtoneFilename());
			System.out.println("delete ringtone successfully? "
					+ deleteSuccessfully);

			if (deleteSuccessfully) {
				ringtoneHelper.unSetDefaultRingtone(ringtoneUri);
			}
		}
	}

	public void postContactR(int index) {

      
      Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
   	  // The index is written to the private file "kntFile" and read back in onActivityResult; a
   	  // file still holds it if this activity instance is recreated while the picker is open, which
   	  // a field would not.
   	  write(Integer.toString(index),"kntFile");
      startActivityForResult(intent,RINGTONE_CONTACT);
	}
	
	/**
	 * Marks the entry as favorite and resets the "ringtone" preference when it names this file;
	 * the change reaches the settings file only through saveRingtoneSetting in onPause.
	 */
	private void setFavorite(int position) {
		currentClickedIndex = position;
	
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		MyRingtone ringtone = mFilteredList.get(currentClickedIndex);
		if (prefs.getString("ringtone", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
			prefs.edit().putString("ringtone", "tttccc").commit();
		}

		Toast toast2 = Toast.makeText(FavOptions.this, R.string.set_as_favorite_ringtone,
				Toast.LENGTH_SHORT);
		toast2.show();
       
		System.out.println("mmm1 = "+ currentClickedIndex + "\nmilko = " + currentClickedIndex);

		ringtone.setInstallFavorite(true);
	}
	
	private void unsetFavorite(int position) {
		currentClickedIndex = position;
	
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		MyRingtone ringtone = mFilteredList.get(currentClickedIndex);
		if (prefs.getString("ringtone", "tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename())) {
			prefs.edit().putString("ringtone", "tttccc").commit();
		}

		Toast toast2 = Toast.makeText(FavOptions.this, R.string.unset_as_favorite_ringtone,
				Toast.LENGTH_SHORT);
		toast2.show();
       
		System.out.println("mmm1 = "+ currentClickedIndex + "\nmilko = " + currentClickedIndex);

		ringtone.setInstallFavorite(false);
		
		
		//Refresh Favorit
		Intent in = new Intent(getApplicationContext(), FavoriteActivity.class);
		startActivity(in);
		finish();
	}
	
	
	/**
	 * Loads the saved list, then overwrites each display name with the current resource name, for
	 * as many rows as the saved list has.
	 */
	private void loadRingtoneSetting() {
		ringtoneList = fileMan
				.loadDataListFromFile("tttringtone.setting");
			{
				final String[] names_ringt = getResources().getStringArray(R.array.ringtone_sys_name_list);
				final String[] names_not = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
				// Ringtone names fill indexes 0 to nmb_ringtonova-1 and notification names follow;
				// with 30 and 10, index 30 gets names_not[0] and index 39 gets names_not[9]. A
				// resource array shorter than its count throws ArrayIndexOutOfBoundsException.
				String[] names_all = new String[nmb_melodija];
				for(int i=0;i<nmb_ringtonova;i++){
					names_all[i]=names_ringt[i];
				}
				for(int j=nmb_ringtonova;j<nmb_melodija;j++){
					names_all[j]=names_not[j-nmb_ringtonova];
				}
				// The bound on names_all also leaves any saved rows past nmb_melodija with their
				// stored names.
				for (int i = 0; i < names_all.length && i < ringtoneList.size(); i++) {
					if (!ringtoneList.get(i).getCustomizedName()
							.equals(names_all[i])) {
						ringtoneList.get(i).setCustomizedName(names_all[i]);
					}
				}
			}
			
	}
	
	private void saveRingtoneSetting() {
		// Writes the full ringtoneList, not the filtered one, so non-favorite entries keep their
		// saved flags too.
		fileMan.saveDataListToFile(ringtoneList, "tttringtone.setting");
	}
	
	
	
	private void showMessageDidInstall() {
		AlertDialog.Builder builder;
		// Every type falls to the default case, so whatever was installed goes to
		// setDefaultRingtone with the type applyOption set.
		switch (currentInstallRingtoneType) {
		default:
			builder = new AlertDialog.Builder(FavOptions.this);
			setDefaultRingtone(currentInstallRingtoneType);
			break;
		}
	}
	private void ShowMessageDidCopy() {
		AlertDialog.Builder builder;
		switch (currentInstallRingtoneType) {
		default:
			builder = new AlertDialog.Builder(FavOptions.this);
			// Every type reaches the default case, so the editor opens after every copy step.
			StartEditActivity();
			
			break;
		}
	}
	
	/**
	 * Created as a field initializer, so it binds to the main thread's Looper when the activity is
	 * constructed; the worker threads post to it to get back onto that thread.
	 */
	private Handler copyFileHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			// The null and isShowing checks skip dismissal when the dialog was never created or is
			// already gone.
			if (progressD != null && progressD.isShowing()) {
				progressD.dismiss();
			}

			showMessageDidInstall();

		}

	};
	
/**
 * Follows the same pattern as copyFileHandler for the editor copy, with its own dialog so that the
 * two flows never dismiss each other's.
 */
private Handler copyFileHandlerEdit = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			if (progressDEdit != null && progressDEdit.isShowing()) {
				progressDEdit.dismiss();
			}

			ShowMessageDidCopy();

		}

	};
	
	   /**
	    * Sizes the buffer from available(), then reads until end of stream; on a missing file or
	    * an I/O error it prints the stack trace and returns an empty string.
	    */
	   public String read(String fileName) {
           String content = "";
           try {
                 FileInputStream fis = openFileInput(fileName);

                 byte[] input = new byte[fis.available()];
                 while (fis.read(input) != -1) {
                 }

                 // new String decodes with the platform default charset, the same one getBytes
                 // uses in write.
                 content += new String(input);
                 fis.close();
           } catch (FileNotFoundException e) {
                 e.printStackTrace();
           } catch (IOException e) {
                 e.printStackTrace();
           }
           return content;
     }
	   
	   /**
	    * Replaces the file's contents in app-private storage (MODE_PRIVATE without append), so
	    * "kntFile" holds only the latest index.
	    */
	   public void write(String cont,String fileName) {
           String content = cont;
           try {
                 FileOutputStream fos = openFileOutput(fileName,
                             Context.MODE_PRIVATE);
                 fos.write(content.getBytes());
                 fos.close();
           } catch (FileNotFoundException e) {
                 e.printStackTrace();
           } catch (IOException e) {
                 e.printStackTrace();
           }
     }

	/**
	 * Takes the URI slot that the install worker filled for the given type and records the file
	 * name under "ringtone", "notification" or "alarm", the keys that uninstallRingtone and the
	 * favorite toggles compare against. For any other type neither the helper nor the preferences
	 * are touched, and the ringtone toast is shown.
	 */
	private void setDefaultRingtone(int ringtoneType) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		MyRingtone ringtone = mFilteredList.get(currentClickedIndex);

		int toastId = R.string.toast_set_default_ringtone;

		switch (ringtoneType) {
		case RingtoneManager.TYPE_RINGTONE:
			toastId = R.string.toast_set_default_ringtone;
			ringtoneHelper.setDefaultRingtone(RingtoneManager.TYPE_RINGTONE,
					ringtone.getRingtoneUri());
			
			prefs.edit().putString("ringtone", ringtone.getRingtoneFilename()).commit();
			
			break;
		case RingtoneManager.TYPE_NOTIFICATION:
			toastId = R.string.toast_set_default_notification;
			ringtoneHelper.setDefaultRingtone(
					RingtoneManager.TYPE_NOTIFICATION,
					ringtone.getNotificationUri());
			prefs.edit().putString("notification", ringtone.getRingtoneFilename()).commit();
			break;
		case RingtoneManager.TYPE_ALARM:
			toastId = R.string.toast_set_default_alarm;
			ringtoneHelper.setDefaultRingtone(RingtoneManager.TYPE_ALARM,
					ringtone.getAlarmUri());
			prefs.edit().putString("alarm", ringtone.getRingtoneFilename()).commit();
			break;
		}

		Toast first = Toast.makeText(FavOptions.this, toastId, 1000);
		first.show();
	}
	
	
	/**
	 * On first use it builds ringtoneList from audio assets, pairing "muzika" files with ringtone
	 * names and then "tonovi" files with notification names; otherwise it loads the saved file.
	 */
	private void prepareRingtone() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Only onPause sets this to true, so the list is rebuilt from assets each time until the
		// activity has paused once.
		boolean setting_file_exist = prefs.getBoolean("tttsetting_exist", false);

		if (!setting_file_exist) {
			System.out.println("file not exists!");
			
			//Number of ringtones and notifications
	 		String r_brZv=getResources().getString(R.string.nmb_melodija);
			Integer r_brMelodija=Integer.valueOf(r_brZv.toString());
			String n_brZv=getResources().getString(R.string.nmb_melodija_n);
			Integer not_br_melodija=Integer.valueOf(n_brZv.toString());
			
			String dirFrom = "muzika";
			Resources res = getResources();
			AssetManager am = res.getAssets();
			
			ringtoneList = new ArrayList<MyRingtone>();
			ArrayList<String> tempList = new ArrayList<String>();
			ArrayList<String> tempList2 = new ArrayList<String>();

			try {
				String[] files = am.list(dirFrom);
				final String[] names_ringt = getResources().getStringArray(R.array.ringtone_sys_name_list);
				final String[] names_not = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
				String[] names = new String[nmb_melodija];
				for(int i=0;i<nmb_ringtonova;i++){
					names[i]=names_ringt[i];
				}
				for(int j=nmb_ringtonova;j<nmb_melodija;j++){
					names[j]=names_not[j-nmb_ringtonova];
				}

				// Only the text after the last dot counts, so "a.b.mp3" is kept, while a name with
				// no dot is compared whole and kept only if it is itself "mp3", "wav" or "wma".
				for (String file : files) {
					String[] temp = file.split("\\.");
					if (temp[temp.length - 1].equalsIgnoreCase("mp3")
							|| temp[temp.length - 1].equalsIgnoreCase("wav")
							|| temp[temp.length - 1].equalsIgnoreCase("wma")) {
						tempList.add(file);
					}

				}
				// names.length - not_br_melodija equals nmb_ringtonova, so ringtone entries are
				// created only when the asset count matches it exactly, pairing files with names
				// in the order am.list returns; otherwise no entry from this folder is added.
				if (tempList.size() == names.length - not_br_melodija) {
					for (int i = 0; i < names.length - not_br_melodija; i++) {
						MyRingtone ringtone = new MyRingtone(tempList.get(i),
								names[i]);
						ringtoneList.add(ringtone);
					}
				
				}
				
					dirFrom="tonovi";
					
					 files = am.list(dirFrom);

					 String[] names_tonovi = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
				

					for (String file : files) {
						String[] temp = file.split("\\.");
						if (temp[temp.length - 1].equalsIgnoreCase("mp3")
								|| temp[temp.length - 1].equalsIgnoreCase("wav")
								|| temp[temp.length - 1].equalsIgnoreCase("wma")) {
							tempList2.add(file);
						}

					}
					
					if (tempList2.size() == names_tonovi.length) {
						// The loop index is offset by nmb_ringtonova+1 and the offset is taken off
						// again, so with 30 ringtones and 10 names i runs from 31 to 40 while the
						// array index runs from 0 to 9; these entries are appended after the
						// ringtone entries.
						for (int i = (nmb_ringtonova+1); i < names_tonovi.length+nmb_ringtonova+1; i++) {
							MyRingtone ringtone = new MyRingtone(tempList2.get(i-nmb_ringtonova-1),
									names_tonovi[i-nmb_ringtonova-1]);
							ringtoneList.add(ringtone);
						}
						
					}
			

			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			System.out.println("file exists!");
			loadRingtoneSetting();
		}
		System.out.println("ringtoneList size = " + ringtoneList.size());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case RINGTONE_CONTACT:

			if (resultCode == Activity.RESULT_OK) {
				
				// Restores the index that postContactR wrote before opening the picker.
				currentClickedIndex = Integer.valueOf(read("kntFile"));
				
				Uri contactData = data.getData();
				String contactId = contactData.getLastPathSegment();
				Context mContext = this.getApplicationContext();
				ContentValues values = new ContentValues();
				boolean isRingTone = false;
				File dir ;
				// Copies for contacts go to a "Ringtones" folder on external storage, or to the
				// app cache when storage is not mounted.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		        {
		                dir = new File(Environment.getExternalStorageDirectory(), "Ringtones");
		        }
		        else
		        {
		                dir = mContext.getCacheDir();
		        }
		     

		        // if the directory doesn't exist crate it 
		        if (!dir.exists())
		        {
		                dir.mkdirs();
		        }
		        MyRingtone ringtone = mFilteredList.get(currentClickedIndex);
		        File file  = new File(dir, ringtone.getRingtoneFilename());
		        // determine if the local file already exists
		        if (!file.exists())
		        {
		                // if that file does not exist, let's copy or create it:
		                try
		                {
		                	//We now create the empty file to receive the ringtone data!
							try {
								file.createNewFile();
							} catch (IOException e) {
								e.printStackTrace();
							}
		                	Context mContext1 = this.getApplicationContext();
			                AssetManager assManager = mContext1.getAssets();
			                String assetString = "";
			                
			                // now open the input data stream
			                
			                if (assetExists(getAssets(), "muzika/" +ringtone.getRingtoneFilename())) {
			                	assetString = "muzika/" +ringtone.getRingtoneFilename(); 
				                InputStream is = assManager.open(assetString);
								InputStream inputStream = new BufferedInputStream(is);

							    // get the output stream to the file we created above
							    OutputStream outputStream = new FileOutputStream(file);

							    // make a buffer
							    byte[] buffer = new byte[1024];
							    int length = 0;

							    // read through it, and write the contents to the output stream
							    while( (length = inputStream.read(buffer)) > 0)
							    {
							        outputStream.write(buffer, 0, length);
							    }
							    // flush up the rest of the data
							    outputStream.flush();
							    // cleanup
							    outputStream.close();
							    inputStream.close();
							}
			                else {
			                	assetString = "tonovi/" +ringtone.getRingtoneFilename();
				                InputStream is = assManager.open(assetString);
								InputStream inputStream = new BufferedInputStream(is);

							    // get the output stream to the file we created above
							    OutputStream outputStream = new FileOutputStream(file);

							    // make a buffer
							    byte[] buffer = new byte[1024];
							    int length = 0;

							    // read through it, and write the contents to the output stream
							    while( (length = inputStream.read(buffer)) > 0)
							    {
							        outputStream.write(buffer, 0, length);
							    }
							    // flush up the rest of the data
							    outputStream.flush();
							    // cleanup
							    outputStream.close();
							    inputStream.close();
			                }
		                }
		                catch (Exception e)
		                {        
		                	// nothing is assigned from a file that could not be copied
		                	file.delete();
		                	return;

		                }
		        }
				// Looks for existing media-store rows whose DATA column equals the copy's absolute
				// path.
				Cursor c = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					    new String[] { MediaStore.Audio.Media.DATA,
					    			   MediaStore.Audio.Media._ID,
					    			   MediaStore.Audio.Media.TITLE,
					    			   MediaStore.Audio.Media.DISPLAY_NAME,
					    			   MediaStore.Audio.Media.IS_RINGTONE},
					    MediaStore.Audio.Media.DATA + " = ?",
					    		new String[] { file.getAbsolutePath() },
					    		null);
				if (c != null) {
				    int idColumn = c.getColumnIndex(MediaStore.MediaColumns._ID); 
				    int dataColumn = c.getColumnIndex(MediaStore.MediaColumns.DATA); 
				    int isRingtoneColumn = c.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE);

				    while (c.moveToNext()) { 
				    	String filePath = c.getString(dataColumn);
				    	// A row counts only when IS_RINGTONE reads "1"; its content URI is built
				    	// from the file path plus the row _ID, and the last such row wins in
				    	// values.
				    	if (c.getString(isRingtoneColumn) != null) {
					    	if (c.getString(isRingtoneColumn).equals("1")) {
					    		Uri ringtoneUri = MediaStore.Audio.Media.getContentUriForPath(filePath);
					    		ringtoneUri = Uri.withAppendedPath(ringtoneUri, c.getString(idColumn));
					    		isRingTone = true;
					    		values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtoneUri.toString());
					        }  
				    	}
				        }
				    c.close();
				    // When no ringtone row exists, any row for the path is deleted and a new one
				    // is inserted with IS_RINGTONE set, and the inserted URI becomes the contact's
				    // ringtone.
				    if (!isRingTone) {
				    	   mContext.sendBroadcast(new Intent(
				    	   Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
				    	   Uri base = MediaStore.Audio.Media
				    	   .getContentUriForPath(file.getAbsolutePath());
				    	   ContentValues Newvalues = new ContentValues();

		                   mContext.getContentResolver().delete(base, MediaStore.MediaColumns.DATA + "=?", new String[] { file.getAbsolutePath() });

		                    // re-add it to the media store
		                   Newvalues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		                   Newvalues.put(MediaStore.MediaColumns.TITLE, ringtone.getRingtoneFilename());
		                   Newvalues.put(MediaStore.MediaColumns.SIZE, file.length());
		                   Newvalues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		                   Newvalues.put(MediaStore.Audio.Media.IS_RINGTONE, true);

				    	   Uri filein = MediaStore.Audio.Media
				    	   .getContentUriForPath(file.getAbsolutePath());
				    	   String uriString;
				    	   Uri inserted = mContext.getContentResolver()
				    	   .insert(filein, Newvalues);
				    	   if (inserted == null) return; // the media store refused the row: nothing is assigned
				    	   uriString = inserted.toString();
				    	   values.put(ContactsContract.Contacts.CUSTOM_RINGTONE,
				      uriString);Log.i("LOG", "uriString: " + uriString);
				    	   }
				} 
				
				// set the contact's custom ringtone field
				mContext.getContentResolver().update(
				        ContactsContract.Contacts.CONTENT_URI, values,
				        ContactsContract.Contacts._ID + " = " + contactId,
				        null);
           
				// The cursor only decides whether the toast appears; the toast text is fixed, and
				// 1 is Toast.LENGTH_LONG.
				Cursor cursor = managedQuery(contactData, null, null, null, null);
				if (cursor.moveToFirst()) {
					String name = cursor
							.getString(cursor
									.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
					Toast toast1 = Toast
							.makeText(
									getApplicationContext(),
									getApplicationContext().getResources()
											.getString(
													R.string.set_as_contact_ringtone),
									1);
					toast1.show();
				}
					

			}
			
			break;
		}
	}

	/**
	 * Splits the path into folder and file name and scans that asset folder; for "muzika/a.mp3" it
	 * lists "muzika" and looks for "a.mp3". A bare name lists the asset root, and an IOException
	 * counts as not found.
	 */
	private static boolean assetExists(AssetManager assets, String name) {

	    try {
	        File f = new File(name);
	        String parent = f.getParent();
	        if (parent == null)
	            parent = "";
	        String fileName = f.getName();
	        String[] list = assets.list(parent);
	        if (list != null && list.length > 0) {
	            for (String item : list)
	                if (fileName.equals(item))
	                    return true;
	        }

	    } catch (IOException e) {
	        return false;
	    }
	    return false;
	}
	/**
	 * Each label offers the opposite of the current flag. Install flags are set before the worker
	 * starts, so the labels flip at once, even while the copy is still running.
	 */
	private void RefreshButtons (){

		if (mFilteredList.get(pozicija).isInstallRingtone()){
			txtsetrngt.setText(R.string.ctx_menu_uninstall_ringtone);
		}
		else{
			txtsetrngt.setText(R.string.ctx_menu_install_ringtone);
		}
		
		if (mFilteredList.get(pozicija).isInstallNotification()){
			txtsetnotf.setText(R.string.ctx_menu_uninstall_notification);
		}
		else{
			txtsetnotf.setText(R.string.ctx_menu_install_notification);
		}
		
		if (mFilteredList.get(pozicija).isInstallAlarm()){
			txtsetalrm.setText(R.string.ctx_menu_uninstall_alarm);
			
		}
		else{
			txtsetalrm.setText(R.string.ctx_menu_install_alarm);
		}
		if (mFilteredList.get(pozicija).isInstallFavorite()){
			txtsetfv.setText(R.string.ctx_menu_uninstall_favorite);
			
		}
		else{
			txtsetfv.setText(R.string.ctx_menu_install_favorite);
		}

	}

	/**
	 * This listener performs the same action as clickListenerNotification and is not attached in
	 * onCreate.
	 */
	View.OnClickListener yourClickListener2= new View.OnClickListener() {
		public void onClick(View view) { 
			applyOption(2,pozicija);
			RefreshButtons ();	
			}
		};
		/**
		 * Every action listener passes pozicija, so the screen acts only on the favorite it was
		 * opened for.
		 */
		View.OnClickListener clickListenerRingtone= new View.OnClickListener() {
		public void onClick(View view) {
			Log.d("Mire", "pozicija = " + pozicija);
			applyOption(0,pozicija);
			RefreshButtons ();	
			}
		};
		View.OnClickListener clickListenerAlarm= new View.OnClickListener() {
		public void onClick(View view) {
			applyOption(3,pozicija);
			RefreshButtons ();	
			}
		};
		View.OnClickListener clickListenerNotification= new View.OnClickListener() {
		public void onClick(View view) {
			applyOption(2,pozicija);
			RefreshButtons ();	
			}
		};
		View.OnClickListener clickListenerContact= new View.OnClickListener() {
		public void onClick(View view) {
			applyOption(1,pozicija);
			RefreshButtons ();	
			}
		};
		View.OnClickListener clickListenerFavorite= new View.OnClickListener() {
		public void onClick(View view) {
			applyOption(4,pozicija);
			RefreshButtons ();	
			}
		};
		View.OnClickListener clickListenerBack= new View.OnClickListener() {
		public void onClick(View view) {
			// Leaving this screen reopens FavoriteActivity, so that list is built anew and
			// reflects any flag changes made here.
			Intent in = new Intent(getApplicationContext(), FavoriteActivity.class);
			startActivity(in);
			finish();
		
			}
		};
		
		/**
		 * There is no RefreshButtons call here, because the editor path changes none of the flags
		 * these labels show.
		 */
		View.OnClickListener clickListenerEdit= new View.OnClickListener() {
			public void onClick(View view) {
				applyOption(5,pozicija);
				}
			};
			
			@Override
			public void onBackPressed() {
				// Reopens FavoriteActivity before finishing; super.onBackPressed then finishes
				// this activity as the default back action.
				Intent in = new Intent(getApplicationContext(), FavoriteActivity.class);
				startActivity(in);
				finish();
				super.onBackPressed();
			}
			
			/**
			 * Keeps favorites in their ringtoneList order and stores each one's ringtoneList index
			 * through setAltRbr; with favorites at 2 and 5, mFilteredList holds those two objects
			 * with stored indexes 2 and 5.
			 */
			public void filterList()
		    {
		    	mFilteredList = new ArrayList<MyRingtone>();
		    	int i = 0;
		    	int k=0;
				for (MyRingtone item : ringtoneList)
					{
						if (item.isInstallFavorite() == true){
						// ringtoneList.get(i) is item itself, since i advances in step with the
						// loop.
						mFilteredList.add(ringtoneList.get(i));
						mFilteredList.get(k).setAltRbr(i);
						k++;
						}
						i++;
						
					}
				
		    }
			
			/**
			 * Puts each filtered entry back at the ringtoneList index that filterList saved;
			 * because the objects are shared, this changes ringtoneList only if an element of
			 * mFilteredList was replaced.
			 */
			public void filterList_zasave(){
				for (int q=0;q<mFilteredList.size();q++){
					int pomk=mFilteredList.get(q).getAltRbr();
					ringtoneList.set(pomk, mFilteredList.get(q));
				}
			}
			
			/**
			 * Opens the editor screen with ACTION_GET_CONTENT and the entry's display name under
			 * "SoundName"; it reads pozicija, which equals currentClickedIndex here because the
			 * edit listener passes pozicija.
			 */
			private void StartEditActivity(){
				
				Intent in = new Intent(getApplicationContext(), RingdroidSelectActivity.class);
				in.setAction(Intent.ACTION_GET_CONTENT);
				in.putExtra("SoundName", mFilteredList.get(pozicija).getCustomizedName());
				startActivity(in);
				
			}
}

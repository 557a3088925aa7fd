/*
 * Shows the actions available for one sound picked on the previous screen: install or remove it as
 * the ringtone, notification or alarm, toggle it as a favorite, assign it to a contact, or copy it
 * for the editor. onCreate builds the shared ringtoneList, either from the asset folders on first
 * use or from the saved settings file, and each option click passes the entry at pozicija +
 * nmb_ringtonova to applyOption. Installing and copying for the editor run the file copy on a
 * background thread, which then sends a message to a main-thread Handler; that Handler closes the
 * progress dialog and either sets the system default or opens the editor. The fields
 * currentClickedIndex and currentInstallRingtoneType carry the user's choice across that thread
 * hop. The list is written back to "tttringtone.setting" on pause and after each install or
 * uninstall.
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

public class SMSOptions extends Activity {
	


	ImageButton backBtn;
	/**
	 * Created in onCreate on the main thread. Install worker threads post an empty message here,
	 * so dismissing progressD and setting the default both happen on the UI thread.
	 */
	private Handler copyFileHandler;
	/**
	 * This is the counterpart of copyFileHandler for the editor copy. Its message closes
	 * progressDEdit and then starts the editor screen.
	 */
	private Handler copyFileHandlerEdit;
	/**
	 * Request code that postContactR passes to the contact picker and that onActivityResult
	 * matches to handle the picked contact.
	 */
	private final static int RINGTONE_CONTACT = 7;
	private GridView gridView;
	/**
	 * This is the total number of sounds: the ringtone count plus the notification count, both
	 * read from string resources. It sizes the combined name arrays built in prepareRingtone and
	 * loadRingtoneSetting.
	 */
	public int nmb_melodija;
	
	private ArrayList<MyRingtone> ringtoneList;
	private SMSOptionsPodrs ringtoneHelper;
	private FileHandler fileHandler;
	/**
	 * Holds -111 until an option is chosen. applyOption sets it to 1 for ringtone, 2 for
	 * notification or editor copy, and 4 for alarm. The worker thread and the Handlers read it
	 * later, so it must be set before installRingtone or CopyRingtoneBeforeEdit runs.
	 */
	private int currentInstallRingtoneType = -111;
	private String[] ImnMelodija;
	public Typeface tf;
	private int tipfor; 
	private ProgressDialog progressD;
	private ProgressDialog progressDEdit;
	private MediaPlayer player;
	TextView txtsetfv,txtsetkont,txtsetrngt,txtEdit,txtsetalrm,txtsetnotf;
	ImageView imgsetfv,imgsetkont,imgsetrngt,imgsetnotf,imgsetalrm,imgedit;
	Integer nmb_ringtonova;
	Integer nmb_notifikacija;
	Integer nmb_alarma;
	Button btn;
	Intent in;
	long lastDown; 
	long lastDuration;
	Button alrmbut,favrbut,notbut,share;
	
	Button moreappsBtn,nxtsBtn;
	Button homeBtn,nxtpBtn;
	
	RelativeLayout rly_back;
	RelativeLayout rly_setriingt_item,rly_setcontact_item,rly_setnotif_item,rly_setalarm_item,rly_setfavor_item,rly_edit_item;
	LinearLayout lly_bb1, lly_bb2;
	RelativeLayout rly_bb1, rly_bb2;
	
	String idAplikacije,nameAplk, jb_author; 
	public InterstitialAd interstitial1;
	public InterstitialAd interstitial2;

	/**
	 * Taken from the "position" extra, defaulting to 0. Because the list holds the ringtone group
	 * first, adding nmb_ringtonova picks an entry of the second group. For example, with 10
	 * ringtones and position 3, the index is 13.
	 */
	private int pozicija; 
	int infoIAID; 
	int favIAID;
	int pozNAID,pozNID, pozAlNeaktID,pozback,pozalrAID; 
	/**
	 * Index into ringtoneList of the entry being acted on. Each action method sets it, and
	 * onActivityResult sets it from the kntFile file.
	 */
	private int currentClickedIndex = -1;
	private int[] bgSlike,bgSlikeActive,bgSlikeNormal,bgSlikeNormal_2;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this runs ahead of inflating
		// the layout.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ImnMelodija = getResources().getStringArray(R.array.ringtone_sys_name_list);
		jb_author = getResources().getString(R.string.jb_author);
	
		setContentView(R.layout.activity_options);
		
		SharedPreferences settings = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
	    boolean first_run = settings.getBoolean("firstrun",true);
	   
	    Intent intent=getIntent();

		
		
		pozicija=intent.getIntExtra("position", 0);
		Log.d("Mire","pozicija = "+pozicija);
		System.out.println("pozicija_svi: "+pozicija);
		
	    nameAplk =  getResources().getString(R.string.app_name);
		idAplikacije = getResources().getString(R.string.app_id);
		
		
		
		
		// Integer.valueOf throws NumberFormatException unless these resources hold plain digits.
		// For example, "10" and "5" give nmb_melodija = 15.
		String brZv_r = getResources().getString(R.string.nmb_melodija); 
		String brZv_n = getResources().getString(R.string.nmb_melodija_n); 
		nmb_ringtonova = Integer.valueOf(brZv_r.toString());
		nmb_notifikacija = Integer.valueOf(brZv_n.toString());
		nmb_melodija = nmb_ringtonova+nmb_notifikacija; 
			
	
			
		tf = Typeface.createFromAsset(getAssets(), "fonts/coolveticarg.ttf");
	
	    backBtn = (ImageButton) findViewById(R.id.backButton);
	   
		
	    imgsetfv = (ImageView)findViewById(R.id.ImageFav);
		imgsetfv.setClickable(true);
		
		imgsetkont = (ImageView) findViewById(R.id.ImageKontk);
		imgsetkont.setClickable(true);
		
		imgsetrngt = (ImageView) findViewById(R.id.ImageRing);
		imgsetrngt.setClickable(true);
		
		imgsetnotf = (ImageView) findViewById(R.id.ImageNotif);
		imgsetnotf.setClickable(true);
		
		imgsetalrm = (ImageView) findViewById(R.id.ImageAlar);
		imgsetalrm.setClickable(true);
		
		imgedit = (ImageView) findViewById(R.id.imageedit);
		imgedit.setClickable(true);
		
		txtsetfv= (TextView)findViewById(R.id.TextView04) ;
		txtsetfv.setClickable(true);
		txtsetfv.setTypeface(tf);
		
		txtsetkont = (TextView)findViewById(R.id.TextView01) ;
		txtsetkont.setClickable(true);
		txtsetkont.setTypeface(tf);
		
		txtsetrngt= (TextView)findViewById(R.id.textView1) ;
		txtsetrngt.setClickable(true);
		txtsetrngt.setTypeface(tf);
		
		txtsetnotf= (TextView)findViewById(R.id.TextView02) ;
		txtsetnotf.setClickable(true);
		txtsetnotf.setTypeface(tf);
		
		txtsetalrm= (TextView)findViewById(R.id.TextView03) ;
		txtsetalrm.setClickable(true);
		txtsetalrm.setTypeface(tf);
		
		txtEdit=(TextView)findViewById(R.id.textedit);
		txtEdit.setClickable(true);
		txtEdit.setTypeface(tf);
		
		TextView titleTxt = (TextView)findViewById(R.id.main_title);
		titleTxt.setTypeface(tf);
		rly_setriingt_item = (RelativeLayout)findViewById(R.id.setringtoneitem);
		rly_setcontact_item = (RelativeLayout)findViewById(R.id.setcontactitem);
		rly_setnotif_item = (RelativeLayout)findViewById(R.id.setnotificationitem);
		rly_setalarm_item = (RelativeLayout)findViewById(R.id.setalarmitem);
		rly_setfavor_item = (RelativeLayout)findViewById(R.id.setfavoritboxitem);
		rly_edit_item = (RelativeLayout)findViewById(R.id.edititem);
		rly_setriingt_item.setClickable(true);
		rly_setcontact_item.setClickable(true);
		rly_setnotif_item.setClickable(true);
		rly_setalarm_item.setClickable(true);
		rly_setfavor_item.setClickable(true);
		rly_edit_item.setClickable(true);

		// Both helpers must exist before prepareRingtone, because loadRingtoneSetting reads the
		// saved list through fileHandler and the install paths use ringtoneHelper.
		fileHandler = new FileHandler(this);
		ringtoneHelper = new SMSOptionsPodrs(this);

		prepareRingtone();

		

		// Runs on the main thread once an install copy finishes. It dismisses the dialog only if
		// it is still showing, then goes on to set the new sound as the default.
		copyFileHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if(progressD != null && progressD.isShowing()){
					progressD.dismiss();
				}

				showMessageDidInstall();
			}

		};



		copyFileHandlerEdit = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if(progressDEdit != null && progressDEdit.isShowing()){
					progressDEdit.dismiss();
				}
				ShowMessageDidCopy();
				
			}
		};

		
		
		// Each option row, its image and its text share one listener, so tapping any of the three
		// triggers the same action.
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
		// ringtoneList.get throws IndexOutOfBoundsException here if the list has fewer entries
		// than pozicija + nmb_ringtonova, which stops onCreate before the labels are set.
		System.out.println("Mire_ringtonelist.get is installed "+ ringtoneList.get( pozicija + nmb_ringtonova).isInstallRingtone());
		// Sets the four toggle labels so they match the stored flags of the current entry.
		RefreshButtons();
	   	}

	
	
	@Override
	public void onStart() {
		super.onStart();
		System.out.println("onStart");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean first_run = prefs.getBoolean("tttfirst_run", true);
	}

	

	/**
	 * Saves the in-memory list, then sets "tttsetting_exist". Once that flag is set,
	 * prepareRingtone loads the saved file instead of rebuilding the list from assets on the next
	 * start.
	 */
	@Override
	public void onPause() {
		super.onPause();
		System.out.println("onPause!");
		saveRingtoneSetting();

		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("tttsetting_exist", true).commit();
	}

	
	
	
	View.OnClickListener yourClickListener2 = new View.OnClickListener() {
		public void onClick(View v) {
			applyOption(2,pozicija + nmb_ringtonova);
		
			
			RefreshButtons();
			
		}		
	};
	/**
	 * Every option listener follows the same pattern: act on the current entry, then relabel. The
	 * flags change synchronously before any background copy starts, so the new label appears at
	 * once.
	 */
	View.OnClickListener clickListenerRingtone = new View.OnClickListener() {
		public void onClick(View v) {
			applyOption(0,pozicija + nmb_ringtonova);
			
			RefreshButtons();
		}		
	};
	View.OnClickListener clickListenerAlarm = new View.OnClickListener() {
		public void onClick(View v) {
			applyOption(3,pozicija + nmb_ringtonova);	
			
			RefreshButtons();
			
		}		
	};

	View.OnClickListener clickListenerNotification = new View.OnClickListener() {
		public void onClick(View v) {
			applyOption(2,pozicija + nmb_ringtonova);
		
			
			RefreshButtons();
			
		}		
	};
	
	View.OnClickListener clickListenerContact = new View.OnClickListener() {
		public void onClick(View v) {
			applyOption(1,pozicija + nmb_ringtonova);
			
			RefreshButtons();
		}		
	};
	
	
	
	
	
	
	View.OnClickListener clickListenerFavorite = new View.OnClickListener() {
		public void onClick(View v) {
			applyOption(4,pozicija + nmb_ringtonova);	
			
			RefreshButtons();
			
		}		
	};
	
	/**
	 * Returns to SmsActivity by starting it explicitly and closing this screen.
	 */
	View.OnClickListener clickListenerBack = new View.OnClickListener() {
		public void onClick(View v) {
			Intent  in = new Intent(getApplicationContext(),SmsActivity.class);
			startActivity(in );
			finish();
		
		}		
	};
	View.OnClickListener clickListenerEdit = new View.OnClickListener() {
		public void onClick(View v) {
			applyOption(5,pozicija + nmb_ringtonova);	
			
			RefreshButtons();
			
		}		
	};
	
	
	// action: 0 ringtone, 1 contact, 2 notification, 3 alarm, 4 favorite, 5 edit
	  public void applyOption(int option,int index)
	{	
		  
			// ringtoneList.get throws if index is past the end of the list. The entry fetched here
			// decides whether each toggle installs or removes.
			MyRingtone ringtone = ringtoneList.get(index);
			System.out.println("Mire_ringtone "+ ringtone.toString());
			Intent editIntent = new Intent( getApplicationContext(), MasterActivity.class );

		
		switch (option) {		
			case 0:
				// Acts as a toggle: an installed ringtone is removed from disk and unmapped,
				// otherwise type 1 is recorded and a background install starts.
				if (ringtone.isInstallRingtone()) {
					uninstallRingtone("/melledex/ringtones/", index);
					Toast.makeText(this,R.string.toast_uninstall_ringtone, 1000).show();
					saveRingtoneSetting();
				} else {
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
					// The codes 1, 2 and 4 must match the cases in installRingtone and
					// setDefaultRingtone, which choose the folder, the URI field and the
					// preference key by this value.
					currentInstallRingtoneType = 1;
					installRingtone("/melledex/ringtones/", index);
				}
				break;

			case 1:
				// Only opens the contact picker. The assignment happens in onActivityResult, and
				// no flag on the entry changes.
				postContactR(index);
			

				
				break;

			case 2:
				if (ringtone.isInstallNotification()) {
					uninstallRingtone("/melledex/notifications/", index);
					Toast.makeText(this, R.string.toast_uninstall_notification, 1000).show();
				} else {
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
						currentInstallRingtoneType = 2;
						installRingtone("/melledex/notifications/", index);
				}

				break;

			case 3:
				if (ringtone.isInstallAlarm()) {
					uninstallRingtone("/melledex/alarms/", index);
					Toast.makeText(this, R.string.toast_uninstall_alarm, 1000).show();
				} else {
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
					currentInstallRingtoneType = 4;
					installRingtone("/melledex/alarms/", index);
				}
				break;

			case 4:
				// Favorite changes only the in-memory flag, plus the "ringtone" preference when it
				// names this file. It is written to disk on the next save, such as in onPause.
				if (ringtone.isInstallFavorite()) {
					unsetFavoriteRingtone(index);
					Toast.makeText(this, R.string.unset_as_favorite_ringtone,1000).show();;
				} else {
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
					currentInstallRingtoneType = 1;
					setFavoriteRingtone(index);
					Toast.makeText(this, R.string.set_as_favorite_ringtone,1000).show();;
				}
				break;

		
			case 5:
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				// The editor copy is registered with code 2, and its URI ends up in the
				// notification URI field unless a notification is installed.
				currentInstallRingtoneType = 2;
				CopyRingtoneBeforeEdit("/melledex/editor/", index);

				break;

			default:
				break;
		}
		
		

	}

	
	private void CopyRingtoneBeforeEdit(String dest, int position) {
		// The worker thread reads the entry again through this field, so the field must be set
		// before the thread starts.
		currentClickedIndex = position;

		final MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		// The flag is set even when storage is not mounted. In that case no dialog is shown and
		// the editor does not open.
		ringtone.setInstallEditor(true); //copy to edit,but not install
		
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (sdCardExist) {
			final String sdcardDir = Environment.getExternalStorageDirectory()
					.toString();
			final String destPath = sdcardDir + dest;

			File f = new File(destPath);
			if (!f.exists()) {
				f.mkdirs();
			}


			String title = getString(R.string.progress_dialog_title_wait);
			String message = getString(R.string.progress_dialog_message_copying);
			progressDEdit = ProgressDialog.show(this, title, message, false, false);


			// The copy and the media registration run off the UI thread. The dialog shown just
			// before cannot be cancelled, so the user waits for the Handler message.
			new Thread(new Runnable() {
				@Override
				public void run() {
					String finalPath = destPath + File.separator + ringtone.getRingtoneFilename();
					File file = new File(finalPath);
					// A file already present in the editor folder is neither copied nor registered
					// again. The message is still sent, so the editor opens either way.
					if (!file.exists()) {
						fileHandler.copyFileToDest(ringtone.getRingtoneFilename(), destPath);

						MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
						String sdcardDir = Environment.getExternalStorageDirectory().toString();


						// The copy is registered with the current type code, which is 2. Its URI
						// goes into the notification field only when no notification is installed,
						// so an installed notification keeps its own URI.
						String uriStr = ringtoneHelper.prepareDefaultRingtone(sdcardDir + "/melledex/editor/" + ringtone.getRingtoneFilename(),
								currentInstallRingtoneType, ringtone.getCustomizedName());
						if (!ringtone.isInstallNotification()) ringtone.setNotificationUri(uriStr);
					}

					// Sent in every case, whether or not a copy was made, so progressDEdit is
					// always dismissed.
					copyFileHandlerEdit.sendEmptyMessage(0);
				}
			}).start();
		}
		
	}
	
	
	/**
	 * dest must be one of the three exact folder strings. Any other value sets no flag but still
	 * copies into that folder.
	 */
	private void installRingtone(String dest, int position) {

		currentClickedIndex = position;

		final MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		// The install flag is set before the copy starts, so RefreshButtons, called right after
		// applyOption, already shows the uninstall label.
		if (dest.equals("/melledex/ringtones/")) {
			ringtone.setInstallRingtone(true);
		} else if (dest.equals("/melledex/notifications/")) {
			ringtone.setInstallNotification(true);
		} else if (dest.equals("/melledex/alarms/")) {
			ringtone.setInstallAlarm(true);
		}

		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		// When external storage is not mounted, no copy, no URI and no default are set, but the
		// flag set above stays and is saved below.
		if (sdCardExist) {
			final String sdcardDir = Environment.getExternalStorageDirectory()
					.toString();
			final String destPath = sdcardDir + dest;

			File f = new File(destPath);
			if (!f.exists()) {
				f.mkdirs();
			}

		
			String title = getString(R.string.progress_dialog_title_wait);
			String message = getString(R.string.progress_dialog_message_installing);
			progressD = ProgressDialog.show(this, title, message, false, false);


			new Thread(new Runnable() {
				@Override
				public void run() {
					String finalPath = destPath + File.separator + ringtone.getRingtoneFilename();
					File file = new File(finalPath);
					// An existing file is not copied again, but unlike the editor path, the media
					// registration below always runs.
					if (!file.exists()) {
						fileHandler.copyFileToDest(ringtone.getRingtoneFilename(), destPath);
					}

					MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
					String sdcardDir = Environment.getExternalStorageDirectory().toString();


					String uriStr="";
					// The type code picks the folder to register and the URI field to fill. For
					// example, 4 registers the file under /melledex/alarms/ and stores the result
					// with setAlarmUri. Any other code leaves uriStr empty and sets nothing.
					switch (currentInstallRingtoneType) {
						case 1:
							uriStr = ringtoneHelper.prepareDefaultRingtone(sdcardDir + "/melledex/ringtones/" + ringtone.getRingtoneFilename(),
									currentInstallRingtoneType, ringtone.getCustomizedName());
							ringtone.setRingtoneUri(uriStr);
							break;

						case 2:
							uriStr = ringtoneHelper.prepareDefaultRingtone(sdcardDir + "/melledex/notifications/" + ringtone.getRingtoneFilename(),
									currentInstallRingtoneType, ringtone.getCustomizedName());
							ringtone.setNotificationUri(uriStr);
							break;


						case 4:
							uriStr = ringtoneHelper.prepareDefaultRingtone(sdcardDir + "/melledex/alarms/" + ringtone.getRingtoneFilename(),
									currentInstallRingtoneType, ringtone.getCustomizedName());
							ringtone.setAlarmUri(uriStr);
							break;
					}
				

					// The Handler then calls showMessageDidInstall, which makes this URI the
					// system default for the type.
					copyFileHandler.sendEmptyMessage(0);
				}
			}).start();
		}
		// This runs right after the thread starts, not when the copy ends. The URI stored by the
		// thread reaches disk on a later save, such as in onPause.
		saveRingtoneSetting();
	}

	/**
	 * Undoes an install for the folder given by dest. It clears the matching preference, the flag
	 * and the URI field, deletes the copied file, and unmaps the old URI only if the delete
	 * succeeded.
	 */
	private void uninstallRingtone(String dest, int position) {
		currentClickedIndex = position;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		String ringtoneUri = null;
		MyRingtone ringtone = ringtoneList.get(currentClickedIndex);

		if (dest.equals("/melledex/ringtones/")) {
			// "tttccc" is used both as the default when reading and as the reset value, so it
			// marks that none of this app's files is recorded. The comparison ignores case: a
			// stored "Song.mp3" matches the filename "SONG.MP3".
			if (prefs.getString("ringtone","tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename()))
			{
				prefs.edit().putString("ringtone","tttccc").commit();;
			}
			ringtone.setInstallRingtone(false);
			// The URI is read before the field is set to null so that it can still be passed to
			// unSetDefaultRingtone below.
			ringtoneUri = ringtone.getRingtoneUri();
			ringtone.setRingtoneUri(null);
		} else if (dest.equals("/melledex/notifications/")) {
			if (prefs.getString("notification","tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename()))
			{
				prefs.edit().putString("notification","tttccc").commit();;
			}
			ringtone.setInstallNotification(false);
			ringtoneUri = ringtone.getNotificationUri();
			ringtone.setNotificationUri(null);
		} else if (dest.equals("/melledex/alarms/")) {
			if (prefs.getString("alarm","tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename()))
			{
				prefs.edit().putString("alarm","tttccc").commit();;
			}
			ringtone.setInstallAlarm(false);
			ringtoneUri = ringtone.getAlarmUri();
			ringtone.setAlarmUri(null);
		}

		boolean sdcardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (sdcardExist) {


			String sdcardDir = Environment.getExternalStorageDirectory().toString();
			boolean deleteSuccessfully = fileHandler.removeFileFromDest(sdcardDir + dest, ringtone.getRingtoneFilename());
			System.out.println("delete ringtone successfully? " + deleteSuccessfully);

			// A failed delete leaves the system mapping in place, while the flag and URI field
			// stay cleared.
			if (deleteSuccessfully) {
			
					ringtoneHelper.unSetDefaultRingtone(ringtoneUri);
				

			}
		}
		saveRingtoneSetting();

	}


	public void postContactR(int index)
	{
		
			

		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.ContactsContract.Contacts.CONTENT_URI);
		// the clicked index is kept in a file until the contact picker returns
		write(Integer.toString(index),"kntFile");

		startActivityForResult(intent, RINGTONE_CONTACT);
	}
	
	
	/**
	 * Marks the entry as a favorite in memory. It also resets the "ringtone" preference to
	 * "tttccc" when that preference names this file.
	 */
	private void setFavoriteRingtone(int position) {

		currentClickedIndex = position;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		
		if (prefs.getString("ringtone","tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename()))
		{
			prefs.edit().putString("ringtone","tttccc").commit();;
		}
		


		Toast.makeText(this, R.string.set_as_favorite_ringtone, Toast.LENGTH_SHORT).show();
		System.out.println("mmm1 = "+currentClickedIndex+ "\nmilko = "+currentClickedIndex);
		ringtone.setInstallFavorite(true);

	}


	/**
	 * Clears the favorite flag in memory and applies the same reset of the "ringtone" preference
	 * as setFavoriteRingtone.
	 */
	private void unsetFavoriteRingtone(int position) {

		currentClickedIndex = position;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		
		if (prefs.getString("ringtone","tttccc").equalsIgnoreCase(ringtone.getRingtoneFilename()))
		{
			prefs.edit().putString("ringtone","tttccc").commit();;
		}
		


		Toast.makeText(this, R.string.unset_as_favorite_ringtone, Toast.LENGTH_SHORT).show();
		System.out.println("mmm1 = "+currentClickedIndex+ "\nmilko = "+currentClickedIndex);
		ringtone.setInstallFavorite(false);

	}

	
	/**
	 * Loads the saved list, then overwrites display names from resources so renamed entries show
	 * their current text, for as many entries as the saved list has.
	 */
	private void loadRingtoneSetting() {
		String[] names_ringt = getResources().getStringArray(R.array.ringtone_sys_name_list);
		String[]  names_not  = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
		// The combined array lists the ringtone names first, then the notification names. For
		// example, with 2 ringtones and 3 in total, it becomes [r0, r1, n0].
		String[] names_all = new String[nmb_melodija];

		for (int i = 0; i < nmb_ringtonova; i++) {
			names_all[i]=names_ringt[i];
		}  
		for (int i = nmb_ringtonova; i < nmb_melodija; i++) {
			names_all[i] = names_not[i - nmb_ringtonova];
		} 
			
		// The saved list replaces the field completely, so its size and order come from the file,
		// not from the assets.
		ringtoneList = fileHandler.loadDataListFromFile("tttringtone.setting");
			
        for (int i = 0; i < names_all.length && i < ringtoneList.size(); i++) {
			
			if (!(ringtoneList.get(i).getCustomizedName().equals(names_all[i]))) {
				ringtoneList.get(i).setCustomizedName(names_all[i]);
			}
		}
	}

	/**
	 * Writes the whole list under the same name that loadRingtoneSetting reads. Every flag and URI
	 * change becomes persistent only through this call.
	 */
	private void saveRingtoneSetting() {

		fileHandler.saveDataListToFile(ringtoneList, "tttringtone.setting");
	}

	/**
	 * Every type falls to the default branch, so after each install copy the sound becomes the
	 * default for currentInstallRingtoneType.
	 */
	private void showMessageDidInstall() {
		switch (currentInstallRingtoneType)
		{
		default:
				AlertDialog.Builder adb = new AlertDialog.Builder(this);

				setDefaultRingtone(currentInstallRingtoneType);
		}
	}
	/**
	 * As with the install message, every type takes the default branch and opens the editor once
	 * the copy ends.
	 */
	private void ShowMessageDidCopy() {
		switch (currentInstallRingtoneType)
		{
		default:
				AlertDialog.Builder adb = new AlertDialog.Builder(this);

				StartEditActivity();
		}
	}


	/**
	 * Returns the file's text decoded with the platform charset, or an empty string when the file
	 * is missing or a read fails. The buffer is sized by available() and read until end of stream.
	 */
	public String read(String fileName){
		String content="";
		try {
			FileInputStream fis = openFileInput(fileName);
			byte[] input = new byte[fis.available()];
			while (fis.read(input) != -1) {}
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
	 * MODE_PRIVATE replaces any previous content, so kntFile always holds only the last index
	 * written. Errors are printed and not rethrown.
	 */
	public void write(String cont,String fileName){
		try {
			String content = cont;
			FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);
			fos.write(content.getBytes());
			fos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Picks the URI field that matches the type, asks the helper to make it the system default,
	 * and records the filename under the preference key that uninstallRingtone checks. A type
	 * other than 1, 2 or 4 only shows the ringtone toast.
	 */
	private void setDefaultRingtone(int ringtoneType) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		int toastId = R.string.toast_set_default_ringtone;

		switch (ringtoneType)
		{
			case 1: // phone ringtone
				toastId = R.string.toast_set_default_ringtone;
				ringtoneHelper.setDefaultRingtone(ringtoneType, ringtone.getRingtoneUri());
				prefs.edit().putString("ringtone",ringtone.getRingtoneFilename()).commit();
				
				break;

			case 2: // notification
				toastId = R.string.toast_set_default_notification;
				ringtoneHelper.setDefaultRingtone(ringtoneType, ringtone.getNotificationUri());
				prefs.edit().putString("notification",ringtone.getRingtoneFilename()).commit();
				
				break;

			case 4: // alarm
				toastId = R.string.toast_set_default_alarm;
				ringtoneHelper.setDefaultRingtone(ringtoneType, ringtone.getAlarmUri());
				prefs.edit().putString("alarm",ringtone.getRingtoneFilename()).commit();
				
				break;
		}

		Toast.makeText(this, toastId, 1000).show();
	}

	private void prepareRingtone() {

		// The flag is false until onPause first saves, so the list is rebuilt from assets until
		// then.
		boolean setting_file_exist = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("tttsetting_exist", false);


		if (!setting_file_exist) {
			System.out.println("file not exists!");

			String r_brZv = getResources().getString(R.string.nmb_melodija); 
			Integer.valueOf(r_brZv.toString());
			String n_brZv = getResources().getString(R.string.nmb_melodija_n); 
			Integer not_br_melodija = Integer.valueOf(n_brZv.toString());
			String dirFrom = "muzika";
			String[] files_1;
			Resources res = getResources();
			final AssetManager am = res.getAssets();
			
			
				ringtoneList = new ArrayList<MyRingtone>();
				ArrayList<String> tempList = new ArrayList<String>();
				ArrayList<String> tempList2 = new ArrayList<String>();
				
			
			try {
				files_1 = am.list(dirFrom);
				
					String[] names_ringt = getResources().getStringArray(R.array.ringtone_sys_name_list);
					String[]  names_not  = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
					String[] names = new String[nmb_melodija];
					for (int i = 0; i < nmb_ringtonova; i++) {
						names[i]=names_ringt[i];
					}  
					for (int i = nmb_ringtonova; i < nmb_melodija; i++) {
						names[i] = names_not[i - nmb_ringtonova];
					} 
					// Keeps only names whose text after the last dot is mp3, wav or wma, in any
					// case. For example, "Song.MP3" splits to ["Song", "MP3"] and is kept, while
					// "readme" has no dot and is skipped.
					for (String file : files_1) {
						String[] temp = file.split("\\.");
						if (temp[temp.length - 1].equalsIgnoreCase("mp3") ||
								temp[temp.length - 1].equalsIgnoreCase("wav") ||
								temp[temp.length - 1].equalsIgnoreCase("wma") )
						{
							tempList.add(file);
						}
					}
					
					// names.length - not_br_melodija equals nmb_ringtonova. The first group is
					// added only when the file count matches exactly, pairing files in list order
					// with names by position; otherwise the group is left out.
					if (tempList.size() == (names.length - not_br_melodija)) {
							
							for (int i = 0; i < (names.length - not_br_melodija); i++) {
								
								MyRingtone ringtone = new MyRingtone(tempList.get(i),names[i]);
								ringtoneList.add(ringtone);
							}
							
						} 
					
					
					dirFrom = "tonovi";
					
					files_1 = am.list(dirFrom);
					String[] names_tonovi = getResources().getStringArray(R.array.ringtone_sys_name_list_not);
					
					
					for (String file : files_1) {
						String[] temp = file.split("\\.");
						if (temp[temp.length - 1].equalsIgnoreCase("mp3") ||
								temp[temp.length - 1].equalsIgnoreCase("wav") ||
								temp[temp.length - 1].equalsIgnoreCase("wma") )
						{
							tempList2.add(file);
						}
					}
					// The second group follows the same all-or-nothing rule. With 10 ringtones and
					// 3 names, i runs over 11, 12 and 13, which gives the array indexes 0, 1 and
					// 2.
					if (tempList2.size() == names_tonovi.length) {
							for (int i = nmb_ringtonova+1; i < (nmb_ringtonova + names_tonovi.length )+1; i++) {
								MyRingtone ringtone = new MyRingtone(tempList2.get(i-nmb_ringtonova-1),names_tonovi[i-nmb_ringtonova-1]);
								ringtoneList.add(ringtone);
							}
							
						} 

				
			} catch (IOException e) {
				// After an IOException the list keeps whatever entries were added before the
				// failure, possibly none.
				e.printStackTrace();
			}
			
			
		} else {
			System.out.println("file exists!");
			loadRingtoneSetting();
		}

		System.out.println("ringtoneList size = "  + ringtoneList.size());
	}
	
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
	    super.onActivityResult(reqCode, resultCode, data);
	    switch (reqCode) {
	        case (RINGTONE_CONTACT) :
	        	 // Only a successful contact pick is handled. A cancelled pick leaves everything
	        	 // unchanged.
	        	 if (resultCode == Activity.RESULT_OK) {
	        		 
	        	currentClickedIndex = Integer.valueOf(read("kntFile"));
	            Uri contactData = data.getData();
				
				// The contact's _ID is the last segment of the returned contact URI and is used in
				// the update below.
				String contactId = contactData.getLastPathSegment();


				Context mContext = getApplicationContext();
				ContentValues values = new ContentValues();
		    	boolean isRingTone = false;
		    	
		    	boolean sdAvaiable = Environment.getExternalStorageState().equals(Environment. MEDIA_MOUNTED);
				File dir;
				// The file is copied to a "Ringtones" folder on external storage, or to the app
				// cache when storage is not mounted.
				if (sdAvaiable) {
					dir = new File(Environment.getExternalStorageDirectory(), "Ringtones");
				} else {
					dir = mContext.getCacheDir();
				}

				if (!dir.exists()){
					dir.mkdirs();
				}

				MyRingtone ringtone = ringtoneList.get(currentClickedIndex);



				File file = new File(dir, ringtone.getRingtoneFilename());
				// A file that already exists is not recopied. On a copy error the file is removed
				// and nothing is assigned.
				if (!file.exists()) {
					try {
						file.createNewFile();

					} catch (IOException e) {
						e.printStackTrace();
					}

					try {
						AssetManager assManager = mContext.getAssets();
						InputStream is;
						
						// The source asset is looked up in muzika first and otherwise taken from
						// tonovi, matching the two folders prepareRingtone reads.
						boolean result = assetExists(getAssets(), "muzika/" + ringtone.getRingtoneFilename());
						if (result){
				    		is = assManager.open("muzika/" + ringtone.getRingtoneFilename());
				    	}else{
				    		is = assManager.open("tonovi/" + ringtone.getRingtoneFilename());
				    	}

						InputStream inputStream = new BufferedInputStream(is);
						OutputStream outputStream = new FileOutputStream(file);
						byte[] buffer = new byte[1024];
						int length;
						// Copies in 1024-byte chunks until read returns no more bytes.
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

				String[] columns = {
						MediaStore.Audio.Media.DATA,
						MediaStore.Audio.Media._ID,
						MediaStore.Audio.Media.TITLE,
						MediaStore.Audio.Media.DISPLAY_NAME,
						MediaStore.Audio.Media.IS_RINGTONE,
				};

				// Looks for media store rows whose path equals the copied file. Any row flagged
				// IS_RINGTONE as "1" supplies the contact's ringtone URI, and when several match,
				// the last one wins.
				Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Audio.Media.DATA + " = ?", new String[]{file.getAbsolutePath()}, null);
				if (cursor != null) {
					int idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
					int filenameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
					int ringIndex = cursor.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE);

					
					while (cursor.moveToNext()) {
						String packingName = cursor.getString(filenameIndex);
						if (cursor.getString(ringIndex) != null && cursor.getString(ringIndex).equals("1")) {
							Uri baseUri = MediaStore.Audio.Media.getContentUriForPath(packingName);
							Uri uri = Uri.withAppendedPath(baseUri, cursor.getString(idIndex));
							isRingTone = true;
							values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString());
							
						}
					}
					cursor.close();

					// not yet known as a ringtone: register the copied file with the media store
					if (!isRingTone) {
						// Asks the media scanner to scan the file, deletes any existing row for
						// the path, then inserts a new row flagged as a ringtone with MIME type
						// audio/mp3, whatever the extension.
						mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));


						Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

						ContentValues Newvalues = new ContentValues();

						mContext.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA
								+ "=?", new String[]{file.getAbsolutePath()});

						Newvalues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
						Newvalues.put(MediaStore.MediaColumns.TITLE, ringtone.getRingtoneFilename());
						Newvalues.put(MediaStore.MediaColumns.SIZE, file.length());
						Newvalues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
						Newvalues.put(MediaStore.Audio.Media.IS_RINGTONE, true);


						Uri newUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

						Uri inserted = mContext.getContentResolver()
								.insert(newUri, Newvalues);
						if (inserted == null) return; // the media store refused the row: nothing is assigned
						String uriString = inserted.toString();

						values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uriString);
						Log.i("LOG", "uriString: " + uriString);
					}
				}

				String where = ContactsContract.Contacts._ID + " = ?";
				 // Applies the collected CUSTOM_RINGTONE value to the one contact whose _ID
				 // matches the picked contact.
				 getApplicationContext().getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, where, new String[]{contactId});


	            // Reads the picked contact's display name; the toast shown afterwards is the same
	            // for every contact.
	            Cursor c = managedQuery(contactData, null, null, null, null);
	            if (c.moveToFirst()) {
	                String name=
	                        c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
	                
	                 Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.set_as_contact_ringtone), Toast.LENGTH_LONG).show();
	                
	            }
	        }
	        break;

	    }
	}



	
	
	/**
	 * Splits the path into its folder and file name, lists that asset folder and looks for an
	 * exact name match. For example, "muzika/a.mp3" lists "muzika" and looks for "a.mp3". An
	 * IOException or an empty listing gives false.
	 */
	private static boolean assetExists(AssetManager assets, String name) {

	    try
	    {
	        File f = new File(name);
	        String parent = f.getParent();
	        if(parent == null)
	            parent = "";
	        String fileName = f.getName();
	        String[] assetList = assets.list(parent);
	        if(assetList != null && assetList.length > 0)
	        {
	            for(String item : assetList)
	                if(fileName.equals(item))
	                    return true;
	        }
	    }
	    catch(IOException ignore){}

	    return false;
	}
	

	
	/**
	 * Sets each of the four toggle labels from its flag on the current entry. The contact and edit
	 * labels never change.
	 */
	private void RefreshButtons(){
	
	
		if (ringtoneList.get( pozicija + nmb_ringtonova).isInstallRingtone())
		{
			txtsetrngt.setText(R.string.ctx_menu_uninstall_ringtone);

		} else {
			txtsetrngt.setText(R.string.ctx_menu_install_ringtone);
			
		}

		if (ringtoneList.get( pozicija + nmb_ringtonova).isInstallNotification())
		{
			txtsetnotf.setText(R.string.ctx_menu_uninstall_notification);

		} else {
			txtsetnotf.setText(R.string.ctx_menu_install_notification);
			
		}
		
		if (ringtoneList.get( pozicija + nmb_ringtonova).isInstallAlarm()) {

			txtsetalrm.setText(R.string.ctx_menu_uninstall_alarm);
		} else {
			txtsetalrm.setText(R.string.ctx_menu_install_alarm);

		}
		
		if (ringtoneList.get( pozicija + nmb_ringtonova).isInstallFavorite())
		{
			txtsetfv.setText(R.string.ctx_menu_uninstall_favorite);

		} else {
			txtsetfv.setText(R.string.ctx_menu_install_favorite);
		}
		

	}
	
	@Override
	public void onBackPressed() {
		
		  
		    	// SmsActivity is started explicitly before this screen closes, and the base call
		    	// then runs its own handling.
		    	Intent in = new Intent(getApplicationContext() ,SmsActivity.class);
		    	startActivity(in);
		    	finish();
		 
		    super.onBackPressed();
		 
		}

	/**
	 * Opens the editor's selection screen with ACTION_GET_CONTENT and passes the entry's display
	 * name as "SoundName". The index is the same one applyOption used for the copy.
	 */
	private void StartEditActivity() 
	{
		Intent intent;
		intent = new Intent(getApplicationContext(), RingdroidSelectActivity.class);
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.putExtra("SoundName", ringtoneList.get( pozicija + nmb_ringtonova).getCustomizedName());
		startActivity(intent);
	}
	
	
}

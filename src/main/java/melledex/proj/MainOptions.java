/*
 * Shows the actions for one entry of a list of bundled tones, picked by the "position" intent
 * extra: install or remove it as the device ringtone, notification or alarm, assign it to a
 * contact, toggle a favorite flag, or copy it out for the editor. onCreate builds the list through
 * prepareRingtone, which either reads the assets or loads the saved "tttringtone.setting" file. It
 * then binds each row's layout, image and text to one listener that calls applyOption and then
 * RefreshButtons. Installs copy the file to external storage on a worker thread, register it
 * through the helper, and post to a Handler that closes the progress dialog and sets the default
 * on the main thread. The list is saved after each install or removal and in onPause, which also
 * sets the flag that makes later runs load the file.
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
import android.view.View.OnClickListener;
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

public class MainOptions extends Activity {
	
	/**
	 * pozicija holds the "position" extra read in onCreate; every click listener, RefreshButtons
	 * and StartEditActivity index ringtoneList with it, so it must lie within the list's size.
	 */
	private int pozicija,tipfor;
	long lastDown, lastDuration;
	Button moreappsBtn, homeBtn, nxtpBtn,nxtsBtn;
	Button share;
	private ProgressDialog progressD, progressDEdit;
	RelativeLayout rly_setriingt_item, rly_setcontact_item, rly_setnotif_item,
			rly_setalarm_item, rly_setfavor_item,rly_back,rly_edit_item;
	ImageButton backBtn;
	ImageView imgsetrngt,imgsetkont,imgsetnotf,imgsetalrm,imgsetfv,imgedit;
	TextView txtsetrngt,txtsetkont,txtsetnotf,txtsetalrm,txtsetfv,txtEdit;
	Button btn, alrmbut, favrbut, notbut;
	/**
	 * Request code for the contact picker; onActivityResult acts on this code only.
	 */
	private static final int RINGTONE_CONTACT = 7;
	/**
	 * Ringtone entries come first, then notification entries, so a list index matches the index
	 * into the combined names arrays built in loadRingtoneSetting and prepareRingtone.
	 */
	private ArrayList<MyRingtone> ringtoneList;
	/**
	 * Both are set by each action before use, and the worker threads and Handlers read them later,
	 * so they always hold the values of the most recent action started; -111 matches no
	 * RingtoneManager type.
	 */
	private int currentClickedIndex = -1, currentInstallRingtoneType = -111;
	private SMSOptionsPodrs ringtoneHelper;
	private FileHandler fileHandler;
	private MediaPlayer player;
	/**
	 * Sum of the two counts parsed from string resources in onCreate; it sizes the combined names
	 * arrays.
	 */
	public int nmb_melodija;
	Integer nmb_ringtonova, nmb_notifikacija, nmb_alarma;
	public Typeface tf;
	String jb_author, idAplikacije, nameAplk;
	int infoIAID, favIAID, pozAlNeaktID,pozalrAID,pozNID,pozNAID;
	int pozback;
	public InterstitialAd interstitial1, interstitial2;
	Intent in;
	private String[] ImnMelodija;
	private int[] bgSlike,bgSlikeNormal,bgSlikeNormal_2,bgSlikeActive;
	LinearLayout lly_bb1,lly_bb2;
	private GridView gridView;
	RelativeLayout rly_bb1,rly_bb2;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ImnMelodija = this.getResources().getStringArray(R.array.ringtone_sys_name_list);
		jb_author = this.getResources().getString(R.string.jb_author);

		setContentView(R.layout.activity_options);
		SharedPreferences settings = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
		boolean firstrun = settings.getBoolean("firstrun", true);

		// With no extra the activity falls back to index 0.
		pozicija = this.getIntent().getIntExtra("position", 0);
		Log.d("Mire", "pozicija = " + pozicija);
		System.out.println("pozicija_svi: "
				+ pozicija);

		
		nameAplk = this.getResources().getString(R.string.app_name);
		idAplikacije = this.getResources().getString(R.string.app_id);
		
		// Integer.valueOf throws NumberFormatException unless each resource is a plain integer;
		// for example "20" and "10" give nmb_melodija 30.
		String brZv_r=this.getResources().getString(R.string.nmb_melodija).toString();
		String brZv_n=this.getResources().getString(R.string.nmb_melodija_n).toString();
		nmb_ringtonova = Integer.valueOf(brZv_r.toString());
		nmb_notifikacija = Integer.valueOf(brZv_n.toString());
		nmb_melodija = nmb_ringtonova + nmb_notifikacija;
		tf = Typeface.createFromAsset(getAssets(), "fonts/coolveticarg.ttf");

		backBtn = (ImageButton) findViewById(R.id.backButton);
		
		// Images and texts are made clickable so a tap on any part of a row starts that row's
		// action.
		imgsetfv = (ImageView) findViewById(R.id.ImageFav);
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
		
		txtsetfv = (TextView) findViewById(R.id.TextView04);
		txtsetfv.setClickable(true);
		txtsetfv.setTypeface(tf);
		
		txtsetkont = (TextView) findViewById(R.id.TextView01);
		txtsetkont.setClickable(true);
		txtsetkont.setTypeface(tf);
		
		txtsetrngt = (TextView) findViewById(R.id.textView1);
		txtsetrngt.setClickable(true);
		txtsetrngt.setTypeface(tf);
		
		txtsetnotf = (TextView) findViewById(R.id.TextView02);
		txtsetnotf.setClickable(true);
		txtsetnotf.setTypeface(tf);
		
		txtsetalrm = (TextView) findViewById(R.id.TextView03);
		txtsetalrm.setClickable(true);
		txtsetalrm.setTypeface(tf);
		
		txtEdit= (TextView) findViewById(R.id.textedit);
		txtEdit.setClickable(true);
		txtEdit.setTypeface(tf);
		
		TextView titleTxt = (TextView) findViewById(R.id.main_title);
		titleTxt.setTypeface(tf);
		rly_setriingt_item = (RelativeLayout) findViewById(R.id.setringtoneitem);
		rly_setcontact_item = (RelativeLayout) findViewById(R.id.setcontactitem);
		rly_setnotif_item = (RelativeLayout) findViewById(R.id.setnotificationitem);
		rly_setalarm_item = (RelativeLayout) findViewById(R.id.setalarmitem);
		rly_setfavor_item = (RelativeLayout) findViewById(R.id.setfavoritboxitem);
		rly_edit_item = (RelativeLayout) findViewById(R.id.edititem);
		rly_setriingt_item.setClickable(true);
		rly_setcontact_item.setClickable(true);
		rly_setnotif_item.setClickable(true);
		rly_setalarm_item.setClickable(true);
		rly_setfavor_item.setClickable(true);
		rly_edit_item.setClickable(true);

		// Both helpers must exist before prepareRingtone, which loads through the file handler.
		fileHandler = new FileHandler(this);
		ringtoneHelper = new SMSOptionsPodrs(this);
		// prepareRingtone must finish before the listeners are attached and RefreshButtons runs,
		// since both index ringtoneList.
		prepareRingtone();
		
		// Each action is wired to the row layout, its image and its text, so all three trigger the
		// same listener.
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
		System.out.println("Mire_ringtonelistsize"+ringtoneList.size());
		// get(pozicija) throws IndexOutOfBoundsException when the list is shorter than the index,
		// for example when prepareRingtone added no entries because the asset counts did not
		// match.
		System.out.println("Mire_ringtonelist.get is installed "+ringtoneList.get(pozicija).isInstallRingtone());
		// Sets each label to its install or uninstall text from the entry's current flags.
		RefreshButtons();

	}
	
	
	@Override
	public void onStart() {
		super.onStart();

		System.out.println("onStart");

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);

		boolean first_run = settings.getBoolean("tttfirst_run", true);
		
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		System.out.println("onPause!");
		// Saving here also persists favorite changes, which setFavorite and unsetFavorite keep in
		// memory only.
		saveRingtoneSetting();

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// This marks the saved file as present, so the next prepareRingtone loads the file
		// instead of rebuilding the list from assets.
		prefs.edit().putBoolean("tttsetting_exist", true).commit();
	}
	
	
	/**
	 * option selects the action: 0 ringtone, 1 contact, 2 notification, 3 alarm, 4 favorite, 5
	 * edit. index is the list index. Each of 0, 2, 3 and 4 toggles, uninstalling when the
	 * matching flag is already set.
	 */
	public void applyOption(int option, int index) {

		// The entry is fetched once, so each flag check below sees its state from before the
		// toggle.
		MyRingtone ringtone = ringtoneList.get(index);
		System.out.println("Mire_ringtone "+ringtone.toString());
		Intent in = new Intent(getApplicationContext(), MasterActivity.class);
		switch (option) {
		case 0:

			if (ringtone.isInstallRingtone()) {
				uninstallRingtone("/melledex/ringtones/", index);
				Toast.makeText(this, R.string.toast_uninstall_ringtone, 1000)
						.show();
				System.out.println("Mire_ringtonelistisinstallringtone?"+ringtoneList.get(index).isInstallRingtone());
				saveRingtoneSetting();
			} else {
				SharedPreferences settings = PreferenceManager
						.getDefaultSharedPreferences(this);

				// The type must be set before installRingtone, because both the worker thread's
				// switch and the completion Handler read it.
				currentInstallRingtoneType = RingtoneManager.TYPE_RINGTONE;
				installRingtone("/melledex/ringtones/", index);
				System.out.println("Mire_ringtonelistisinstallringtone?"+ringtoneList.get(index).isInstallRingtone());
			}
			break;
		case 1:
			// Only starts the contact picker; the assignment happens in onActivityResult.
			postContactR(index);
			break;
		case 2:
			if (ringtone.isInstallNotification()) {
				uninstallRingtone("/melledex/notifications/", index);
				Toast.makeText(this, R.string.toast_uninstall_notification,
						1000).show();

			} else {
				SharedPreferences settings = PreferenceManager
						.getDefaultSharedPreferences(this);

				currentInstallRingtoneType = RingtoneManager.TYPE_NOTIFICATION;
				installRingtone("/melledex/notifications/", index);
			}
			break;
		case 3:
			if (ringtone.isInstallAlarm()) {
				uninstallRingtone("/melledex/alarms/", index);
				Toast.makeText(this, R.string.toast_uninstall_alarm, 1000)
						.show();

			} else {
				SharedPreferences settings = PreferenceManager
						.getDefaultSharedPreferences(this);

				currentInstallRingtoneType = RingtoneManager.TYPE_ALARM;
				installRingtone("/melledex/alarms/", index);
			}
			break;
		case 4:
			if (ringtone.isInstallFavorite()) {
				unsetFavorite(index);
				Toast.makeText(this, R.string.unset_as_favorite_ringtone, 1000)
						.show();

			} else {
				PreferenceManager.getDefaultSharedPreferences(this);
				currentInstallRingtoneType = RingtoneManager.TYPE_RINGTONE;
				setFavorite(index);
				Toast.makeText(this, R.string.set_as_favorite_ringtone, 1000)
						.show();
			}
			break;
			case 5: // edit
				PreferenceManager.getDefaultSharedPreferences(this);
				// CopyRingtoneBeforeEdit registers the copy with this type.
				currentInstallRingtoneType = RingtoneManager.TYPE_RINGTONE;
				CopyRingtoneBeforeEdit("/melledex/editor/", index);	
			break;
		default:
			break;

		}

	}
	
	/**
	 * Marks the entry as in the editor, copies its file into the editor directory on a worker
	 * thread, registers the copy, then opens the editor through copyFileHandlerEdit. When external
	 * storage is not mounted nothing is copied and the editor does not open, though the editor
	 * flag stays set.
	 */
	private void CopyRingtoneBeforeEdit(final String dest, final int position) {
		currentClickedIndex = position;
		final MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		ringtone.setInstallEditor(true);
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			final String destPath = Environment.getExternalStorageDirectory()
					.toString() + dest;
			File f = new File(destPath);
			// mkdirs also creates missing parent directories.
			if (!f.exists()) {
				f.mkdirs();
			}
			String title = getString(R.string.progress_dialog_title_wait);
			String message = getString(R.string.progress_dialog_message_copying);
			// The dialog is shown with cancelable false, so it stays until the Handler dismisses
			// it.
			progressDEdit = ProgressDialog.show(this, title, message, false, false);
			new Thread(new Runnable() {
				public void run() {
					String finalPath = destPath + File.separator
							+ ringtone.getRingtoneFilename();
					File file = new File(finalPath);
					// When a copy already exists it is neither copied nor registered again, yet
					// the message below is still sent, so the editor still opens.
					if (!file.exists()) {
						fileHandler.copyFileToDest(ringtone.getRingtoneFilename(), destPath);


						MyRingtone ringtone2 = ringtoneList
								.get(currentClickedIndex);
						String sdcardDir = Environment
								.getExternalStorageDirectory().toString();
						String uriStr = ringtoneHelper.prepareDefaultRingtone(sdcardDir
								+ "/melledex/editor/"
								+ ringtone2.getRingtoneFilename(), currentInstallRingtoneType,ringtone2.getCustomizedName());
						// The editor copy's URI is stored in the notification URI field, unless that
						// holds the installed notification.
						if (!ringtone2.isInstallNotification()) ringtone2.setNotificationUri(uriStr);

					}
					// The Handler was created on the main thread, so ShowMessageDidCopy runs there
					// rather than on this worker thread.
					copyFileHandlerEdit.sendEmptyMessage(0);

				}
			}).start();
		}
	}	
	
	/**
	 * Sets the flag for the type given by dest, copies the file to external storage on a worker
	 * thread, registers it through the helper, and stores the returned URI in the matching field.
	 * The flag is set before the copy starts, so the RefreshButtons call after the click already
	 * shows the uninstall text.
	 */
	private void installRingtone(final String dest, final int position) {

		currentClickedIndex = position;
		System.out.println("Mire_currentClickedIndex"+currentClickedIndex);
		final MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		// dest is matched as an exact string; any other value sets no flag.
		if (dest.equals("/melledex/ringtones/")) {
			ringtone.setInstallRingtone(true);
		} else if (dest.equals(("/melledex/notifications/"))) {
			ringtone.setInstallNotification(true);
		} else if (dest.equals("/melledex/alarms/")) {
			ringtone.setInstallAlarm(true);
		}
		System.out.println("Mire_ringtone.isinstalledringtone in installringtone method"+ringtone.isInstallRingtone());		
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		// Without mounted storage the copy, registration and completion message are skipped, and
		// only the flag change above is saved below.
		if (sdCardExist) {
			final String destPath = Environment.getExternalStorageDirectory()
					.toString() + dest;
			File f = new File(destPath);
			if (!f.exists()) {
				f.mkdirs();
			}
			String title = getString(R.string.progress_dialog_title_wait);
			String message = getString(R.string.progress_dialog_message_installing);
			progressD = ProgressDialog.show(this, title, message, false, false);
			new Thread(new Runnable() {
				public void run() {
					String finalPath = destPath + File.separator
							+ ringtone.getRingtoneFilename();
					File file = new File(finalPath);
					// Unlike the editor path, an existing copy is reused but still registered
					// below.
					if (!file.exists()) {
						fileHandler.copyFileToDest(ringtone.getRingtoneFilename(), destPath);

					}

					MyRingtone ringtone2 = ringtoneList
							.get(currentClickedIndex);
					String sdcardDir = Environment
							.getExternalStorageDirectory().toString();

					String uriStr;
					// The type recorded by applyOption picks the URI field that receives the
					// result; any other type stores nothing.
					switch (currentInstallRingtoneType) {
					case RingtoneManager.TYPE_RINGTONE:
						uriStr = ringtoneHelper.prepareDefaultRingtone(sdcardDir
								+ "/melledex/ringtones/"
								+ ringtone2.getRingtoneFilename(), currentInstallRingtoneType,ringtone2.getCustomizedName());
						ringtone2.setRingtoneUri(uriStr);
						break;

					case RingtoneManager.TYPE_NOTIFICATION:
						uriStr = ringtoneHelper.prepareDefaultRingtone(sdcardDir
								+ "/melledex/notifications/"
								+ ringtone2.getRingtoneFilename(), currentInstallRingtoneType,ringtone2.getCustomizedName());
						ringtone2.setNotificationUri(uriStr);
						break;

					case RingtoneManager.TYPE_ALARM:
						uriStr = ringtoneHelper.prepareDefaultRingtone(sdcardDir
								+ "/melledex/alarms/"
								+ ringtone2.getRingtoneFilename(), currentInstallRingtoneType,ringtone2.getCustomizedName());
						ringtone2.setAlarmUri(uriStr);
						break;

					default:
						break;
					}

					// The message makes copyFileHandler dismiss the dialog and call
					// showMessageDidInstall, which sets the system default.
					copyFileHandler.sendEmptyMessage(0);

				}
			}).start();
		}

		// This save does not wait for the worker, so the URI it sets may reach the file only on a
		// later save such as the one in onPause.
		saveRingtoneSetting();
	}
	
	/**
	 * Clears the flag and URI for the type given by dest, resets the matching preference when it
	 * names this tone, deletes the file, and unsets the system default only if the deletion
	 * reports success.
	 */
	private void uninstallRingtone(String dest, int position) {

		currentClickedIndex = position;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		String ringtoneUri = null;
		if (dest.equals("/melledex/ringtones/")) {

			// setDefaultRingtone stores the filename of the current default under this key; on a
			// case-insensitive match the key is set back to the same value getString returns when
			// it is absent.
			if (prefs.getString("ringtone", "tttccc").equalsIgnoreCase(
					ringtone.getRingtoneFilename())) {
				prefs.edit().putString("ringtone", "tttccc").commit();
			}
			ringtone.setInstallRingtone(false);
			// The URI is read before it is nulled, because unSetDefaultRingtone needs it below.
			ringtoneUri = ringtone.getRingtoneUri();
			ringtone.setRingtoneUri(null);
		} else if (dest.equals(("/melledex/notifications/"))) {

			if (prefs.getString("notification", "tttccc").equalsIgnoreCase(
					ringtone.getRingtoneFilename())) {
				prefs.edit().putString("notification", "tttccc").commit();
			}
			ringtone.setInstallNotification(false);
			ringtoneUri = ringtone.getNotificationUri();
			ringtone.setNotificationUri(null);
		} else if (dest.equals("/melledex/alarms/")) {

			if (prefs.getString("alarm", "tttccc").equalsIgnoreCase(
					ringtone.getRingtoneFilename())) {
				prefs.edit().putString("alarm", "tttccc").commit();
			}
			ringtone.setInstallAlarm(false);
			ringtoneUri = ringtone.getAlarmUri();
			ringtone.setAlarmUri(null);
		}

		boolean sdcardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdcardExist) {
			String sdcardDir = Environment.getExternalStorageDirectory()
					.toString();
			// When the deletion fails, unSetDefaultRingtone is skipped, yet the flag and URI above
			// are already cleared and then saved.
			boolean deleteSuccessfully = fileHandler.removeFileFromDest(
					sdcardDir + dest, ringtone.getRingtoneFilename());
			System.out.println("delete ringtone successfully? "
					+ deleteSuccessfully);

			if (deleteSuccessfully) {
				ringtoneHelper.unSetDefaultRingtone(ringtoneUri);
			}
		}

		saveRingtoneSetting();
	}
	
	/**
	 * The index is written as text to the private file "kntFile" (for example 12 becomes "12")
	 * because onActivityResult reads it back from there, not from a field.
	 */
	public void postContactR(int index) {

		Intent intent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);

		write(Integer.toString(index), "kntFile");

		startActivityForResult(intent, RINGTONE_CONTACT);

	}
	
	/**
	 * Only flips the favorite flag in memory and resets the "ringtone" preference when it names
	 * this tone; the list reaches the file on the next install, removal or onPause.
	 */
	private void setFavorite(final int position) { // favorite
		currentClickedIndex = position;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		final MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		if (prefs.getString("ringtone", "tttccc").equalsIgnoreCase(
				ringtone.getRingtoneFilename())) {
			prefs.edit().putString("ringtone", "tttccc").commit();
		}
		Toast.makeText(this, R.string.set_as_favorite_ringtone,
					Toast.LENGTH_SHORT).show();
		System.out.println("mmm1 = " + currentClickedIndex + "\nmilko = "
				+ currentClickedIndex);
		ringtone.setInstallFavorite(true);

	}

	/**
	 * The reverse of setFavorite, with the same preference reset and no immediate save.
	 */
	private void unsetFavorite(final int position) { // unset as favourite
		currentClickedIndex = position;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		final MyRingtone ringtone = ringtoneList.get(currentClickedIndex);
		if (prefs.getString("ringtone", "tttccc").equalsIgnoreCase(
				ringtone.getRingtoneFilename())) {
			prefs.edit().putString("ringtone", "tttccc").commit();
		}
		Toast.makeText(this, R.string.unset_as_favorite_ringtone,
					Toast.LENGTH_SHORT).show();
		System.out.println("mmm1 = " + currentClickedIndex + "\nmilko = "
				+ currentClickedIndex);
		ringtone.setInstallFavorite(false);

	}

	
	/**
	 * Loads the saved list and then overwrites the display names from the current resources, for
	 * as many entries as the saved list has.
	 */
	private void loadRingtoneSetting() {
		ringtoneList = fileHandler.loadDataListFromFile("tttringtone.setting");
		String[] names_ringt = this.getResources().getStringArray(R.array.ringtone_sys_name_list);
		String[] names_not = this.getResources().getStringArray(R.array.ringtone_sys_name_list_not);
		
		// Ringtone names fill the first nmb_ringtonova slots and notification names the rest; with
		// 20 and 10, slots 0 to 19 come from names_ringt and slots 20 to 29 from names_not[0] to
		// names_not[9]. A resource array shorter than its count throws
		// ArrayIndexOutOfBoundsException.
		String[] names_all = new String[nmb_melodija];
		
		
		for (int i = 0; i < nmb_ringtonova; i++)
		{
			names_all[i] = names_ringt[i];
			
		}
		for (int i = nmb_ringtonova; i < nmb_melodija; i++)
		{
			names_all[i] = names_not[i - nmb_ringtonova];
			
		}
		
		// Bounded by both lengths, so when the saved list and the names differ in size, the extra
		// entries keep their saved names or the extra names go unused.
		for (int i = 0; i < names_all.length && i < ringtoneList.size(); i++) {
			if (!ringtoneList.get(i).getCustomizedName().equals(names_all[i])) {
				ringtoneList.get(i).setCustomizedName(names_all[i]);
			}
		}
		
	}

	
	/**
	 * Writes the whole list under the same file name that loadRingtoneSetting reads.
	 */
	private void saveRingtoneSetting() {
		fileHandler.saveDataListToFile(ringtoneList, "tttringtone.setting");
	}

	
	
	/**
	 * Runs on the main thread from copyFileHandler; every type ends in setDefaultRingtone with the
	 * type recorded before the install.
	 */
	private void showMessageDidInstall() {
		AlertDialog.Builder alertBuilder;
		switch (currentInstallRingtoneType) {
		case RingtoneManager.TYPE_RINGTONE:
			alertBuilder = new AlertDialog.Builder(this);

			setDefaultRingtone(currentInstallRingtoneType);
			break;
		default:
			alertBuilder = new AlertDialog.Builder(this);

			setDefaultRingtone(currentInstallRingtoneType);
			break;
		}
	}

	/**
	 * Every type ends in opening the editor.
	 */
	private void ShowMessageDidCopy(){
		AlertDialog.Builder alertBuilder;
		switch (currentInstallRingtoneType) {
		case RingtoneManager.TYPE_RINGTONE:
			alertBuilder = new AlertDialog.Builder(this);	
			StartEditActivity();
			break;
		default:
			alertBuilder = new AlertDialog.Builder(this);
			StartEditActivity();
			break;
		}
	}

	/**
	 * Created in a field initializer while the activity is constructed, so the Handler is tied to
	 * the main thread and handleMessage may touch dialogs and start activities.
	 */
	private Handler copyFileHandlerEdit = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (progressDEdit != null && progressDEdit.isShowing()) {
				progressDEdit.dismiss();
			}
			ShowMessageDidCopy();
		}
	};

	// notified when the file has been copied
	private Handler copyFileHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (progressD != null && progressD.isShowing()) {
				progressD.dismiss();
			}
			showMessageDidInstall();
		}
	};

	/**
	 * Uses available() as the buffer size and reads until -1; for a small file such as "12" the
	 * first read fills the buffer and the next returns -1. Bytes are decoded with the default
	 * charset, and a missing file yields "", which Integer.valueOf in onActivityResult rejects
	 * with NumberFormatException.
	 */
	public String read(String fileName) {
		String content = "";

		try {
			FileInputStream fis = openFileInput(fileName);

			byte[] input = new byte[fis.available()];

			while (fis.read(input) != -1) {

			}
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
	 * Each call replaces the whole file, since MODE_PRIVATE does not append; errors are only
	 * printed.
	 */
	public void write(String cont, String fileName) {
		String content = cont;

		try {

			FileOutputStream fos = openFileOutput(fileName, MODE_PRIVATE);
			fos.write(content.getBytes());

			fos.close();

		} catch (FileNotFoundException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();

		}
	}
	
	/**
	 * Passes the URI field matching the type to the helper and records the entry's filename under
	 * that type's key, which uninstallRingtone and the favorite methods compare against. toastId
	 * starts at the ringtone text, so a type outside the three cases still shows that toast but
	 * sets nothing.
	 */
	private void setDefaultRingtone(int ringtoneType) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		MyRingtone ringtone = ringtoneList.get(currentClickedIndex);

		int toastId = R.string.toast_set_default_ringtone;
		switch (ringtoneType) {
		case RingtoneManager.TYPE_NOTIFICATION:
			toastId = R.string.toast_set_default_notification;
			ringtoneHelper.setDefaultRingtone(ringtoneType,ringtone.getNotificationUri());
			prefs.edit()
					.putString("notification",
							ringtone.getRingtoneFilename()).commit();
			break;
		case RingtoneManager.TYPE_ALARM:
			toastId = R.string.toast_set_default_alarm;
			ringtoneHelper.setDefaultRingtone(ringtoneType,ringtone.getAlarmUri());
			prefs.edit()
					.putString("alarm", ringtone.getRingtoneFilename())
					.commit();
			break;
		case RingtoneManager.TYPE_RINGTONE:
			toastId = R.string.toast_set_default_ringtone;
			ringtoneHelper.setDefaultRingtone(ringtoneType,ringtone.getRingtoneUri());
			prefs.edit()
					.putString("ringtone", ringtone.getRingtoneFilename())
					.commit();
			break;
		}

		Toast.makeText(this, toastId, 1000)
				.show();

	}

	/**
	 * Without the "tttsetting_exist" flag the list is built from the assets; otherwise it is
	 * loaded from the saved file.
	 */
	private void prepareRingtone() {
		boolean setting_file_exist = PreferenceManager
				.getDefaultSharedPreferences(this).getBoolean(
						"tttsetting_exist", false);
		if (!setting_file_exist) {
			System.out.println("file not exists!");
			
			
			String r_brZv = this.getResources().getString(R.string.nmb_melodija).toString();
			int br_melodija = Integer.valueOf(r_brZv);
			String n_brZv = this.getResources().getString(R.string.nmb_melodija_n).toString();
			int not_br_melodija = Integer.valueOf(n_brZv);
			
		    // Audio files in the "muzika" asset folder become ringtone entries.
		    String dirFrom = "muzika";  //putanja za ringtonove
		    Resources res = this.getResources();
			AssetManager am = res.getAssets();
		    ringtoneList = new ArrayList<MyRingtone>();
		    ArrayList<String> tempList = new ArrayList<String>();
		    ArrayList<String> tempList2 = new ArrayList<String>();
			try{
				String[] files = am.list(dirFrom); //files u aseti muzika
				String[] names_ringt = this.getResources().getStringArray(R.array.ringtone_sys_name_list);
				String[] names_not = this.getResources().getStringArray(R.array.ringtone_sys_name_list_not);
				
				String[] names = new String[nmb_melodija];
				
				
				for (int i = 0; i < nmb_ringtonova; i++)
				{
					names[i] = names_ringt[i];
					
				}
				for (int i = nmb_ringtonova; i < nmb_melodija; i++)
				{
					names[i] = names_not[i - nmb_ringtonova];
					
				}
				
				
				for (String file : files) {
					// The part after the last dot is taken as the extension; a name with no dot is
					// compared as a whole and never matches.
					String[] temp = file.split("\\.");
					if (temp[temp.length - 1].equalsIgnoreCase("mp3") || temp[temp.length - 1].equalsIgnoreCase("wav") || temp[temp.length - 1].equalsIgnoreCase("wma")) {
							tempList.add(file);
						
					}
					
				}
				
				// names.length minus the notification count equals nmb_ringtonova; with 30 names,
				// 10 of them notifications and 20 matching files, 20 entries are added, paired
				// with names[0] to names[19] in the order AssetManager.list returns. Any other
				// file count adds no ringtone entries.
				if (tempList.size() == names.length - not_br_melodija) {
					for (int i = 0; i < names.length - not_br_melodija; i++) {
						MyRingtone ringtone = new MyRingtone(tempList.get(i), names[i]);
						
						ringtoneList.add(ringtone);
					}
				}
				
			    // Files in "tonovi" become notification entries, appended after the ringtone
			    // entries.
			    String dirFrom2 = "tonovi";  //putanja za tonove obavestenja
			    String[] files2 = am.list(dirFrom2); //files u aseti tonovi
				String[] names_tonovi = this.getResources().getStringArray(R.array.ringtone_sys_name_list_not);
				for (String file : files2) {
					String[] temp = file.split("\\.");
					if (temp[temp.length - 1].equalsIgnoreCase("mp3") || temp[temp.length - 1].equalsIgnoreCase("wav") || temp[temp.length - 1].equalsIgnoreCase("wma")) {
							tempList2.add(file);
						
					}
					
				}
				if (tempList2.size() == names_tonovi.length) {
					// i runs from nmb_ringtonova + 1 for names_tonovi.length steps, so the array
					// index i - nmb_ringtonova - 1 covers 0 to length - 1; with 20 ringtones and
					// 10 tones, i goes from 21 to 30 and the index from 0 to 9.
					for (int i = nmb_ringtonova + 1; i < names_tonovi.length + nmb_ringtonova + 1; i++) {
						MyRingtone ringtone = new MyRingtone(tempList2.get(i - nmb_ringtonova - 1), names_tonovi[i - nmb_ringtonova - 1]);
						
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
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		switch (reqCode) {

		case RINGTONE_CONTACT:

			// A cancelled pick changes nothing.
			if (resultCode == Activity.RESULT_OK) {
				currentClickedIndex = Integer.valueOf(read("kntFile"));
				Uri contactData = data.getData();
				// The contact id is the last path segment of the picked contact's URI.
				String contactId = contactData.getLastPathSegment();
				Context mContext = MainOptions.this.getApplicationContext();
				ContentValues values = new ContentValues();
				boolean isRingTone = false;
				Uri hasUri = null;
				Uri oldUri = null;
				File dir;
				// Uses a "Ringtones" folder on external storage when it is mounted, else the app's
				// cache directory.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					dir = new File(android.os.Environment
							.getExternalStorageDirectory(), "Ringtones");
				} else {
					dir = mContext.getCacheDir();
				}
				if (!dir.exists()) {
					dir.mkdirs();
				}

				MyRingtone ringtone2 = ringtoneList.get(currentClickedIndex);

				File file = new File(dir, ringtone2.getRingtoneFilename());
				ContentValues Newvalues = new ContentValues();
				// An existing file of that name is reused without copying.
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}

					try {
						AssetManager assManager = mContext.getAssets();
						InputStream is;
						// The entry may come from either asset folder, so "muzika" is checked
						// first and "tonovi" is used otherwise.
						boolean exists1 = assetExists(getAssets(), "muzika/" + ringtone2.getRingtoneFilename());
						if (exists1) {
							is = assManager.open("muzika/"
									+ ringtone2.getRingtoneFilename());
						} else {
							is = assManager.open("tonovi/"
									+ ringtone2.getRingtoneFilename());
						}

						InputStream inputStream = new BufferedInputStream(is);
						OutputStream outputStream = new FileOutputStream(file);
						byte[] buffer = new byte[1024];
						int length = 0;

						// Copies in 1 KB chunks until read returns 0 or -1. On an error the partial
						// file is removed and nothing is assigned.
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

				String[] columns = new String[] { MediaStore.Audio.Media.DATA,
						MediaStore.Audio.Media._ID,
						MediaStore.Audio.Media.TITLE,
						MediaStore.Audio.Media.DISPLAY_NAME,
						MediaStore.Audio.Media.IS_RINGTONE, };

				// Looks for a media store row whose data path equals this file's absolute path.
				Cursor cursor = mContext.getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
						MediaStore.MediaColumns.DATA + " = ?",
						new String[] { file.getAbsolutePath() }, null);

				if (cursor != null) {
					int idColumn = cursor
							.getColumnIndex(MediaStore.Audio.Media._ID);
					int fileColumn = cursor
							.getColumnIndex(MediaStore.Audio.Media.DATA);
					int ringtoneColumn = cursor
							.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE);
					while (cursor.moveToNext()) {
						String audioFilePath = cursor.getString(fileColumn);
						// IS_RINGTONE is compared as the string "1"; each matching row's content
						// URI plus its id overwrites CUSTOM_RINGTONE, so the last match wins.
						if (cursor.getString(ringtoneColumn) != null
								&& cursor.getString(ringtoneColumn).equals("1")) {
							hasUri = MediaStore.Audio.Media
									.getContentUriForPath(audioFilePath);
							Uri fullUri = Uri.withAppendedPath(hasUri,
									cursor.getString(idColumn));
							isRingTone = true;
							values.put(
									ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE,
									fullUri.toString());
						}
					}
					cursor.close();
					// With no ringtone row, any row for the path is deleted and a new one is
					// inserted flagged as a ringtone, with the MIME type fixed at audio/mp3
					// whatever the extension.
					if (isRingTone == false) {
						mContext.sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
						oldUri = MediaStore.Audio.Media
								.getContentUriForPath(file.getAbsolutePath());

						mContext.getContentResolver().delete(
								oldUri,
								MediaStore.MediaColumns.DATA + " = ?",
								new String[] { file.getAbsolutePath() });

						Newvalues.put(MediaStore.MediaColumns.DATA,
								file.getAbsolutePath());
						Newvalues.put(MediaStore.MediaColumns.TITLE,
								ringtone2.getRingtoneFilename());
						Newvalues.put(MediaStore.MediaColumns.SIZE, file.length());
						Newvalues.put(MediaStore.MediaColumns.MIME_TYPE,
								"audio/mp3");
						Newvalues.put(MediaStore.Audio.Media.IS_RINGTONE, true);

						Uri uri = MediaStore.Audio.Media
								.getContentUriForPath(file.getAbsolutePath());

						Uri inserted = mContext.getContentResolver()
								.insert(uri, Newvalues);
						if (inserted == null) return; // the media store refused the row: nothing is assigned
						String uriString = inserted.toString();

						values
								.put(ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE,
										uriString);
						Log.i("LOG", "uriString: " + uriString);

					}
				}

				// Writes CUSTOM_RINGTONE onto the contact row whose id matches the picked contact.
				mContext.getContentResolver().update(
						ContactsContract.Contacts.CONTENT_URI, values,
						ContactsContract.Contacts._ID + " = ?",
						new String[] { contactId });

				Cursor c = managedQuery(contactData, null, null, null, null);

				// The confirmation toast appears only when the picked contact can be read back.
				if (c.moveToFirst()) {
					String name = c
							.getString(c
									.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
					Toast.makeText(getApplicationContext(),
							getApplicationContext().getResources().getString(
									R.string.set_as_contact_ringtone), Toast.LENGTH_LONG)
							.show();
				}

				break;

			}

		}
	}
	/**
	 * Splits the name into parent folder and file name, lists the folder and compares names
	 * exactly; "muzika/a.mp3" lists "muzika" and looks for "a.mp3". An IOException counts as not
	 * found.
	 */
	private static boolean assetExists(AssetManager assets, String name) {
		try {
			File f = new File(name);
			String parent = f.getParent();
			if (parent == null) parent = "";

			String fileName = f.getName();

			String[] assetList = assets.list(parent);
			if (assetList != null && assetList.length > 0) {
				for (String item : assetList) {
					if (fileName.equals(item)) return true;
				}
			}
		} catch (IOException e) {
		}
		return false;
	}
	
	
	/**
	 * This listener is not attached to any view in onCreate. The notification row uses
	 * clickListenerNotification.
	 */
	OnClickListener yourClickListener2 = new OnClickListener() {
		public void onClick(View v) {
			applyOption(2, pozicija);
			RefreshButtons();

		}
	};
	/**
	 * Like the other action listeners, this calls RefreshButtons right after applyOption, so the
	 * label reflects the flag that was just toggled.
	 */
	OnClickListener clickListenerRingtone = new OnClickListener() {
		public void onClick(View v) {
			Log.d("Mire", "pozicija = " + pozicija);
			applyOption(0, pozicija);
			RefreshButtons();

		}
	};
	
	OnClickListener clickListenerAlarm = new OnClickListener() {
		public void onClick(View v) {
			// alarm
			applyOption(3, pozicija);
			RefreshButtons();

		}
	};
	
	OnClickListener clickListenerNotification = new OnClickListener() {
		public void onClick(View v) {
			applyOption(2, pozicija);
			RefreshButtons();

		}
	};
	
	OnClickListener clickListenerContact = new OnClickListener() {
		public void onClick(View v) {
			applyOption(1, pozicija);
			RefreshButtons();

		}
	};
	
	OnClickListener clickListenerFavorite = new OnClickListener() {
		public void onClick(View v) {
			applyOption(4, pozicija);
			RefreshButtons();

		}
	};
	
	/**
	 * Returns to MasterActivity explicitly and finishes this activity.
	 */
	OnClickListener clickListenerBack = new OnClickListener() {
		public void onClick(View v) {
			Intent in = new Intent(getApplicationContext(), MasterActivity.class);
			startActivity(in);
			finish();
		}
	};
	
	/**
	 * No RefreshButtons call here, because the editor flag is not shown on any label.
	 */
	OnClickListener clickListenerEdit = new OnClickListener() {
		public void onClick(View v) {
			applyOption(5, pozicija);
		}
	};

	
	/**
	 * Each of the four labels shows its uninstall text when the matching flag is set on the entry
	 * at pozicija; the contact and edit labels are never changed.
	 */
	private void RefreshButtons(){
		if (ringtoneList.get(pozicija).isInstallRingtone()){
			txtsetrngt.setText(R.string.ctx_menu_uninstall_ringtone);
		}else{
			txtsetrngt.setText(R.string.ctx_menu_install_ringtone);
		}
		if (ringtoneList.get(pozicija).isInstallNotification()){
			txtsetnotf.setText(R.string.ctx_menu_uninstall_notification);
		}else{
			txtsetnotf.setText(R.string.ctx_menu_install_notification);
		}
		if (ringtoneList.get(pozicija).isInstallAlarm()){
			txtsetalrm.setText(R.string.ctx_menu_uninstall_alarm);
		}else{
			txtsetalrm.setText(R.string.ctx_menu_install_alarm);
		}
		if (ringtoneList.get(pozicija).isInstallFavorite()){
			txtsetfv.setText(R.string.ctx_menu_uninstall_favorite);
		}else{
			txtsetfv.setText(R.string.ctx_menu_install_favorite);
		}	
						
}
	@Override
	public void onBackPressed() {
		// MasterActivity is started explicitly before this activity finishes.
		Intent in = new Intent(getApplicationContext(), MasterActivity.class);
		startActivity(in);
		finish();
	    super.onBackPressed();	
	    
	}
	/**
	 * Opens the editor screen with ACTION_GET_CONTENT and passes the entry's display name as
	 * "SoundName".
	 */
	private void StartEditActivity(){
		 Intent in = new Intent(getApplicationContext(), RingdroidSelectActivity.class);
		 in.setAction(Intent.ACTION_GET_CONTENT);
		 in.putExtra("SoundName",  ringtoneList.get(pozicija).getCustomizedName());
		 startActivity(in);
	}
	
}

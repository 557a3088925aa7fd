/*
 * Shared steps for the three options screens. Each takes an options screen that is already open,
 * taps its rows by view id, and then checks the copies on external storage, the system settings,
 * the inserts and updates the content resolver recorded, and toasts. setAsAndUndo and edit wait
 * for the app's worker threads with AppHost.waitFor. contact and refused deliver the contact
 * picker's result directly. refused registers RefusingMediaStore under the media authority for the
 * rest of its test.
 */
package melledex.proj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import com.latestringtoneshq.melledex.R;

import java.io.File;
import java.util.Arrays;

import melledex.cutter.RingdroidSelectActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a user does on an options screen (MainOptions, SMSOptions, FavOptions), and what follows. */
final class OptionsScreen {

	/** Set as ringtone, notification and alarm, each undone by a second tap. */
	static void setAsAndUndo(Activity options, String file) throws InterruptedException {
		ContentResolver resolver = options.getContentResolver();
		// rows, folders and defaults are parallel arrays read with the same i, so i = 1 pairs the
		// notification row with melledex/notifications and NOTIFICATION_SOUND. Each row holds the
		// item to tap, its label, and the label texts before and after.
		int[][] rows = {
				{R.id.setringtoneitem, R.id.textView1, R.string.ctx_menu_install_ringtone, R.string.ctx_menu_uninstall_ringtone},
				{R.id.setnotificationitem, R.id.TextView02, R.string.ctx_menu_install_notification, R.string.ctx_menu_uninstall_notification},
				{R.id.setalarmitem, R.id.TextView03, R.string.ctx_menu_install_alarm, R.string.ctx_menu_uninstall_alarm}};
		String[] folders = {"ringtones", "notifications", "alarms"};
		String[] defaults = {Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND, Settings.System.ALARM_ALERT};
		for (int i = 0; i < 3; i++) {
			TextView label = options.findViewById(rows[i][1]);
			File copy = new File(Environment.getExternalStorageDirectory(), "melledex/" + folders[i] + "/" + file);
			String setting = defaults[i];
			assertEquals(options.getString(rows[i][2]), label.getText().toString());

			options.findViewById(rows[i][0]).performClick();
			// The copy and the media row are made off the main thread. The wait ends when the
			// setting is written, or after 500 polls of 20 ms (about 10 s), and then the asserts
			// below fail.
			AppHost.waitFor(() -> Settings.System.getString(resolver, setting) != null);
			assertTrue(copy.exists());
			assertTrue(Settings.System.getString(resolver, setting).startsWith("content://media/"));
			assertEquals(options.getString(rows[i][3]), label.getText().toString());

			// The undo tap is checked with no wait: the copy must already be gone and the label
			// back.
			options.findViewById(rows[i][0]).performClick();
			assertFalse(copy.exists());
			assertEquals(options.getString(rows[i][2]), label.getText().toString());
		}
	}

	/** Picks contact 7 for the sound: its custom ringtone names the copy's new media row. */
	static void contact(Activity options, String file) {
		Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
		ShadowContentResolver resolver = shadowOf(options.getContentResolver());
		// An empty cursor for the media table means no existing row is found for the file, so the
		// app's insert is statement 0 below.
		resolver.setCursor(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new RoboCursor());
		RoboCursor row = new RoboCursor();
		row.setColumnNames(Arrays.asList(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME));
		// The picked contact's URI answers queries with one row: id 7, with a display name.
		row.setResults(new Object[][] {{7, "Ana"}});
		resolver.setCursor(contact, row);

		options.findViewById(R.id.setcontactitem).performClick();
		Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picker's reply is handed to the screen as a chosen contact. idle() then runs what
		// the screen posted to the main looper.
		shadowOf(options).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
		AppHost.idle();

		// For a contact, the copy goes to Ringtones/ at the storage root, not under melledex/.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Ringtones/" + file).exists());
		assertEquals(Boolean.TRUE, resolver.getInsertStatements().get(0).getContentValues().getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
		ShadowContentResolver.UpdateStatement update = resolver.getUpdateStatements().get(0);
		assertEquals(ContactsContract.Contacts.CONTENT_URI, update.getUri());
		// The where clause and its arguments are joined, so the check passes whether the id 7 is
		// written inline or bound as an argument.
		assertTrue((update.getWhere() + Arrays.toString(update.getSelectionArgs())).contains("7"));
		assertTrue(update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE).startsWith("content://media/"));
		assertEquals(options.getString(R.string.set_as_contact_ringtone), ShadowToast.getTextOfLatestToast());
	}

	/** A media store that finds no rows and refuses new ones. */
	public static final class RefusingMediaStore extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Queries get an empty cursor with the requested columns, so they find nothing. A null
			// from insert is the refusal.
			return new MatrixCursor(projection);
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** The media store refuses the sound's row: no default and no contact ringtone is set, and the screen goes on. */
	static void refused(Activity options) throws InterruptedException {
		Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
		options.findViewById(R.id.setringtoneitem).performClick();
		// The wait ends when the latest dialog closes; by then the default ringtone must still be
		// unset.
		AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, Settings.System.getString(options.getContentResolver(), Settings.System.RINGTONE));

		options.findViewById(R.id.setcontactitem).performClick();
		Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		shadowOf(options).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		AppHost.idle();
		// With no media row, no update may reach the contacts table.
		assertTrue(shadowOf(options.getContentResolver()).getUpdateStatements().isEmpty());
	}

	/** Edit: a copy in melledex/editor, then the editor, told the sound's name. */
	static void edit(Activity options, String file, String name) throws InterruptedException {
		options.findViewById(R.id.edititem).performClick();
		AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// The editor copy must already exist once the editor's intent is queued, before follow()
		// starts the editor.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "melledex/editor/" + file).exists());
		Activity editor = AppHost.follow();
		assertEquals(RingdroidSelectActivity.class, editor.getClass());
		assertEquals(name, editor.getIntent().getStringExtra("SoundName"));
	}
}

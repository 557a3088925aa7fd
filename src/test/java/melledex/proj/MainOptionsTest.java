package melledex.proj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import com.latestringtoneshq.melledex.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainOptionsTest {

	@Before
	public void phone() {
		AppHost.phone();
	}

	private Activity options(int position) throws Exception {
		Activity list = AppHost.launch();
		AppHost.row(list, position).findViewById(R.id.rstrelica_btn).performClick();
		return AppHost.follow();
	}

	@Test
	public void setAsRingtoneNotificationAlarmAndUndo() throws Exception {
		Activity options = options(1);
		assertEquals(MainOptions.class, options.getClass());
		ContentResolver resolver = options.getContentResolver();
		int[][] rows = {
				{R.id.setringtoneitem, R.id.textView1, R.string.ctx_menu_install_ringtone, R.string.ctx_menu_uninstall_ringtone},
				{R.id.setnotificationitem, R.id.TextView02, R.string.ctx_menu_install_notification, R.string.ctx_menu_uninstall_notification},
				{R.id.setalarmitem, R.id.TextView03, R.string.ctx_menu_install_alarm, R.string.ctx_menu_uninstall_alarm}};
		String[] folders = {"ringtones", "notifications", "alarms"};
		String[] settings = {Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND, Settings.System.ALARM_ALERT};
		for (int i = 0; i < 3; i++) {
			TextView label = options.findViewById(rows[i][1]);
			assertEquals(options.getString(rows[i][2]), label.getText().toString());
			File copy = new File(Environment.getExternalStorageDirectory(), "melledex/" + folders[i] + "/ring_2.wav");
			String setting = settings[i];
			options.findViewById(rows[i][0]).performClick();
			AppHost.waitFor(() -> Settings.System.getString(resolver, setting) != null);
			assertTrue(copy.exists());
			assertTrue(Settings.System.getString(resolver, setting).startsWith("content://media/"));
			assertEquals(options.getString(rows[i][3]), label.getText().toString());

			options.findViewById(rows[i][0]).performClick();
			assertFalse(copy.exists());
			assertEquals(options.getString(rows[i][2]), label.getText().toString());
		}
	}

	@Test
	public void contactGetsTheRingtone() throws Exception {
		Activity options = options(0);
		ContentResolver resolver = options.getContentResolver();
		Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
		ShadowContentResolver shadow = shadowOf(resolver);
		shadow.setCursor(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new RoboCursor());
		RoboCursor row = new RoboCursor();
		row.setColumnNames(java.util.Arrays.asList(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME));
		row.setResults(new Object[][] {{7, "Ana"}});
		shadow.setCursor(contact, row);

		options.findViewById(R.id.setcontactitem).performClick();
		Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(options).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
		AppHost.idle();

		assertTrue(new File(Environment.getExternalStorageDirectory(), "Ringtones/ring_1.wav").exists());
		ShadowContentResolver.UpdateStatement update = shadow.getUpdateStatements().get(0);
		assertEquals(ContactsContract.Contacts.CONTENT_URI, update.getUri());
		assertEquals("7", update.getSelectionArgs()[0]);
		assertTrue(update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE)
				.startsWith("content://media/"));
		assertEquals(options.getString(R.string.set_as_contact_ringtone), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editHandsACopyToTheEditor() throws Exception {
		Activity options = options(2);
		options.findViewById(R.id.edititem).performClick();
		File copy = new File(Environment.getExternalStorageDirectory(), "melledex/editor/ring_3.wav");
		AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertTrue(copy.exists());
		Activity editor = AppHost.follow();
		assertEquals(melledex.cutter.RingdroidSelectActivity.class, editor.getClass());
		assertEquals("Bright Beep", editor.getIntent().getStringExtra("SoundName"));
	}
}

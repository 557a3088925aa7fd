package melledex.proj;

import android.app.Activity;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.latestringtoneshq.melledex.R;

import java.io.File;

public class SmsPodrs {

    /**
     * The screen that built this helper; each instance keeps its own.
     */
    private Activity activity = null;
    private static SmsPodrs instance = null;

    public SmsPodrs(Activity activity) {
        super();
        this.activity = activity;
    }


    /**
     * Registers the file in the media store as a ringtone of the given type
     * and returns the content URI of the new entry, or null when the media store refuses it.
     */
    public String prepareDefaultRingtone(String newFile, int ringtoneType, String tvojiTonovi) {


        // The app name prefixes the title, so a title reads like "<app name>: <tone name>".
        String ringtone_prefix = activity.getString(R.string.app_name);

        File f = new File(newFile);
        System.out.println("f path=" + f.getAbsolutePath());

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE,  ringtone_prefix + ": " + tvojiTonovi);
        // File.length() is 0 when the file does not exist, so a missing file is still registered
        // with size 0.
        values.put(MediaStore.MediaColumns.SIZE, f.length());

        // Only one flag is set per call. Any other type inserts the entry with no ringtone flag.
        switch (ringtoneType) {

            case RingtoneManager.TYPE_RINGTONE:
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                break;

            case RingtoneManager.TYPE_NOTIFICATION:
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                break;

            case RingtoneManager.TYPE_ALARM:
                values.put(MediaStore.Audio.Media.IS_ALARM, true);
                break;

            default:
                break;

        }


        // The content URI is picked from the path, so internal and external storage files go to
        // different media tables.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
        System.out.println("Devon0_uri=" + uri);
        // Remove any existing media entry for this file before inserting it again, as SMSOptionsPodrs does
        activity.getContentResolver().delete( uri, MediaStore.MediaColumns.DATA + "=?", new String[]{f.getAbsolutePath()});
        Uri newUri = activity.getContentResolver().insert(uri, values);
        System.out.println("Devon1_uri=" + newUri);
        return newUri == null ? null : newUri.toString();

    }

    public void setDefaultRingtone(int ringtoneType, String uri) {
        // A null URI (no media row was made) leaves the default as it is.
        if (uri == null) return;
        Uri newUri = Uri.parse(uri);
        RingtoneManager.setActualDefaultRingtoneUri(activity, ringtoneType, newUri);
    }


    /**
     * Deletes the media row behind the given URI. A null URI does nothing.
     */
    public void unSetDefaultRingtone(String uri) {

        System.out.println("delete: uri=" + uri);

        if (uri != null) {
            int rowid = activity.getContentResolver().delete(Uri.parse(uri), null, null);
            System.out.println("Delete row: " + rowid);

        }
    }


}

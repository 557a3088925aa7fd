package melledex.proj;

import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.latestringtoneshq.melledex.R;

import java.io.File;

public class FavOptionsPodrs {

    /**
     * The screen that built this helper; each instance keeps its own.
     */
    private FavOptions favRef = null;
    private static FavOptionsPodrs instance = null;

    public FavOptionsPodrs(FavOptions ref) {
        favRef = ref;

    }

    /**
     * Returns the content URI of the new media row, or null when the media store refuses the
     * insert; the delete before the insert keeps one row per file path.
     */
    public String prepareDefaultRingtone(String ringtonePath,
                                            int ringtoneType, String customizedName) {

        String ringtone_prefix = favRef.getString(R.string.app_name);

        String newTitle = ringtone_prefix + ": " + customizedName;

        // f physical ringtone file
        File f = new File(ringtonePath);
        System.out.println("f path=" + f.getAbsolutePath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, newTitle);
        // File.length() is 0 for a missing file, so a bad path still yields a row with size 0.
        values.put(MediaStore.MediaColumns.SIZE, f.length());

        // Any other type leaves all three flags unset.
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
        }
        // Insert it into the database
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(f
                .getAbsolutePath());
        System.out.println("Mire_ values =" + values.toString());

        System.out.println("Milan0_uri=" + uri);

        // Removes an earlier row with the same path so repeated calls do not create duplicates.
        favRef.getContentResolver().delete(
                uri,
                MediaStore.MediaColumns.DATA + "=?",
                new String[] { f.getAbsolutePath() });

        final Uri newUri = favRef.getContentResolver().insert(uri,
                values);
        return newUri == null ? null : newUri.toString();
    }

    public void setDefaultRingtone(int ringtoneType, String ringtoneUriStr) {
        // A null URI (no media row was made) leaves the default as it is.
        if (ringtoneUriStr == null) return;
        Uri uri = Uri.parse(ringtoneUriStr);
        RingtoneManager.setActualDefaultRingtoneUri(favRef, ringtoneType,
                uri);
    }

    public void unSetDefaultRingtone(String ringtoneUri) {
        System.out.println("delete: uri=" + ringtoneUri);
        // A null URI is ignored; otherwise every row the URI matches is deleted.
        if (ringtoneUri != null) {
            int i = favRef.getContentResolver().delete(
                    Uri.parse(ringtoneUri), null, null);
            System.out.println("Delete row: " + i);

        }
    }

}

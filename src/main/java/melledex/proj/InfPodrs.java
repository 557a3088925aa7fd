package melledex.proj;

import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.latestringtoneshq.melledex.R;

import java.io.File;

/**
 * Same steps as FavOptionsPodrs, but with AboutActivity as the context.
 */
public class InfPodrs {

    /**
     * The screen that built this helper; each instance keeps its own.
     */
    private AboutActivity infRef = null;
    private static InfPodrs instance = null;

    public InfPodrs(AboutActivity ref) {
        infRef = ref;

    }

    public String prepareDefaultRingtone(String ringtonePath,
                                            int ringtoneType, String customizedName) {

        String ringtone_prefix = infRef.getString(R.string.app_name);

        String newTitle = ringtone_prefix + ": " + customizedName;

        // f physical ringtone file
        File f = new File(ringtonePath);
        System.out.println("f path=" + f.getAbsolutePath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, newTitle);
        // A missing file gives size 0 rather than an error.
        values.put(MediaStore.MediaColumns.SIZE, f.length());

        // Types other than the three listed leave every flag unset.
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

        System.out.println("Milan0_uri=" + uri);

        // Removes an earlier row with the same path, as FavOptionsPodrs does, so the insert is not refused.
        infRef.getContentResolver().delete(
                uri,
                MediaStore.MediaColumns.DATA + "=?",
                new String[] { f.getAbsolutePath() });

        final Uri newUri = infRef.getContentResolver().insert(uri,
                values);
        System.out.println("Milan1_uri=" + newUri);
        // null when the media store refuses the insert.
        return newUri == null ? null : newUri.toString();
    }

    public void setDefaultRingtone(int ringtoneType, String ringtoneUriStr) {
        // A null URI (no media row was made) leaves the default as it is.
        if (ringtoneUriStr == null) return;
        Uri uri = Uri.parse(ringtoneUriStr);
        RingtoneManager.setActualDefaultRingtoneUri(infRef, ringtoneType,
                uri);
    }

    public void unSetDefaultRingtone(String ringtoneUri) {
        System.out.println("delete: uri=" + ringtoneUri);
        // Null is ignored; otherwise every row matching the URI is removed.
        if (ringtoneUri != null) {
            int i = infRef.getContentResolver().delete(
                    Uri.parse(ringtoneUri), null, null);
            System.out.println("Delete row: " + i);

        }
    }

}

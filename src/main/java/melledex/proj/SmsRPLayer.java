/*
 * Wraps one MediaPlayer that plays a ringtone stored in the app's assets under "tonovi/", chosen
 * by file name. Callers set a name with setFiletoPlay, then call pripremaresur to prepare it and
 * read its duration, or play to prepare and start it. Both release any earlier player first, so at
 * most one player is held at a time. stop releases the player and clears the name. A separate
 * lookup caches the listing of the "muzika/" assets folder on its first call.
 */
package melledex.proj;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Plays ringtone files from the "tonovi/" folder of the APK assets.
 */

public class SmsRPLayer {

    /**
     * Duration in milliseconds from the last pripremaresur call; it stays 0 until that call
     * succeeds.
     */
    private int trajanje_ms;
    private MediaPlayer mediaPlayer;
    private String ringtoneFile;
    private SmsActivity tonoviRef;

    List<String> mapList = null;

    AssetManager assets = null;


    public SmsRPLayer(SmsActivity t) {
        tonoviRef = t;

    }

    // Checks whether the name is listed in the "muzika/" assets folder
    public boolean checkIfInAssets(String trazi) {

        // The folder is listed once and the result is cached, so later calls only search the
        // cached list.
        if (mapList == null) {

            assets = tonoviRef.getAssets();
            try {
                mapList = Arrays.asList(assets.list("muzika/"));
            } catch (IOException e) {
            }
        }
        return mapList.contains(trazi);

    }



    @SuppressWarnings("unused")
    private static boolean assetExists(AssetManager mngr, String file) {

        String list[];
        try {

            File fl = new File(file);
            String folder = fl.getParent();
            // A bare name such as "a.mp3" has no parent, so the assets root "" is listed;
            // "tonovi/a.mp3" lists "tonovi" and looks for "a.mp3".
            if (folder==null) folder = "";
            String fileName = fl.getName();
            list = mngr.list(folder);
            if (list != null) {
                int cnt = list.length;
                if (cnt>0) {
                    for (String s : list) {
                        if ( fileName.equals(s)) {
                            return true;
                        }
                    }

                }
            }
        }
        catch (IOException e) {
        }
        return false;
    }

    public void play() {

        if (ringtoneFile != null) {

            try {
                // A player left by an earlier play or pripremaresur is released first.
                if (mediaPlayer != null) mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                AssetFileDescriptor assetFileDescriptor = tonoviRef.getAssets().openFd("tonovi/" + ringtoneFile);
                // The offset and length select this asset's bytes inside the packed file that the
                // descriptor opens.
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                assetFileDescriptor.close();
                // prepare is synchronous and returns once the player is ready to start.
                mediaPlayer.prepare();
                mediaPlayer.start();

            } catch (IOException e) {
                // The half-built player is released and dropped, so isPlaying then returns false.
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            // With the name cleared, play and pripremaresur do nothing until setFiletoPlay is
            // called again.
            ringtoneFile = null;
        }
    }

    public boolean isPlaying() {

        if (mediaPlayer != null)
        return mediaPlayer.isPlaying();

        return false;
    }


    public void setFiletoPlay(String ringtoneFile) {
        this.ringtoneFile = ringtoneFile;
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void start() {
        mediaPlayer.start();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
    }

    public void release() {
        mediaPlayer.release();
        mediaPlayer = null;
    }

    public int get_trajanje_ms() {
        return trajanje_ms;
    }


    /**
     * Prepares the player without starting it and returns its duration in milliseconds, 0 when
     * no file is set or it cannot be opened.
     */
    public int pripremaresur() {

        // Reset first so that a missing name or a failed open returns 0, not the previous
        // duration.
        trajanje_ms = 0;
        if (ringtoneFile != null) {

            try {
                if (mediaPlayer != null) mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                AssetFileDescriptor assetFileDescriptor = tonoviRef.getAssets().openFd("tonovi/" + ringtoneFile);
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                assetFileDescriptor.close();
                mediaPlayer.prepare();
                // The player is left prepared but not started, so a later start() call begins
                // playback.
                trajanje_ms = mediaPlayer.getDuration();

            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        return trajanje_ms;
    }
}

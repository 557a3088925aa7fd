package melledex.proj;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class FavRPlayer {

	private MediaPlayer mediaPlayer;
	private String ringtoneFile;
	AssetManager am;
	List<String> mapList = null;
	private int trajanje_ms;
	private Activity favRef;


	public FavRPlayer(Activity ref) {
		this.favRef=ref;
	}


	public boolean checkIfInAssets(String ringtonePath) {


		 // The list is read once and cached; it is never refreshed while this player lives.
		 if (mapList == null) {
			 am = favRef.getAssets();
			try
			{
				// On IOException mapList stays null and the contains call below throws
				// NullPointerException.
				mapList = Arrays.asList(am.list("muzika/"));//ova fja daje samo filenemse bez urla
			} catch (IOException iox){

			}
		}

		// Only bare file names are listed, so the argument must be a name without the folder
		// prefix.
		return mapList.contains(ringtonePath);
	}


	private static boolean assetExists(AssetManager assets, String name){

		try {

			//Retrieving the files and directories based on the parent path. Here, the parent path is
			//derived from getting the substring until just before the last '/'. If there is no such '\'
			//in the filename, then the parent path is "".
			File file = new File(name);
			// A name with no '/' has no parent, so the asset root "" is listed.
			String path = file.getParent();
			if(path == null) path = "";
			String tempBaseName = file.getName();

			//assets.list(path) = retrieves all file names in the asset directory
			String[] assetFileList = assets.list(path);
			if(assetFileList != null && assetFileList.length > 0)
			{

				//Checking the retrieved file names to see if there is any match to the name of the
				//file that we are searching for
				for(String item : assetFileList)
				{
					if(tempBaseName.equals(item))
					{
						return true;
					}
				}
			}

		} catch (IOException e)
		{

		}
		// Any IOException is treated as "not found".
		return false;
	}

	public void play() {

		{
			try {

				if (ringtoneFile != null) {
					// A fresh player is made on each call; one created earlier is released first.
					if (mediaPlayer != null) mediaPlayer.release();
					mediaPlayer = new MediaPlayer();
					AssetFileDescriptor afd = null;

					// Prefer the "muzika" folder, fall back to "tonovi"
					if (assetExists(favRef.getAssets(), "muzika/" + ringtoneFile))
					{
						afd = favRef.getAssets().openFd(
								"muzika/" + ringtoneFile);
					}else
					{
						// Falls back to "tonovi" without checking it; a missing file throws
						// IOException and nothing plays.
						afd = favRef.getAssets().openFd(
								"tonovi/" + ringtoneFile);
					}


					mediaPlayer.setDataSource(afd.getFileDescriptor(),
							afd.getStartOffset(), afd.getLength());
					afd.close();
					mediaPlayer.prepare();

					mediaPlayer.start();

				}

			} catch (IOException ioe) {

				ioe.printStackTrace();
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

			// The file is cleared, so setFiletoPlay must be called again before the next play.
			ringtoneFile = null;
		}

	}

	public boolean isPlaying() {
		return (mediaPlayer != null) ? mediaPlayer.isPlaying() : false;
	}

	public void setFiletoPlay(String file) {
		ringtoneFile = file;
	}

	public void pause() {
		// Throws NullPointerException if called before play or after stop.
		mediaPlayer.pause();
	}

	public void start() {
		mediaPlayer.start();
	}

	public void release() {
		mediaPlayer.release();
		mediaPlayer = null;
	}

	// Does nothing; the listener is ignored.
	public void setOnCompletionListener(
			MediaPlayer.OnCompletionListener onCompletionListener) {

	}

	public int get_trajanje_ms() {
		// The duration found by the last pripremaresur.
		return trajanje_ms;

	}

	/**
	 * Prepares the player without starting it and returns the duration in ms, 0 when no file is
	 * set or it cannot be opened.
	 */
	public int pripremaresur() {


		trajanje_ms = 0;
		try {

			if (ringtoneFile != null) {
				if (mediaPlayer != null) mediaPlayer.release();
				mediaPlayer = new MediaPlayer();
				AssetFileDescriptor afd = null;

				if (assetExists(favRef.getAssets(), "muzika/" + ringtoneFile))
				{
					afd = favRef.getAssets().openFd(
							"muzika/" + ringtoneFile);
				}else
				{
					afd = favRef.getAssets().openFd(
							"tonovi/" + ringtoneFile);
				}
				mediaPlayer.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();
				mediaPlayer.prepare();

				trajanje_ms = mediaPlayer.getDuration();

			}

		} catch (IOException ioe) {
			ioe.printStackTrace();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		return trajanje_ms;


	}
}

/*
 * Copies a named sound from the app's assets into a destination folder, deletes such a copy, and
 * writes or reads a whole ArrayList of MyRingtone by Java serialization in the app's private file
 * storage. The held context supplies both the assets and the private files. I/O failures are
 * caught and printed: copy and save then return quietly, and load returns null.
 */
package melledex.proj;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Files of the screens: copies a sound from the assets ("muzika/", else "tonovi/") into a folder,
 * removes it there, and saves and loads the list of sounds in the app's private files.
 */
public class FileHandler {

	private Context context;

	public FileHandler(Context context) {
		this.context = context;
	}

	public void copyFileToDest(String fileName, String destDir) {
		try {
			InputStream in;
			// The muzika/ folder is tried first, and tonovi/ only when that open throws, so a name
			// found in both is copied from muzika/. If tonovi/ also fails, the outer catch runs
			// before any output file is created.
			try {
				in = context.getAssets().open("muzika/" + fileName);
			} catch (IOException notARingtone) {
				in = context.getAssets().open("tonovi/" + fileName);
			}
			OutputStream out = new FileOutputStream(new File(destDir, fileName));
			byte[] buffer = new byte[1024];
			int length;
			// read gives -1 at the end of the asset, which ends the loop; a 2500-byte asset is
			// written as 1024, 1024 and 452 bytes.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean removeFileFromDest(String destDir, String fileName) {
		// The result is false when the file is absent or can't be removed; no exception reaches
		// the caller.
		return new File(destDir, fileName).delete();
	}

	public void saveDataListToFile(ArrayList<MyRingtone> list, String fileName) {
		try {
			// MODE_PRIVATE replaces any earlier file of that name, so the file holds only the list
			// last saved.
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
			out.writeObject(list);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public ArrayList<MyRingtone> loadDataListFromFile(String fileName) {
		try {
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName));
			// The cast is unchecked, so a wrong element type only fails later, where a caller uses
			// the element.
			ArrayList<MyRingtone> list = (ArrayList<MyRingtone>) in.readObject();
			in.close();
			return list;
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
			// A missing or unreadable file, for example before the first save, gives null rather
			// than an empty list.
			return null;
		}
	}
}

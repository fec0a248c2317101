// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.MediaPlayerWrapper.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.phone.RingtoneManagerWrapper;

/** Plays one sound: a file, or a content Uri when the folder is RingtoneManagerWrapper.ContentDir. */
public class MediaPlayerWrapper {
	private MediaPlayer mp;
	private boolean prepared;

	public void Initialize() {
		mp = new MediaPlayer();
		prepared = false;
	}

	/** Loads and prepares the sound; ContentDir means the file is a content Uri string. */
	public void Load(String dir, String file) throws Exception {
		mp.reset();
		prepared = false;
		// Only a file path or content Uri is read; B4A's Load also plays files from
		// File.DirAssets.
		if (RingtoneManagerWrapper.ContentDir.equals(dir))
			mp.setDataSource(BA.applicationContext, Uri.parse(file));
		else
			mp.setDataSource(new File(dir, file).getAbsolutePath());
		mp.prepare();
		prepared = true;
	}

	public void Play() {
		mp.start();
	}

	/** Stops a loaded sound; a later Play needs a new Load. */
	public void Stop() {
		if (prepared)
			mp.stop();
		prepared = false;
	}
}

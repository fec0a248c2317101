package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A Phone library's RingtoneManager: tones in the media store and the tone picker. */
public class RingtoneManagerWrapper {
	/** The folder name that stands for "the file name is a content Uri" (MediaPlayerWrapper.Load). */
	public static final String ContentDir = "ContentDir";

	public String GetContentDir() {
		return ContentDir;
	}

	/**
	 * Adds an audio file to the media store with the given uses and returns its content Uri. From
	 * Android 10 on the store takes no file paths, so the file's bytes are copied into the new entry.
	 */
	@SuppressWarnings("deprecation")
	public String AddToMediaStore(String dir, String file, String title, boolean isAlarm, boolean isNotification,
			boolean isRingtone, boolean isMusic) throws IOException {
		File f = new File(dir, file);
		boolean scoped = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
		ContentValues v = new ContentValues();
		v.put(scoped ? MediaStore.MediaColumns.DISPLAY_NAME : MediaStore.MediaColumns.DATA,
				scoped ? file : f.getAbsolutePath());
		v.put(MediaStore.MediaColumns.TITLE, title);
		v.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
		v.put(MediaStore.Audio.AudioColumns.IS_ALARM, isAlarm);
		v.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, isNotification);
		v.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, isRingtone);
		v.put(MediaStore.Audio.AudioColumns.IS_MUSIC, isMusic);
		ContentResolver cr = BA.applicationContext.getContentResolver();
		Uri uri = cr.insert(scoped ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
				: MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath()), v);
		if (uri == null)
			return "";
		if (scoped) {
			try (InputStream in = new FileInputStream(f); OutputStream out = cr.openOutputStream(uri)) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;)
					out.write(buf, 0, n);
			}
		}
		return uri.toString();
	}

	/**
	 * Opens the system's tone picker (type = RingtoneManager.TYPE_*); the answer raises
	 * prefix_pickerresult(resultOk, uri) with the picked Uri or "".
	 */
	@SuppressWarnings("deprecation")
	public void ShowRingtonePicker(BA ba, String eventPrefix, int type, boolean includeSilent, String existingUri) {
		String event = eventPrefix.toLowerCase(BA.cul) + "_pickerresult";
		Intent i = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		i.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, type);
		i.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, includeSilent);
		if (existingUri != null && existingUri.length() > 0)
			i.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(existingUri));
		ba.startActivityForResult((resultCode, data) -> {
			Uri picked = data == null ? null : (Uri) data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			ba.raiseEvent2(null, true, event, false, resultCode == Activity.RESULT_OK,
					picked == null ? "" : picked.toString());
		}, i);
	}
}

package anywheresoftware.b4a.phone;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A Phone library's Phone: device facts and settings. */
public class Phone {
	/** Sets the orientation (an ActivityInfo.SCREEN_ORIENTATION_* value, -1 = unspecified) of the current activity. */
	public void SetScreenOrientation(BA ba, int orientation) {
		ba.getActivityBA().activity.setRequestedOrientation(orientation);
	}

	public String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getProduct() {
		return Build.PRODUCT;
	}

	public int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** AudioManager.RINGER_MODE_SILENT (0), _VIBRATE (1) or _NORMAL (2). */
	public static int GetRingerMode() {
		return ((AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
	}
}

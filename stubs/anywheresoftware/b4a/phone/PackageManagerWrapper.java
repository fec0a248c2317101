package anywheresoftware.b4a.phone;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A Phone library's PackageManager: facts about installed packages. */
public class PackageManagerWrapper {
	/** The versionName of the installed package. */
	public String GetVersionName(String packageName) throws PackageManager.NameNotFoundException {
		return BA.applicationContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
	}
}

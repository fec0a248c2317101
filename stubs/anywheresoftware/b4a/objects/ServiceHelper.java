// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.ServiceHelper (service support).
package anywheresoftware.b4a.objects;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;

import anywheresoftware.b4a.BA;

/** Service support: the app's notification channel, on which NotificationWrapper posts. */
public class ServiceHelper {
	public static final String CHANNEL_ID = "b4a";
	public final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Creates the app's notification channel (again without harm). */
	public static void init() {
		NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(
				android.content.Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()),
				NotificationManager.IMPORTANCE_DEFAULT));
	}
}

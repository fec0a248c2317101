// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.NotificationWrapper.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

/** A status bar notification, posted on the app's channel (ServiceHelper.CHANNEL_ID). */
public class NotificationWrapper {
	private int icon;
	private boolean autoCancel, light, sound, vibrate;
	private int number;
	private String title = "", body = "";
	private PendingIntent contentIntent;

	private static Context ctx() {
		return BA.applicationContext;
	}

	private static NotificationManager manager() {
		return (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void Initialize() {
		icon = ctx().getApplicationInfo().icon;
		autoCancel = false;
		light = sound = vibrate = true;
		number = 0;
	}

	/** The drawable of that name in the app's resources. */
	public void setIcon(String drawableName) {
		icon = ctx().getResources().getIdentifier(drawableName, "drawable", ctx().getPackageName());
		if (icon == 0)
			throw new RuntimeException("Drawable not found: " + drawableName);
	}

	public void setAutoCancel(boolean autoCancel) {
		this.autoCancel = autoCancel;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setLight(boolean light) {
		this.light = light;
	}

	public void setSound(boolean sound) {
		this.sound = sound;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	public void Cancel(int id) {
		manager().cancel(id);
	}

	/** Title, text and the activity (its Class) opened by a tap. */
	public void SetInfo(BA ba, String title, String body, Object activity) {
		this.title = title;
		this.body = body;
		// This stub ignores ba and only accepts a Class here, so an empty string fails the cast,
		// whereas B4A's Notification takes an empty string to start the current activity.
		Intent i = new Intent(ctx(), (Class<?>) activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		contentIntent = PendingIntent.getActivity(ctx(), 0, i,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	@SuppressWarnings("deprecation")
	public void Notify(int id) {
		ServiceHelper.init();
		Notification.Builder b = new Notification.Builder(ctx(), ServiceHelper.CHANNEL_ID).setSmallIcon(icon)
				.setContentTitle(title).setContentText(body).setAutoCancel(autoCancel).setNumber(number)
				.setDefaults((light ? Notification.DEFAULT_LIGHTS : 0) | (sound ? Notification.DEFAULT_SOUND : 0)
						| (vibrate ? Notification.DEFAULT_VIBRATE : 0));
		if (contentIntent != null)
			b.setContentIntent(contentIntent);
		manager().notify(id, b.build());
	}
}

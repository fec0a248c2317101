package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** Stand-in for the B4A runtime's Common: the keywords every module uses. */
public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/** The device scale; BALayout.setDeviceScale keeps it current. */
	public static float Density = 1;
	public static final DateTime DateTime = new DateTime();
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	@SuppressWarnings("deprecation")
	private static ProgressDialog progressDialog;

	public static class Colors {
		public static final int White = Color.WHITE, Transparent = Color.TRANSPARENT, LightGray = Color.LTGRAY,
				Gray = Color.GRAY, Black = Color.BLACK, Magenta = Color.MAGENTA;

		public static int RGB(int r, int g, int b) {
			return Color.rgb(r, g, b);
		}

		public static int ARGB(int a, int r, int g, int b) {
			return Color.argb(a, r, g, b);
		}
	}

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static class Gravity {
		public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL,
				LEFT = android.view.Gravity.LEFT;
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
	}

	/** The answers of Msgbox2 and InputDialog: the button that closed the dialog. */
	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, CANCEL = DialogInterface.BUTTON_NEUTRAL,
				NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * BALayout.getDeviceScale());
	}

	/** Percent of the activity's width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (activitySize(ba, true) * percent / 100);
	}

	/** Percent of the activity's height. */
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (activitySize(ba, false) * percent / 100);
	}

	/** The size of the activity's layout, or of the display before it has one. */
	private static int activitySize(BA ba, boolean width) {
		View v = ba.vg != null ? ba.vg : ba.getActivityBA().vg;
		if (v != null && v.getWidth() > 0)
			return width ? v.getWidth() : v.getHeight();
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		return width ? dm.widthPixels : dm.heightPixels;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws IOException {
		Bitmap b;
		try (InputStream in = File.OpenInput(dir, file).getObject()) {
			b = BitmapFactory.decodeStream(in);
		}
		if (b == null)
			throw new IOException("Cannot decode bitmap " + file);
		CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
		w.setObject(b);
		return w;
	}

	public static void Log(String message) {
		BA.LogInfo(message);
	}

	/** Logs the message; the colour is written as a hex prefix since logcat shows no colours. */
	public static void LogColor(String message, int color) {
		Log.i("B4A", String.format("[#%08X] %s", color, message));
	}

	public static Object LastException(BA ba) {
		return ba.getLastException();
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	/** Shows a message with an OK button and waits until it is closed. */
	public static void Msgbox(String message, String title, BA ba) {
		Msgbox.showModal(Msgbox.builder(ba.getActivityBA().context, message, title, "OK", "", "", null).create());
	}

	/** Shows a message with up to three buttons (empty text = no button) and returns the one pressed. */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		return Msgbox.showModal(Msgbox.builder(ba.getActivityBA().context, message, title, positive, cancel, negative, icon)
				.create());
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	@SuppressWarnings("deprecation")
	public static void ProgressDialogShow(BA ba, String text) {
		ProgressDialogHide();
		progressDialog = new ProgressDialog(ba.context);
		progressDialog.setMessage(text);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		progressDialog = null;
	}

	/** Starts an Intent or the activity class given. */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, moduleClass(ba, activity));
		if (!(ba.context instanceof android.app.Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.startService(new Intent(ba.context, moduleClass(ba, service)));
	}

	public static void StopService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.stopService(new Intent(ba.context, moduleClass(ba, service)));
	}

	/** Starts the service at the given time (ms since the epoch) through an alarm. */
	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep)
			throws ClassNotFoundException {
		AlarmManager am = (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
		am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time,
				servicePendingIntent(ba, service, PendingIntent.FLAG_UPDATE_CURRENT));
	}

	public static void CancelScheduledService(BA ba, Object service) throws ClassNotFoundException {
		PendingIntent pi = servicePendingIntent(ba, service, PendingIntent.FLAG_NO_CREATE);
		if (pi != null) {
			((AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
			pi.cancel();
		}
	}

	private static PendingIntent servicePendingIntent(BA ba, Object service, int flags) throws ClassNotFoundException {
		Intent i = new Intent(ba.context, moduleClass(ba, service));
		return PendingIntent.getService(ba.context, 1, i, flags | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * The module's class: a Class as is, "" for the BA's own module, else the class of that name (any
	 * case) in the app's package.
	 */
	private static Class<?> moduleClass(BA ba, Object component) throws ClassNotFoundException {
		if (component instanceof Class)
			return (Class<?>) component;
		String name = String.valueOf(component);
		if (name.isEmpty())
			return Class.forName(ba.className);
		String pkg = ba.className.substring(0, ba.className.lastIndexOf('.') + 1);
		try {
			return Class.forName(pkg + name);
		} catch (ClassNotFoundException e) {
			return Class.forName(pkg + name.toLowerCase(BA.cul));
		}
	}

	/** Calls the sub of another module (a Class or a module name, any case) that has started. */
	public static Object CallSubNew(BA ba, Object component, String sub) {
		String name = component instanceof Class ? ((Class<?>) component).getSimpleName() : String.valueOf(component);
		BA target = BA.findModule(name);
		if (target == null) {
			BA.LogInfo("CallSub: module " + name + " has not started, " + sub + " not called.");
			return "";
		}
		return target.raiseEvent(null, sub);
	}

	public static void ExitApplication() {
		Process.killProcess(Process.myPid());
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static double Sqrt(double value) {
		return Math.sqrt(value);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	/** The number rounded to the given count of decimal places. */
	public static double Round2(double value, int places) {
		double f = Math.pow(10, places);
		return Math.round(value * f) / f;
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return l;
	}
}

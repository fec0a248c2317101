package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the B4A runtime's BA: one per module (process BA) and one per activity instance
 * (activity BA). It holds the module's subs and raises events on them by name.
 */
public class BA {
	public static Handler handler = new Handler(Looper.getMainLooper());
	public static Locale cul = Locale.US;
	public static Context applicationContext;
	/** The process BA of every module that has one, by lower-case module name. */
	static final Map<String, BA> modules = new HashMap<String, BA>();

	public final Context context;
	public final BALayout vg;
	/** The process BA of an activity BA; null for a process BA. */
	public final BA processBA;
	public final String className;
	public Activity activity;
	public Service service;
	public SharedProcessBA sharedProcessBA;
	public Map<String, Method> htSubs;
	private Object sender;
	private Exception lastException;
	private boolean activityPaused;
	private final Map<Integer, IOnActivityResult> waitingForResult = new HashMap<Integer, IOnActivityResult>();
	private final java.util.List<Runnable> pausedResults = new java.util.ArrayList<Runnable>();

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent intent);
	}

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		if (context instanceof Activity)
			activity = (Activity) context;
		applicationContext = context.getApplicationContext();
		if (processBA != null) {
			htSubs = processBA.htSubs;
			sharedProcessBA = processBA.sharedProcessBA;
		} else {
			htSubs = new HashMap<String, Method>();
			sharedProcessBA = new SharedProcessBA();
			modules.put(className.substring(className.lastIndexOf('.') + 1).toLowerCase(cul), this);
		}
	}

	/** Maps each static sub "_name" of the module to the key "name". */
	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	/** The process BA of the module named (any case), or null when it has not started. */
	public static BA findModule(String name) {
		return modules.get(name.toLowerCase(cul));
	}

	BA root() {
		return processBA == null ? this : processBA;
	}

	/** The activity BA of this module while an activity instance exists, else this BA. */
	public BA getActivityBA() {
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a == null ? this : a;
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub of that name if it exists and returns its result; Sender is set while it runs. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		Method m = htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		BA r = root();
		if (r.activityPaused && !allowDuringPause) {
			LogInfo("ignoring event (paused): " + event);
			return null;
		}
		Object[] args = params == null ? new Object[0] : params;
		if (args.length > m.getParameterTypes().length) {
			Object[] a = new Object[m.getParameterTypes().length];
			System.arraycopy(args, 0, a, 0, a.length);
			args = a;
		}
		Object old = r.sender;
		r.sender = sender;
		try {
			return m.invoke(null, args);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			r.sender = old;
		}
	}

	/** Runs the module's hook of that name (a sub named like the hook) and returns whether it did. */
	public boolean runHook(String hook, Object target, Object[] args) {
		if (!subExists(hook))
			return false;
		return Boolean.TRUE.equals(raiseEvent2(target, true, hook, false, args));
	}

	public Object getSender() {
		return root().sender;
	}

	/** Once the activity is no longer paused, the results that arrived meanwhile are delivered. */
	public void setActivityPaused(boolean paused) {
		BA r = root();
		r.activityPaused = paused;
		while (!paused && !r.pausedResults.isEmpty())
			r.pausedResults.remove(0).run();
	}

	public void setLastException(Exception e) {
		root().lastException = e;
		LogInfo(String.valueOf(e));
	}

	public Exception getLastException() {
		return root().lastException;
	}

	/** Starts an activity of the current activity instance whose answer goes to the callback. */
	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		BA a = getActivityBA();
		int code = (callback.hashCode() & 0xffff);
		root().waitingForResult.put(code, callback);
		a.activity.startActivityForResult(intent, code);
	}

	/**
	 * The system delivers a result before the activity resumes (the started activity had paused
	 * it); the result event is then raised when the activity is no longer paused.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult callback = root().waitingForResult.remove(requestCode);
		if (callback == null)
			return;
		if (root().activityPaused)
			root().pausedResults.add(() -> callback.ResultArrived(resultCode, data));
		else
			callback.ResultArrived(resultCode, data);
	}

	/** No debugger shell is attached in this runtime. */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return "true".equalsIgnoreCase(String.valueOf(o));
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o));
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		return String.valueOf(o).charAt(0);
	}

	/** The index of the first case equal to the test value (numbers by value), or -1. */
	public static int switchObjectToInt(Object test, Object... cases) {
		for (int i = 0; i < cases.length; i++) {
			if (test instanceof Number && cases[i] instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) cases[i]).doubleValue())
					return i;
			} else if (test != null && test.equals(cases[i]))
				return i;
		}
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	/** "[Field=value, ...]" of the public fields of a B4A type. */
	public static String TypeToString(Object o, boolean unused) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				if (sb.length() > 1)
					sb.append(", ");
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
}

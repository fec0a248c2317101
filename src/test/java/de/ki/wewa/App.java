/*
 * Gives the Robolectric tests a process that can be reset and an app that can be driven from
 * outside. `newProcess` clears the statics a real process would lose, and `open` walks main
 * through its lifecycle while posting dialog answers ahead of time. `runServices` and `waitFor`
 * play the system's part by creating and starting services queued by the app. `page`, `addWidget`
 * and `widgetText` prepare report pages and read widgets back. The `services` map is shared state
 * that `runServices` fills and `newProcess` empties.
 */
package de.ki.wewa;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import anywheresoftware.b4a.BA;
import reportserver.ReportServer;

/** Runs the app as the system and a user would: the start, the tests' helpers. */
final class App {
	static Path reports;
	static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

	/** A fresh process: the statics the system would lose with the process. */
	static void newProcess() throws Exception {
		// Nulling `processBA` and `mostCurrent` makes the next activity or service creation
		// rebuild its BA. Clearing `BA.modules` stops `BA.findModule`, which customlistview's
		// `_raise` uses, from returning a module from the previous process.
		for (Class<?> c : new Class<?>[] { main.class, widget.class, widget1x1.class, widget2x1.class, starter.class }) {
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
		}
		set(main.class, "isFirst", true);
		set(main.class, "processGlobalsRun", false);
		set(main.class, "previousOne", null);
		((Map<?, ?>) field(BA.class, "modules").get(null)).clear();
		set(anywheresoftware.b4a.keywords.Common.class, "progressDialog", null);
		// Cleared so that `runServices` creates new service instances in the new process instead
		// of restarting old ones.
		services.clear();
	}

	/** A fresh process whose stored settings file holds just the key/value pairs. */
	static void newProcess(String... settings) throws Exception {
		newProcess();
		java.util.Properties p = new java.util.Properties();
		// Arguments alternate key and value: ("LKK", "ABC", "CT", "2") stores two keys. An odd
		// count throws on the last key.
		for (int i = 0; i < settings.length; i += 2)
			p.setProperty(settings[i], settings[i + 1]);
		try (java.io.OutputStream o = Files.newOutputStream(
				RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve("settings.properties"))) {
			p.store(o, null);
		}
	}

	static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static void set(Class<?> c, String name, Object value) throws Exception {
		field(c, name).set(null, value);
	}

	/** Opens main; each answer is the button that closes the next dialog shown while it starts. */
	static ActivityController<main> open(int... answers) {
		// Answers are posted after create but before start, so they are already waiting when the
		// first-start dialog shows during the remaining lifecycle calls.
		ActivityController<main> c = Robolectric.buildActivity(main.class).create();
		for (int a : answers)
			answer(a, null, 5);
		c.start().postCreate(null).resume().visible();
		// Advancing the clock by 50 ms runs the answers, which retry every 5 ms, along with any
		// work main posted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		return c;
	}

	/** Clicks button `which` of the next dialog once it shows (post before the call that shows it). */
	static void answer(int which) {
		answer(which, null, 0);
	}

	/** Types the text into the next input dialog, then clicks `which`; [0] = the text the dialog showed. */
	static String[] answer(int which, String text) {
		return answer(which, text, 0);
	}

	/**
	 * Polls for a dialog that is newer than the latest one at post time, is an AlertDialog and is
	 * showing, retrying every `delay` ms up to 500 tries. If none comes, it gives up silently and
	 * `shown[0]` stays null.
	 */
	private static String[] answer(int which, String text, long delay) {
		String[] shown = { null };
		Dialog before = ShadowDialog.getLatestDialog();
		Handler h = new Handler(Looper.getMainLooper());
		h.postDelayed(new Runnable() {
			int tries;

			public void run() {
				Dialog d = ShadowDialog.getLatestDialog();
				if (d != before && d instanceof AlertDialog && d.isShowing()) {
					if (text != null) {
						// Assumes that the input dialog's custom view is the EditText itself.
						EditText e = (EditText) shadowOf((AlertDialog) d).getView();
						shown[0] = e.getText().toString();
						e.setText(text);
					}
					((AlertDialog) d).getButton(which).performClick();
				} else if (++tries < 500)
					h.postDelayed(this, delay);
			}
		}, delay);
		// The array is filled only once the handler runs, that is, after the caller lets the main
		// looper idle.
		return shown;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Plays the system's part: creates (once) and starts each service that was started. */
	static void runServices() {
		Application app = RuntimeEnvironment.getApplication();
		Intent i;
		// Drains the queue of started-service intents. Each service class is created once and then
		// reused for later starts, as a running service would be; every start uses flags 0 and
		// start id 1.
		while ((i = shadowOf(app).getNextStartedService()) != null) {
			try {
				Class<? extends Service> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
				ServiceController<? extends Service> sc = services.get(cls);
				if (sc == null) {
					sc = Robolectric.buildService(cls, i).create();
					services.put(cls, sc);
				}
				sc.withIntent(i).startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits (up to 10 s) for downloads and the main looper until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 400 rounds of 25 ms, giving the 10 s limit. Each round idles the main looper and
		// starts any services queued meanwhile.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			idle();
			runServices();
		}
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out");
	}

	/**
	 * Writes (null: deletes) a report page. The report server stand-in serves them from one folder of
	 * this JVM, started by the first test sandbox that needs it.
	 */
	static void page(String code, String html) throws Exception {
		if (reports == null) {
			// The folder name carries the JVM's pid, so separate test JVMs never share pages.
			reports = Files.createDirectories(Path.of(System.getProperty("java.io.tmpdir"),
					"wewa-reports-" + ProcessHandle.current().pid()));
			try {
				ReportServer.start(reports);
			} catch (java.net.BindException e) {
				// another sandbox of this JVM serves the same folder
			}
		}
		// Code "ABC" maps to the file "ABC_warning_de.html", the file name at the end of the
		// report URL that the app loads.
		Path p = reports.resolve(code + "_warning_de.html");
		if (html == null)
			Files.deleteIfExists(p);
		else
			Files.write(p, html.getBytes(StandardCharsets.UTF_8));
	}

	/** A report page with `count` warnings of the level colour and an official text. */
	static String warning(String colour, int count, String text) {
		// A count of 1 gives the singular headline, while 3 gives "Es sind 3 Warnungen". `colour`
		// is hex digits without the '#'.
		return "<html><body><div class=\"app_ws_headline\">" + (count == 1 ? "Es ist eine Warnung" : "Es sind " + count
				+ " Warnungen") + "</div><div style=\"border-left-color: #" + colour + "\"><p>\nAmtliche " + text
				+ "</p></div></body></html>";
	}

	static final String NO_WARNING = "<html><body><div class=\"app_ws_content_text\">Keine Warnungen</div></body></html>";

	/** Adds a widget of the provider as a launcher does and returns its id. */
	static int addWidget(Class<? extends BroadcastReceiver> provider, int id) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Binds the id to the provider, then sends the update broadcast straight to a new receiver
		// instance and runs the services that it starts.
		shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, new ComponentName(app, provider));
		Intent up = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, provider))
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id });
		provider.getDeclaredConstructor().newInstance().onReceive(app, up);
		runServices();
		return id;
	}

	/** The text of a view of the widget as the launcher shows it. */
	static String widgetText(int widgetId, int viewId) {
		View v = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
		// Returns "" when the launcher holds no view for the id; the found view must be a
		// TextView.
		return v == null ? "" : ((TextView) v.findViewById(viewId)).getText().toString();
	}
}

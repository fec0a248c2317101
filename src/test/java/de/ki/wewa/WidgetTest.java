/*
 * Runs the single-district widgets widget and widget1x1 as the system would and checks what they
 * show, store and signal. Each test loops over KINDS. For each kind, add makes a fresh process
 * with given settings, sets WUG's report page, and adds the widget. refresh then fires its
 * scheduled alarm with a new page and waits for a new badge bitmap. Results are read back through
 * the badge pixels and labels, the saved settings file, toasts, notifications, the vibrator, the
 * media player and the alarm manager. Some tests change statemanager._settings between refreshes
 * to switch alarm rules on or off.
 */
package de.ki.wewa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/** Issue 5: the widgets widget and widget1x1, each run as the system runs it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {
	/**
	 * The order matters: add gives the first kind id 1 and the other id 2, and districtCode pairs
	 * KINDS[i] with err[i].
	 */
	static final Class<?>[] KINDS = { widget.widget_BR.class, widget1x1.widget1x1_BR.class };
	/**
	 * Set by the media player create listener, so it holds the last player the widget created.
	 */
	static MediaPlayer player;

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A new process with only these settings, then a widget of the kind added with `page` as WUG's report. */
	private static int add(Class<?> br, String page, String... kv) throws Exception {
		App.newProcess(kv);
		statemanager._process_globals();
		// Toasts and notifications are cleared because both kinds run in one test and the
		// assertions count them.
		ShadowToast.reset();
		nm().cancelAll();
		App.page("WUG", page);
		int id = br == KINDS[0] ? 1 : 2;
		App.addWidget(br.asSubclass(BroadcastReceiver.class), id);
		// A badge bitmap that is not null marks the first update as drawn.
		App.waitFor(() -> badge(id) != null);
		return id;
	}

	/** The setting as saved. */
	private static String stored(String key) throws Exception {
		Properties p = new Properties();
		// Reads settings.properties in the app's files directory, so a value counts only once it
		// has been written there.
		try (InputStream in = new FileInputStream(new File(app().getFilesDir(), "settings.properties"))) {
			p.load(in);
		}
		return p.getProperty(key);
	}

	private static NotificationManager nm() {
		return app().getSystemService(NotificationManager.class);
	}

	private static ShadowVibrator vibrator() {
		return shadowOf(app().getSystemService(Vibrator.class));
	}

	private static View view(int id) {
		return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
	}

	private static Bitmap badge(int id) {
		View v = view(id);
		Drawable d = v == null ? null : ((ImageView) v.findViewById(R.id.ImageView1)).getDrawable();
		// The drawable is cast to BitmapDrawable, so another drawable type would throw
		// ClassCastException.
		return d == null ? null : ((BitmapDrawable) d).getBitmap();
	}

	/** The widget shows the label and a badge of that colour (sampled left of the text). */
	private static void shows(int id, String label, int rgb) {
		assertEquals(label, App.widgetText(id, R.id.WarnLabel));
		Bitmap b = badge(id);
		// The sample point lies at one twelfth of the width and half the height, left of the text;
		// OR-ing in 0xFF000000 adds full alpha, so 0xFA9600 is compared as 0xFFFA9600.
		assertEquals(label, 0xFF000000 | rgb, b.getPixel(b.getWidth() / 12, b.getHeight() / 2));
	}

	/** The scheduled start of the widget's service, or null. */
	private static ScheduledAlarm alarm(Class<?> br) {
		// The alarm's saved intent names the service class, which is the receiver's enclosing
		// class, for example widget for widget.widget_BR.
		for (ScheduledAlarm a : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms())
			if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName()
					.equals(br.getEnclosingClass().getName()))
				return a;
		return null;
	}

	/** The scheduled start fires with `page` as the report; waits until the widget is updated. */
	private static void refresh(Class<?> br, int id, String page) throws Exception {
		App.page("WUG", page);
		// The old bitmap is compared by identity, so the wait ends once the widget shows a
		// different bitmap object.
		Bitmap b = badge(id);
		shadowOf(app().getSystemService(AlarmManager.class)).fireAlarm(alarm(br));
		App.waitFor(() -> badge(id) != b);
	}

	/** Sends a widget broadcast to the kind's receiver, as the launcher's system does. */
	private static void broadcast(Class<?> br, String action) throws Exception {
		((BroadcastReceiver) br.getDeclaredConstructor().newInstance()).onReceive(app(),
				new Intent(action).setComponent(new ComponentName(app(), br)));
		// Running services lets the service started by the broadcast handle it before the caller
		// checks.
		App.runServices();
	}

	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void update() throws Exception {
		for (Class<?> k : KINDS) {
			int id = add(k, App.warning("FA9600", 3, "WARNUNG vor STURMBOEEN"));
			shows(id, "Warnung vor markantem Wetter", 0xFA9600);
			assertEquals("W\nU\nG", App.widgetText(id, R.id.Label1));
		}
	}

	@Test
	public void alarm() throws Exception {
		// Every media source gets a 100 ms duration and no preparation delay, so the player can
		// start at once.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((p, s) -> player = p);
		for (Class<?> k : KINDS) {
			// With Uri set, the alarm plays through MediaPlayer and also toasts, vibrates and
			// notifies.
			add(k, App.warning("FF0000", 2, "UNWETTERWARNUNG vor ORKANBOEEN"), "Uri", "content://media/7");
			assertEquals("Unwetterwarnung", ShadowToast.getTextOfLatestToast());
			assertTrue(player.isPlaying());
			assertTrue(vibrator().isVibrating());
			Notification n = shadowOf(nm()).getNotification(1);
			assertEquals(2, n.number);
			assertEquals("Unwetterwarnung", n.extras.getString(Notification.EXTRA_TITLE));
			assertEquals("UNWETTERWARNUNG vor ORKANBOEEN", n.extras.getString(Notification.EXTRA_TEXT));
			assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
			// The red colour and its text are saved, so the next report is compared with them.
			assertEquals("FF0000", stored("AlteWarnung"));
			assertEquals("UNWETTERWARNUNG vor ORKANBOEEN", stored("Warntext"));
			// After 1.7 s on the looper clock the vibration has ended, so the next kind starts
			// without vibration.
			idle(1700);
			assertFalse(vibrator().isVibrating());
		}
	}

	@Test
	public void schedule() throws Exception {
		for (Class<?> k : KINDS) {
			long now = System.currentTimeMillis();
			add(k, App.NO_WARNING, "intervall", "15");
			// The 5,000 ms delta allows for the time add takes; now = 0 expects 900,000 ms give or
			// take 5,000.
			assertEquals(now + 15 * 60000, alarm(k).triggerAtTime, 5000);
			broadcast(k, AppWidgetManager.ACTION_APPWIDGET_DISABLED);
			assertNull(alarm(k));
			assertEquals(k.getEnclosingClass().getName(),
					shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		}
	}

	@Test
	public void click() throws Exception {
		for (Class<?> k : KINDS) {
			int id = add(k, App.NO_WARNING);
			Bitmap b = badge(id);
			view(id).findViewById(R.id.ActivityPanel).performClick();
			App.waitFor(() -> badge(id) != b);
			assertEquals(main.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
			// The tap opens main and saves WoeCT and CT as 1.
			assertEquals("1", stored("WoeCT"));
			assertEquals("1", stored("CT"));
		}
	}

	@Test
	public void testAlarm() throws Exception {
		for (Class<?> k : KINDS) {
			int id = add(k, App.NO_WARNING, "FirstStart", "1");
			shows(id, "Keine Warnung", 0x66B5FF);
			main m = App.open().get();
			App.page("WUG", null); // a test alarm without connection is dropped with the failed download
			App.answer(DialogInterface.BUTTON_POSITIVE);
			// The row is found by the index of testalarm_edit in _values.
			m._clistview._getpanel(m._clistview._values.indexOf("testalarm_edit")).getObject().performClick();
			App.waitFor(() -> App.widgetText(id, R.id.WarnLabel).equals("Keine Verbindung"));
			// A normal refresh with a no-warning page shows the dropped test alarm left nothing
			// behind: blue badge and no notification.
			refresh(k, id, App.NO_WARNING);
			shows(id, "Keine Warnung", 0x66B5FF);
			assertNull(shadowOf(nm()).getNotification(1));
			App.answer(DialogInterface.BUTTON_POSITIVE);
			m._clistview._getpanel(m._clistview._values.indexOf("testalarm_edit")).getObject().performClick();
			App.waitFor(() -> App.widgetText(id, R.id.WarnLabel).equals("Unwetterwarnung"));
			shows(id, "Unwetterwarnung", 0xFF0000);
			assertEquals("Unwetterwarnung", ShadowToast.getTextOfLatestToast());
			assertNotNull(shadowOf(nm()).getNotification(1));
		}
	}

	@Test
	public void levels() throws Exception {
		// Pairs of colour and expected label; each refresh changes the colour, so every step is a
		// change of level.
		String[] t = { "FFFF00", "Wetterwarnung", "FA9600", "Warnung vor markantem Wetter", "FF0000", "Unwetterwarnung",
				"AF0064", "Warnung vor extremem Unwetter", "CC99FF", "Hitzewarnung", "FF00FF", "Erhöhte UV-Intensität",
				"66B5FF", "Vorabinformation Unwetter" };
		for (Class<?> k : KINDS) {
			int id = add(k, App.NO_WARNING);
			shows(id, "Keine Warnung", 0x66B5FF);
			for (int i = 0; i < t.length; i += 2) {
				refresh(k, id, App.warning(t[i], 1, "x"));
				shows(id, t[i + 1], Integer.parseInt(t[i], 16));
			}
			refresh(k, id, null); // 404
			shows(id, "Keine Verbindung", 0x606060);
			// A readable red page comes first, so the unreadable page after it must replace a
			// warning with the grey state.
			refresh(k, id, App.warning("FF0000", 1, "x"));
			refresh(k, id, "<html><body><p>unlesbar</p></body></html>");
			shows(id, "Keine Verbindung", 0x606060);
		}
	}

	@Test
	public void districtCode() throws Exception {
		// err[i] is the toast prefix expected for KINDS[i].
		String[] err = { "Fehler 22: ", "Fehler 122: " };
		for (int i = 0; i < 2; i++) {
			Class<?> k = KINDS[i];
			// A two-letter code is rejected at once: the toast reports it and the saved LKK is
			// WUG.
			int id = add(k, App.NO_WARNING, "LKK", "AB");
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith(err[i] + "Landkreiskürzel inkorrekt"));
			assertEquals("WUG", stored("LKK"));
			// A four-letter code set only in memory is also rejected at the next refresh, and the
			// saved value stays WUG.
			statemanager._settings.setProperty("LKK", "WUGX");
			ShadowToast.reset();
			refresh(k, id, App.NO_WARNING);
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith(err[i]));
			assertEquals("WUG", stored("LKK"));
			statemanager._settings.setProperty("LKK", "ABC"); // a valid code names the page and the label
			// ABC serves red while WUG serves none, so the red label proves the valid code chose
			// the page.
			App.page("ABC", App.warning("FF0000", 1, "x"));
			refresh(k, id, App.NO_WARNING);
			App.page("ABC", null);
			assertEquals("A\nB\nC", App.widgetText(id, R.id.Label1));
			assertEquals("Unwetterwarnung", App.widgetText(id, R.id.WarnLabel));
		}
	}

	@Test
	public void repeat() throws Exception {
		for (Class<?> k : KINDS) {
			int id = add(k, App.warning("FFFF00", 1, "A"));
			// The first yellow warning toasts once; repeats of it, even with new text, stay silent
			// while wiederholung_check is off.
			assertEquals(1, ShadowToast.shownToastCount());
			refresh(k, id, App.warning("FFFF00", 1, "A")); // same level, same text
			refresh(k, id, App.warning("FFFF00", 1, "B")); // new text, wiederholung_check off
			assertEquals(1, ShadowToast.shownToastCount());
			// With wiederholung_check on, the new text C toasts again and replaces the stored
			// Warntext.
			statemanager._settings.setProperty("wiederholung_check", "true");
			refresh(k, id, App.warning("FFFF00", 1, "C"));
			assertEquals(2, ShadowToast.shownToastCount());
			assertEquals("C", stored("Warntext"));
			refresh(k, id, App.warning("FFFF00", 1, "C")); // same text again
			assertEquals(2, ShadowToast.shownToastCount());
			// With uww_check off, the red level neither toasts nor replaces the stored yellow
			// colour.
			statemanager._settings.setProperty("uww_check", "false");
			refresh(k, id, App.warning("FF0000", 1, "D")); // level whose checkbox is off
			assertEquals(2, ShadowToast.shownToastCount());
			assertEquals("FFFF00", stored("AlteWarnung"));
		}
	}

	@Test
	public void allClear() throws Exception {
		for (Class<?> k : KINDS) {
			int id = add(k, App.warning("FF0000", 1, "A"));
			refresh(k, id, App.NO_WARNING); // entwarn_check off
			assertEquals(1, ShadowToast.shownToastCount());
			// Keine is stored even without an all-clear alarm, so the same red warning afterwards
			// counts as new and toasts again.
			assertEquals("Keine", stored("AlteWarnung"));
			refresh(k, id, App.warning("FF0000", 1, "A"));
			assertEquals(2, ShadowToast.shownToastCount());
			// With entwarn_check on, the change to no warning toasts and posts notification 1.
			statemanager._settings.setProperty("entwarn_check", "true");
			refresh(k, id, App.NO_WARNING);
			assertEquals("Entwarnung", ShadowToast.getTextOfLatestToast());
			assertEquals("Entwarnung für den gewählten Kreis",
					shadowOf(nm()).getNotification(1).extras.getString(Notification.EXTRA_TEXT));
			assertEquals("Keine", stored("AlteWarnung"));
		}
	}

	/** Ringer mode and immerlaut_check choose tone and vibration; the switches silence toast, vibration, notification. */
	@Test
	public void alarmChannels() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((p, s) -> player = p);
		// ringer mode, immerlaut, tone, vibration
		int[][] cases = { { 2, 0, 1, 1 }, { 1, 0, 0, 1 }, { 1, 1, 1, 1 }, { 0, 0, 0, 0 }, { 0, 1, 1, 0 } };
		AudioManager audio = app().getSystemService(AudioManager.class);
		for (Class<?> k : KINDS) {
			int id = add(k, App.NO_WARNING, "Uri", "content://media/7");
			int n = 0;
			for (int[] c : cases) {
				audio.setRingerMode(c[0]);
				statemanager._settings.setProperty("immerlaut_check", "" + (c[1] == 1));
				// Alternating red and yellow makes every refresh a new level, so every case raises
				// an alarm.
				refresh(k, id, App.warning(++n % 2 == 0 ? "FFFF00" : "FF0000", 1, "x"));
				assertEquals(c[2] == 1, player.isPlaying());
				assertEquals(c[3] == 1, vibrator().isVibrating());
				// Idling past the vibration keeps one case from carrying its vibration into the
				// next.
				idle(1700);
			}
			audio.setRingerMode(2);
			// With the toast, vibration and notification switches off, an orange warning still
			// plays its tone and is still stored.
			for (String s : new String[] { "toast_check", "notifvibr_check", "notif_check" })
				statemanager._settings.setProperty(s, "false");
			ShadowToast.reset();
			nm().cancelAll();
			refresh(k, id, App.warning("FA9600", 1, "x"));
			assertTrue(player.isPlaying());
			assertEquals(0, ShadowToast.shownToastCount());
			assertFalse(vibrator().isVibrating());
			assertEquals(0, shadowOf(nm()).size());
			assertEquals("FA9600", stored("AlteWarnung"));
			idle(1700);
		}
	}

	/** Every start but APPWIDGET_DELETED sets the next one, with the interval read at that start. */
	@Test
	public void scheduleRule() throws Exception {
		for (Class<?> k : KINDS) {
			int id = add(k, App.NO_WARNING, "intervall", "10");
			long first = alarm(k).triggerAtTime;
			statemanager._settings.setProperty("intervall", "30");
			Bitmap b = badge(id);
			// APPWIDGET_DELETED neither downloads nor reschedules: the badge is the same bitmap
			// and the alarm keeps its first time.
			broadcast(k, AppWidgetManager.ACTION_APPWIDGET_DELETED);
			// The sleep and idle give any background work time to show before the checks.
			Thread.sleep(300);
			App.idle();
			assertSame(b, badge(id)); // no download
			assertEquals(first, alarm(k).triggerAtTime);
			long now = System.currentTimeMillis();
			refresh(k, id, App.NO_WARNING);
			// The next start reads the new interval, so the alarm lands 30 minutes after now, give
			// or take 5,000 ms.
			assertEquals(now + 30 * 60000, alarm(k).triggerAtTime, 5000);
		}
	}
}

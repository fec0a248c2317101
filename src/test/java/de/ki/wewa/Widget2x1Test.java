/*
 * Drives the two-district widget widget2x1 through App and checks its two badges, its letter
 * labels, its notifications and its alarms. District 1 is fetched as soon as the widget is added,
 * and district 2 is fetched only after second moves the main looper's clock by a second. Settings
 * come from start, and report pages from App.page, where null makes a download fail. Results are
 * read through view, notes and title. badge compares an image view's bitmap pixel by pixel with a
 * badge it draws itself, and returns false until the image exists, so App.waitFor can poll it.
 */
package de.ki.wewa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import anywheresoftware.b4a.BALayout;

/** Issue 6: the home-screen widget widget2x1 with two districts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Widget2x1Test {
	/**
	 * Exact colours that badge redraws and compares pixel by pixel; as the tests show, BLUE goes
	 * with no warning and GREY with the X of a failed download.
	 */
	static final int RED = Color.rgb(255, 0, 0), YELLOW = Color.rgb(255, 255, 0), ORANGE = Color.rgb(250, 150, 0),
			BLUE = Color.rgb(102, 181, 255), GREY = Color.rgb(96, 96, 96);

	/** J21: district 1 at once, district 2 by Timer1 a second later, each with its badge, letters and alarm. */
	@Test
	public void updateShowsBothDistrictsEachWithItsAlarm() throws Exception {
		start("LKK", "AAA", "LKK2", "BBB");
		App.page("AAA", App.warning("FF0000", 2, "UNWETTERWARNUNG vor ORKANBÖEN"));
		App.page("BBB", App.warning("FFFF00", 1, "WARNUNG vor FROST"));
		int id = App.addWidget(widget2x1.widget2x1_BR.class, 7);
		// District 1 is drawn right after the add, while district 2 still shows the grey X until
		// the next second passes.
		App.waitFor(() -> badge(id, R.id.ImageView1, RED, "2"));
		assertEquals("A\nA\nA", App.widgetText(id, R.id.Label1));
		assertTrue(badge(id, R.id.ImageView2, GREY, "X"));
		assertEquals("AAA: Unwetterwarnung", title(1));
		// Notification ids follow the district, 1 and 2, and number matches the second argument
		// given to App.warning.
		assertEquals(2, notes().getNotification(1).number);
		assertNull(notes().getNotification(2));

		second();
		App.waitFor(() -> badge(id, R.id.ImageView2, YELLOW, "1"));
		assertEquals("B\nB\nB", App.widgetText(id, R.id.Label2));
		assertEquals("BBB: Wetterwarnung", title(2));
		assertEquals("WARNUNG vor FROST", notes().getNotification(2).extras.getString(Notification.EXTRA_TEXT));
		assertTrue(badge(id, R.id.ImageView1, RED, "2"));
	}

	/** Each district compares with its own stored warning; a failed download shows the grey X. */
	@Test
	public void eachDistrictAlarmsOnItsOwnRulesFailedDownloadShowsX() throws Exception {
		// District 1 starts with this red warning already stored, so an identical AAA page raises
		// no notification, while BBB, compared with its own state, does.
		start("LKK", "AAA", "LKK2", "BBB", "AlteWarnung", "FF0000", "Warntext", "UNWETTERWARNUNG vor ORKANBÖEN");
		String red = App.warning("FF0000", 1, "UNWETTERWARNUNG vor ORKANBÖEN");
		App.page("AAA", red);
		App.page("BBB", red);
		int id = App.addWidget(widget2x1.widget2x1_BR.class, 7);
		App.waitFor(() -> badge(id, R.id.ImageView1, RED, "1"));
		second();
		App.waitFor(() -> badge(id, R.id.ImageView2, RED, "1"));
		assertNull(notes().getNotification(1));
		assertEquals("BBB: Unwetterwarnung", title(2));

		// district 1 gets a new level, district 2 the one it has stored
		((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		App.page("AAA", App.warning("FFFF00", 1, "WARNUNG vor FROST"));
		App.page("BBB", App.warning("FF0000", 2, "UNWETTERWARNUNG vor ORKANBÖEN"));
		// Adding the widget again under the same id starts a fresh update of both districts.
		App.addWidget(widget2x1.widget2x1_BR.class, 7);
		App.waitFor(() -> badge(id, R.id.ImageView1, YELLOW, "1"));
		assertEquals("AAA: Wetterwarnung", title(1));
		second();
		App.waitFor(() -> badge(id, R.id.ImageView2, RED, "2"));
		// BBB's colour and text equal what district 2 stored in the previous round, so it stays
		// silent although the second warning argument changed from 1 to 2.
		assertNull(notes().getNotification(2));

		App.page("AAA", App.NO_WARNING);
		// A null page makes BBB's download fail, giving the grey X while Label2 keeps the letters.
		App.page("BBB", null);
		App.addWidget(widget2x1.widget2x1_BR.class, 7);
		App.waitFor(() -> badge(id, R.id.ImageView1, BLUE, ""));
		second();
		App.waitFor(() -> badge(id, R.id.ImageView2, GREY, "X"));
		assertEquals("B\nB\nB", App.widgetText(id, R.id.Label2));
	}

	/** A tap on district 2 refreshes, clears both notifications, starts main, which shows district 2. */
	@Test
	public void tapOnSecondDistrictOpensMainWithItsReport() throws Exception {
		start("LKK", "AAA", "LKK2", "BBB", "FirstStart", "1");
		App.page("AAA", App.warning("FF0000", 1, "UNWETTERWARNUNG vor ORKANBÖEN"));
		App.page("BBB", App.warning("FFFF00", 1, "WARNUNG vor FROST"));
		int id = App.addWidget(widget2x1.widget2x1_BR.class, 7);
		App.waitFor(() -> badge(id, R.id.ImageView1, RED, "1"));
		second();
		App.waitFor(() -> notes().getNotification(2) != null);
		assertNotNull(notes().getNotification(1));

		// AAA switches to no warning before the tap, so the blue badge at the end proves the tap
		// refreshed.
		App.page("AAA", App.NO_WARNING);
		view(id).findViewById(R.id.ClickPanel2).performClick();
		// Idling the looper and then running services lets the click's broadcast and the service
		// finish before the checks.
		App.idle();
		App.runServices();
		Intent started = shadowOf(app()).getNextStartedActivity();
		assertEquals(main.class.getName(), started.getComponent().getClassName());
		assertEquals(0, notes().size());
		// CTKreis and ShareKreis both record district 2; main opened afterwards loads BBB's page.
		assertEquals("2", statemanager._getsetting2(widget2x1.processBA, "CTKreis", ""));
		assertEquals("2", statemanager._getsetting2(widget2x1.processBA, "ShareKreis", ""));
		main m = App.open().get();
		assertTrue(m._webview1.getUrl().endsWith("/BBB_warning_de.html"));
		App.waitFor(() -> badge(id, R.id.ImageView1, BLUE, "")); // the tap refreshed
	}

	/** Test alarm from main: district 1 shows testalarm.htm, a second later district 2 testalarm2.htm; offline, none. */
	@Test
	public void testAlarmFromMainShowsBothTestPages() throws Exception {
		start("LKK", "AAA", "LKK2", "BBB", "FirstStart", "1");
		App.page("AAA", App.NO_WARNING);
		App.page("BBB", App.NO_WARNING);
		int id = App.addWidget(widget2x1.widget2x1_BR.class, 7);
		App.waitFor(() -> badge(id, R.id.ImageView1, BLUE, ""));
		second();
		App.waitFor(() -> badge(id, R.id.ImageView2, BLUE, ""));
		main m = App.open().get();
		App.page("AAA", null); // without connection both test pages are dropped with the failed downloads
		App.page("BBB", null);
		App.answer(android.content.DialogInterface.BUTTON_POSITIVE);
		row(m, "testalarm_edit").performClick();
		// The test alarm for district 1 fails offline and shows the grey X.
		App.waitFor(() -> badge(id, R.id.ImageView1, GREY, "X"));
		// The current district 2 image is kept so the wait below ends on any new image, not on a
		// particular badge.
		Drawable failed = ((ImageView) view(id).findViewById(R.id.ImageView2)).getDrawable();
		second();
		App.waitFor(() -> ((ImageView) view(id).findViewById(R.id.ImageView2)).getDrawable() != failed);
		App.page("AAA", App.NO_WARNING);
		App.page("BBB", App.NO_WARNING);
		// Re-adding under the same id runs a normal update, so both badges return to blue with no
		// notification.
		App.addWidget(widget2x1.widget2x1_BR.class, id);
		App.waitFor(() -> !badge(id, R.id.ImageView1, GREY, "X"));
		second();
		App.waitFor(() -> badge(id, R.id.ImageView2, BLUE, ""));
		assertTrue(badge(id, R.id.ImageView1, BLUE, ""));
		assertEquals(0, notes().size());

		// Online, the test alarm shows red level 1 for district 1 and, a second later, orange
		// level 2 for district 2, each with its own notification.
		App.answer(android.content.DialogInterface.BUTTON_POSITIVE);
		row(m, "testalarm_edit").performClick();
		App.waitFor(() -> badge(id, R.id.ImageView1, RED, "1"));
		assertTrue(badge(id, R.id.ImageView2, BLUE, ""));
		assertEquals("AAA: Unwetterwarnung", title(1));
		second();
		App.waitFor(() -> badge(id, R.id.ImageView2, ORANGE, "2"));
		assertEquals("BBB: Warnung vor markantem Wetter", title(2));
		assertEquals(2, notes().getNotification(2).number);
	}

	/** Each start schedules the next after the interval; disabling cancels it and stops the service. */
	@Test
	public void schedulesWithIntervalAndDisableCancels() throws Exception {
		start("intervall", "15");
		long before = System.currentTimeMillis();
		int id = App.addWidget(widget2x1.widget2x1_BR.class, 7);
		App.waitFor(() -> App.widgetText(id, R.id.Label1).equals("W\nU\nG"));
		ShadowAlarmManager am = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, am.getScheduledAlarms().size());
		long at = am.peekNextScheduledAlarm().getTriggerAtMs();
		// With before = 0 the trigger must lie between 900,000 ms and the current time plus
		// 900,000 ms.
		assertTrue(at >= before + 15 * 60000 && at <= System.currentTimeMillis() + 15 * 60000);

		// The disable broadcast goes straight to a new receiver, as the system would deliver it;
		// afterwards the alarm is gone and the service has stopped.
		new widget2x1.widget2x1_BR().onReceive(app(), new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED)
				.setComponent(new ComponentName(app(), widget2x1.widget2x1_BR.class)));
		App.runServices();
		assertEquals(0, am.getScheduledAlarms().size());
		assertEquals(widget2x1.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A fresh process whose stored settings are the key/value pairs. */
	private static void start(String... kv) throws Exception {
		App.newProcess(kv);
	}

	/** One second on the main looper's clock: Timer1/Timer2 fetch district 2. */
	private static void second() {
		// idleFor advances the main looper's clock and runs every task due within that second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static View view(int id) {
		return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
	}

	private static org.robolectric.shadows.ShadowNotificationManager notes() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static String title(int id) {
		return notes().getNotification(id).extras.getString(Notification.EXTRA_TITLE);
	}

	private static View row(main m, String value) throws Exception {
		// Returns the panel of the first list entry whose value equals the given one.
		for (int i = 0;; i++)
			if (value.equals(m._clistview._getvalue(i)))
				return m._clistview._getpanel(i).getObject();
	}

	/** Whether the badge shows that colour and text (compared inside its rounded corners). */
	private static boolean badge(int id, int image, int colour, String text) {
		// With no view or no bitmap yet the result is false rather than an error, so the check can
		// be polled.
		View v = view(id);
		Drawable d = v == null ? null : ((ImageView) v.findViewById(image)).getDrawable();
		if (!(d instanceof BitmapDrawable))
			return false;
		Bitmap b = ((BitmapDrawable) d).getBitmap();
		// The expected badge is a square of 46 units filled with colour, bold text of size 20
		// centred at (23, 30), all multiplied by the device scale.
		float s = BALayout.getDeviceScale();
		int n = (int) (46 * s), e = (int) (5 * s);
		Bitmap r = Bitmap.createBitmap(n, n, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(r);
		c.drawColor(colour);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setTextSize(20 * s);
		p.setTextAlign(Paint.Align.CENTER);
		c.drawText(text, (int) (23 * s), (int) (30 * s), p);
		// Only the inner square, e pixels in from each edge, is compared, so the rounded corners
		// are left out; at scale 1, x and y run from 5 to 40.
		for (int x = e; x < n - e; x++)
			for (int y = e; y < n - e; y++)
				if (b.getPixel(x, y) != r.getPixel(x, y))
					return false;
		return true;
	}
}

/*
 * Drives main through Robolectric and checks its behaviour against the settings file. Each test
 * starts a fresh process through `open`, so earlier tests leave no statics behind. `set` changes
 * settings only in memory, while `saved` reads the file as the next process would, so the
 * assertions tell apart what main stores from what it merely holds. Helpers read the showing
 * progress dialog, finish page loads, click the share item and press back.
 */
package de.ki.wewa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.WebViewWrapper;

/** Issue 4: tabs, page loading, share, back key, pause, first start and the toolbar height. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	static final String REPORTS = "http://www.wettergefahren.de/dyn/app/ws/html/reports/";

	/** A new process whose main is opened for the first time (the first-start message is answered). */
	static ActivityController<main> open() throws Exception {
		// Answers the first-start message with the positive button, since a fresh process with no
		// saved FirstStart shows it.
		App.newProcess();
		return App.open(android.content.DialogInterface.BUTTON_POSITIVE);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void set(String key, String value) throws Exception {
		// Changes memory only; `saved` sees the value only after main saves, for example on pause.
		statemanager._setsetting(main.processBA, key, value);
	}

	/** The value in the settings file, as the next process would read it. */
	static String saved(String key) throws Exception {
		Properties p = new Properties();
		// The file must already exist, or this throws; a key that is not in it returns null.
		try (InputStream in = new FileInputStream(new File(app().getFilesDir(), "settings.properties"))) {
			p.load(in);
		}
		return p.getProperty(key);
	}

	/** The text of the showing progress dialog, null when none shows. */
	static CharSequence loading() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Only the most recent dialog counts, and only while it is a showing ProgressDialog.
		return d instanceof ProgressDialog && d.isShowing() ? shadowOf((ProgressDialog) d).getMessage() : null;
	}

	/** The web view loads the URL and tells its client when the page has finished. */
	static void pageLoads(WebViewWrapper w, String url) {
		// With client callbacks enabled, each load reports start and finish to main's client,
		// which lets main hide its progress dialog.
		shadowOf(w.getObject()).performSuccessfulPageLoadClientCallbacks();
		w.getObject().loadUrl(url);
		App.idle();
	}

	static View row(main m, String value, int view) throws Exception {
		// Finds the row by its value, then its child by index. A missing value gives index -1, and
		// the lookup throws.
		return m._clistview._getpanel(m._clistview._values.indexOf(value)).GetView(view).getObject();
	}

	@Test
	public void tabsLoadTheirPagesAndAreReopened() throws Exception {
		main m = open().get();
		TabHost th = m._tabhost1.getObject();
		// Tabs 1 to 3 each load their own page as soon as they are selected; tab 2 also shows the
		// loading dialog.
		th.setCurrentTab(1);
		assertEquals("http://mobil.dwd.de", m._webview2.getUrl());
		th.setCurrentTab(2);
		assertEquals("File:///android_asset/radar.html", m._webview4.getUrl());
		assertEquals("Lädt...", loading());
		th.setCurrentTab(3);
		assertEquals("File:///android_asset/wbi.html", m._webview3.getUrl());
		th.setCurrentTab(4);
		// Selecting tab 4 writes "CT" and "WoeCT" to the file at once, without a pause.
		assertEquals("4", saved("CT"));
		assertEquals("0", saved("WoeCT"));
		App.newProcess(); // the next start reopens the stored tab
		// No answers are given: FirstStart is already stored, so this start shows no message.
		ActivityController<main> c = App.open();
		m = c.get();
		th = m._tabhost1.getObject();
		assertEquals(4, th.getCurrentTab());
		th.setCurrentTab(0);
		// Without a stored district, tab 0 loads the report for the default code WUG.
		assertEquals(REPORTS + "WUG_warning_de.html", m._webview1.getUrl());
		assertEquals("Lädt...", loading());
		assertEquals("1", saved("WoeCT"));
		set("LKK2", "ABC");
		set("CTKreis", "2");
		// After "CTKreis" is set to "2", the resume loads the second district's code from "LKK2",
		// and the stored counters are reset to "0".
		c.pause().resume();
		App.idle();
		assertEquals(REPORTS + "ABC_warning_de.html", m._webview1.getUrl());
		assertEquals("0" + "0" + "0", saved("WoeCT") + saved("CT") + saved("CTKreis"));
	}

	@Test
	public void pageLoadingShowsProgressAndChecksTheTitle() throws Exception {
		main m = open().get();
		assertEquals("Lädt...", loading()); // tab 0's report page
		pageLoads(m._webview1, m._webview1.getUrl());
		assertNull(loading());
		for (WebViewWrapper w : new WebViewWrapper[] { m._webview1, m._webview2, m._webview3, m._webview4 }) {
			WebView v = w.getObject();
			assertFalse(shadowOf(v).getWebViewClient().shouldOverrideUrlLoading(v, "http://mobil.dwd.de/x"));
			assertEquals("Lädt...", loading());
			pageLoads(w, "http://mobil.dwd.de/x");
			assertNull(loading());
		}
		assertNull(ShadowToast.getTextOfLatestToast());
		// Robolectric's web view gives the URL as the page title
		pageLoads(m._webview1, REPORTS + "Error 404 - Not Found");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Fehler 11: Landkreiskürzel vermutlich fehlerhaft."));
	}

	/** Clicks the options menu's share item and returns the shared intent inside the chooser. */
	static Intent share(main m) {
		Menu menu = ((Toolbar) m._actionbar.getObject()).getMenu();
		// The share item is item 0 of the toolbar's menu; clicking it starts a chooser that wraps
		// a plain-text send intent.
		assertEquals("Wetterwarnung teilen", menu.getItem(0).getTitle());
		menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
		Intent chooser = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + " text/plain", send.getAction() + " " + send.getType());
		return send;
	}

	@Test
	public void shareSendsTheReportOfTheChosenDistrict() throws Exception {
		main m = open().get();
		String head = "WeWa Wetterwarner\n++++++++++++++++\n";
		// With no district set, the line before the URL is empty.
		assertEquals(head + "\n" + REPORTS + "WUG_warning_de.html", share(m).getStringExtra(Intent.EXTRA_TEXT));
		set("LKK", "ABC");
		set("UebergabeWarntext", "Sturmböen");
		// The text has the form code + ": " + warning text + ": ", followed by a blank line and
		// the report URL.
		assertEquals(head + "ABC: Sturmböen: \n\n" + REPORTS + "ABC_warning_de.html",
				share(m).getStringExtra(Intent.EXTRA_TEXT));
		set("ShareKreis", "2");
		set("LKK2", "XYZ");
		set("UebergabeWarntext2", "Hitze");
		assertEquals(head + "XYZ: Hitze: \n\n" + REPORTS + "XYZ_warning_de.html",
				share(m).getStringExtra(Intent.EXTRA_TEXT));
		// After sharing, "ShareKreis" is stored back as "0", so the next share uses the first
		// district again.
		assertEquals("0", saved("ShareKreis"));
	}

	static void back(main m) {
		// The key must be consumed; a false result would let Android handle back on its own.
		assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		App.idle();
	}

	/** DateTime.getNow is System.currentTimeMillis: instrumented, it follows Robolectric's clock. */
	@Test
	@Config(instrumentedPackages = "anywheresoftware.b4a.keywords.DateTime")
	public void backKeyGoesBackOrHintsAndASecondPressCloses() throws Exception {
		main m = open().get();
		// Moving the clock an hour ahead keeps the first press from falling within the
		// double-press window of a time near 0.
		ShadowSystemClock.advanceBy(Duration.ofHours(1)); // the fake clock starts near 0
		back(m);
		assertEquals("Doppelklick oder 'Home' zum Beenden!", ShadowToast.getTextOfLatestToast());
		m._tabhost1.setCurrentTab(1);
		WebView v = m._webview2.getObject();
		shadowOf(v).pushEntryToHistory("http://mobil.dwd.de/inm/wettergefahren/");
		shadowOf(v).pushEntryToHistory("http://mobil.dwd.de/inm/wettergefahren/x");
		ShadowToast.reset();
		// 1001 ms after the previous press is too late to count as a second press, so a web view
		// with history simply goes back one page with no toast.
		ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
		back(m);
		assertEquals("http://mobil.dwd.de/inm/wettergefahren/", v.getUrl());
		assertNull(ShadowToast.getTextOfLatestToast());
		m._tabhost1.setCurrentTab(4);
		ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
		back(m);
		// On tab 4 the hint mentions saving.
		assertEquals("Doppelklick oder 'Home' zum Speichern und Beenden!", ShadowToast.getTextOfLatestToast());
		assertFalse(m.isFinishing());
		// Exactly 1000 ms after the hint still counts as the second press, so the window includes
		// its 1000 ms edge and the activity finishes.
		ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
		back(m);
		assertTrue(m.isFinishing());
	}

	@Test
	public void pauseSavesAndStartsStarterOnlyAfterAChange() throws Exception {
		ActivityController<main> c = open();
		shadowOf(app()).clearStartedServices();
		set("LKK", "ABC");
		c.pause();
		assertEquals("ABC", saved("LKK"));
		assertNull(shadowOf(app()).getNextStartedService());
		c.resume();
		App.idle();
		row(c.get(), "toast_check", 1).performClick();
		c.pause();
		assertEquals("false", saved("toast_check"));
		assertEquals(starter.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	static long firstStartMessages() {
		// Counts every dialog shown so far whose message ends with the first-start sentence, so a
		// second message would raise the count.
		return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && !(d instanceof ProgressDialog)
				&& shadowOf((AlertDialog) d).getMessage().toString().endsWith("Diese Meldung erscheint nur beim ersten Start!"))
				.count();
	}

	@Test
	public void firstStartInstallsTheToneOnce() throws Exception {
		// External storage must be mounted for the tone file to be copied onto it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		main m = open().get();
		File tone = new File(Environment.getExternalStorageDirectory(), "WeWa/wewa_warn.mp3");
		try (InputStream in = app().getAssets().open("wewa_warn.mp3")) {
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(tone.toPath()));
		}
		// The first insert into the content resolver is the tone's media entry, marked as an alarm
		// sound.
		ContentValues v = shadowOf(app().getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertEquals("WeWa", v.getAsString(MediaStore.MediaColumns.TITLE));
		assertTrue(v.getAsBoolean(MediaStore.Audio.AudioColumns.IS_ALARM));
		assertTrue(saved("Uri").startsWith("content://media/"));
		assertEquals("WeWa", saved("UriName"));
		assertEquals("Alarmton: WeWa", ((TextView) row(m, "alarmton_edit", 0)).getText().toString());
		assertEquals(1, firstStartMessages());
		// The first start queues the starter service; reading it here consumes it, so the later
		// null check sees only new starts.
		assertEquals(starter.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
		assertEquals("1", saved("FirstStart"));
		// No `newProcess` is called, so the process statics stay set: no second message shows and
		// no service is queued.
		App.open(); // a second start in the same process
		assertEquals(1, firstStartMessages());
		assertNull(shadowOf(app()).getNextStartedService());
	}

	/** LS_main: 64 dip over 6.5", else 56 in portrait, 48 in landscape, times the scale; the tab host's top padding matches. */
	@Test
	public void toolbarHeightAndTabHostPaddingFollowTheScreen() throws Exception {
		String[] qualifiers = { "", "+land", "w800dp-h1280dp-xhdpi" };
		// Expected heights: 56 dip × 1 = 56 on the default screen, 48 × 1 = 48 in landscape, and
		// 64 dip × scale 2 = 128 on the large xhdpi screen.
		int[] px = { 56, 48, 64 * 2 }; // xhdpi: scale 2
		for (int i = 0; i < 3; i++) {
			if (i > 0) { // a new process on another screen; FirstStart is saved, so no message shows
				RuntimeEnvironment.setQualifiers(qualifiers[i]);
				App.newProcess();
			}
			// Only the first screen runs in a brand-new process, so only it needs the first-start
			// answer.
			main m = (i == 0 ? open() : App.open()).get();
			assertEquals(qualifiers[i], px[i], m._actionbar.getHeight());
			assertEquals(qualifiers[i], px[i], ((View) m._tabhost1.getObject()).getPaddingTop());
		}
	}
}

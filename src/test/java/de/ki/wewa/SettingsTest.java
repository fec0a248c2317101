/*
 * Exercises each row of the settings tab by finding its panel in main's customlistview by value
 * and clicking its label, its button or its checkbox. `open` starts a fresh process, opens main
 * and selects tab 4, then stores the controller and activity in `c` and `m` for the test's
 * helpers. Dialog answers are posted before the click that shows the dialog. Values are read back
 * through `statemanager` with a null default, so an unset key shows up as null. The picker helpers
 * play the system's side of the ringtone chooser and the media store.
 */
package de.ki.wewa;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Issue 3: each row of the settings tab does its job (J5-J10, J13, J14). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Set by `open`; every helper below relies on it having run first.
	 */
	ActivityController<main> c;
	main m;

	/** A fresh process; main opened as the README's start does (first-start message), settings tab chosen. */
	void open(int... answers) throws Exception {
		App.newProcess();
		// With no answers given, `open` answers one dialog with the positive button. When no
		// dialog shows, that posted answer simply runs out of tries.
		c = App.open(answers.length == 0 ? new int[] { BUTTON_POSITIVE } : answers);
		m = c.get();
		((TabHost) m._tabhost1.getObject()).setCurrentTab(4);
		App.idle();
	}

	ViewGroup row(String key) throws Exception {
		// Searches linearly by value and fails with the key as the message when no row holds it.
		for (int i = 0; i < m._clistview._getsize(); i++)
			if (key.equals(m._clistview._getvalue(i)))
				return m._clistview._getpanel(i).getObject();
		throw new AssertionError(key);
	}

	String label(String key) throws Exception {
		return ((TextView) row(key).getChildAt(0)).getText().toString();
	}

	static String get(String key) throws Exception {
		// The null default makes an unset key come back as null rather than some fallback value.
		return statemanager._getsetting2(main.processBA, key, null);
	}

	static String[] type(String text, int which) {
		// Must be called before the click that opens the input dialog, since the answer looks for
		// a dialog newer than the latest one at post time.
		return App.answer(which, text);
	}

	/** Long-presses the row, confirms the help message and returns "title: message". */
	String help(String key) throws Exception {
		App.answer(BUTTON_POSITIVE);
		// The answer runs only when the looper next idles, so the help dialog is read here while
		// it is still the latest dialog.
		row(key).performLongClick();
		ShadowAlertDialog d = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
		return d.getTitle() + ": " + d.getMessage();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	// J5
	@Test
	public void typedDistrictCodeIsStoredAndLoaded() throws Exception {
		open();
		type("abc", BUTTON_POSITIVE);
		// Child 1 of a district row opens the typing dialog; a tap on the row itself opens the
		// list picker instead.
		row("kreiskuerzel_edit").getChildAt(1).performClick();
		// Input is uppercased before it is stored, so "abc" is stored as "ABC".
		assertEquals("ABC", get("LKK"));
		assertEquals("Landkreis 1: ABC", label("kreiskuerzel_edit"));
		assertTrue(m._webview1.getUrl().endsWith("/ABC_warning_de.html"));
		// A stored district sets the change flag to "1".
		assertEquals("1", main._aenderungvorgenommen);
	}

	@Test
	public void districtCodeMustHaveThreeLettersAndAbbruchChangesNothing() throws Exception {
		// Checks the typed district code for the second district. It must have exactly three
		// letters: lengths 0, 2 and 4 each raise error toast 12 and store nothing. The neutral
		// button cancels, leaving both districts unchanged. The first row keeps showing WUG while
		// "LKK" is unset, and the report tab follows the district that was stored last.
		open();
		type("xYz", BUTTON_POSITIVE);
		row("kreiskuerzel2_edit").getChildAt(1).performClick();
		assertEquals("XYZ", get("LKK2"));
		assertEquals("Landkreis 2: XYZ", label("kreiskuerzel2_edit"));
		assertEquals("Landkreis 1: WUG", label("kreiskuerzel_edit"));
		assertNull(get("LKK"));
		for (String s : new String[] { "", "ab", "abcd" }) {
			ShadowToast.reset();
			type(s, BUTTON_POSITIVE);
			row("kreiskuerzel_edit").getChildAt(1).performClick();
			assertTrue(s, toast().startsWith("Fehler 12: Kürzel besteht aus drei Buchstaben!"));
		}
		type("def", BUTTON_NEUTRAL);
		row("kreiskuerzel2_edit").getChildAt(1).performClick();
		assertNull(get("LKK"));
		assertEquals("XYZ", get("LKK2"));
		assertEquals("Landkreis 2: XYZ", label("kreiskuerzel2_edit"));
		assertTrue(m._webview1.getUrl().endsWith("/XYZ_warning_de.html"));
	}

	// J6
	@Test
	public void districtPickedFromLists() throws Exception {
		open();
		// A tap on the row body opens the two-spinner picker above a half-transparent black
		// backdrop attached to the activity.
		row("kreiskuerzel2_edit").performClick();
		Spinner states = m._dialogspin1.getObject(), districts = m._dialogspin2.getObject();
		assertSame(m._activity.getObject(), m._dialogbackpnl.getObject().getParent());
		assertEquals(Color.argb(150, 0, 0, 0), ((ColorDrawable) m._dialogbackpnl.getObject().getBackground()).getColor());
		assertEquals(12, states.getCount());
		assertEquals("Alb-Donau-Kreis und Stadt Ulm [ULX]", districts.getItemAtPosition(0));
		// Selecting a state refills the district spinner; entry 2 of state 1 is saved as "AMX".
		states.setSelection(1);
		App.idle();
		assertEquals("Landkreis Aichach-Friedberg [AIC]", districts.getItemAtPosition(0));
		districts.setSelection(2);
		App.idle();
		m._dialogbtnsave.getObject().performClick();
		assertEquals("AMX", get("LKK2"));
		assertEquals("Landkreis 2: AMX", label("kreiskuerzel2_edit"));
		// Saving detaches the backdrop, which closes the picker.
		assertNull(m._dialogbackpnl.getObject().getParent());
	}

	@Test
	public void pickerClosesUnsavedAndOpensAgain() throws Exception {
		open();
		// The first pass closes with the close button and the second by tapping the backdrop;
		// neither one saves.
		for (int i = 0; i < 2; i++) {
			row("kreiskuerzel_edit").performClick();
			m._dialogspin1.getObject().setSelection(3);
			App.idle();
			(i == 0 ? m._dialogbtnclose : m._dialogbackpnl).getObject().performClick();
			assertNull(m._dialogbackpnl.getObject().getParent());
		}
		assertNull(get("LKK"));
		assertEquals("Landkreis 1: WUG", label("kreiskuerzel_edit"));
		row("kreiskuerzel_edit").performClick();
		// The picker reopens on the first state's list, not the state chosen before, and saving
		// takes its first entry.
		assertEquals(38, m._dialogspin2.getObject().getCount());
		m._dialogbtnsave.getObject().performClick();
		assertEquals("ULX", get("LKK"));
	}

	/** The 12 states, each refilling the district list from its own file, one "Name [CODE]" entry a line. */
	@Test
	public void eachStateListsItsDistricts() throws Exception {
		open();
		String[] files = { "Baden-Württemberg=bawue", "Bayern=bayern", "Brandenburg / Berlin=brabuberlin",
				"Hessen=hessen", "Mecklenburg-Vorpommern=meckpom", "Niedersachsen / Bremen=niedsachsenbremen",
				"Nordrhein-Westfalen=nrw", "Rheinland-Pfalz / Saarland=rlpsaarland", "Sachsen=sachsen",
				"Sachsen-Anhalt=sachsenanhalt", "Schleswig-Holstein / Hamburg=schleswighamburg", "Thüringen=thueringen" };
		row("kreiskuerzel_edit").performClick();
		Spinner states = m._dialogspin1.getObject(), districts = m._dialogspin2.getObject();
		assertEquals(12, states.getCount());
		// The loop runs backwards so that every `setSelection` changes the selection; selecting 0
		// first, while 0 is already selected, would raise no change and refill nothing.
		for (int i = 11; i >= 0; i--) {
			String[] f = files[i].split("=");
			assertEquals(f[0], states.getItemAtPosition(i));
			states.setSelection(i);
			App.idle();
			List<String> want = new ArrayList<>();
			try (BufferedReader r = new BufferedReader(new InputStreamReader(m.getAssets().open(f[1] + ".csv"), "UTF-8"))) {
				for (String l; (l = r.readLine()) != null;)
					want.add(l.substring(4) + " [" + l.substring(0, 3) + "]");
			}
			List<Object> got = new ArrayList<>();
			for (int j = 0; j < districts.getCount(); j++)
				got.add(districts.getItemAtPosition(j));
			assertEquals(f[1], want, got);
		}
	}

	// J7; "Silent" answers with no Uri: no tone, named "Kein Ton"
	@Test
	public void alarmTonePicked() throws Exception {
		open();
		// "OK" without a Uri stores an empty Uri and the name "Kein Ton".
		pick(Activity.RESULT_OK, null);
		assertEquals("", get("Uri"));
		assertEquals("Kein Ton", get("UriName"));
		assertEquals("Alarmton: Kein Ton", label("alarmton_edit"));
		// Pausing writes the picked tone to the file.
		c.pause();
		assertEquals("", MainScreenTest.saved("Uri"));
		assertEquals("Kein Ton", MainScreenTest.saved("UriName"));
		c.resume();
		App.idle();
		Uri tone = tone("Sturm");
		Intent picker = pick(Activity.RESULT_OK, tone);
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		assertEquals(tone.toString(), get("Uri"));
		assertEquals("Sturm", get("UriName"));
		assertEquals("Alarmton: Sturm", label("alarmton_edit"));
	}

	@Test
	public void cancelledPickerKeepsToneAndUnknownToneIsKeinTon() throws Exception {
		open();
		pick(Activity.RESULT_CANCELED, tone("Sturm"));
		// A cancelled pick stores nothing, so both keys stay unset.
		assertNull(get("Uri"));
		assertNull(get("UriName"));
		for (String t : new String[] { "Unknown ringtone", "Unbekannter Klingelton" }) {
			// "x" is stored first, so the check below proves that the unknown title was replaced.
			statemanager._setsetting(main.processBA, "UriName", "x");
			pick(Activity.RESULT_OK, tone(t));
			assertEquals("Kein Ton", get("UriName"));
			assertEquals("Alarmton: Kein Ton", label("alarmton_edit"));
		}
	}

	/** Taps the tone row; the system's picker covers main and answers; main resumes. Returns the picker's intent. */
	Intent pick(int result, Uri tone) throws Exception {
		row("alarmton_edit").performClick();
		ShadowActivity a = shadowOf((Activity) m);
		Intent picker = a.getNextStartedActivityForResult().intent;
		// Main is paused while the picker covers it, then gets the result and resumes, as happens
		// on a device.
		c.pause();
		a.receiveResult(picker, result, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
		c.resume();
		App.idle();
		return picker;
	}

	/** The system's media store holding one tone of that title; returns its Uri. */
	static Uri tone(String title) {
		// The provider answers every query with a single row (7, title), so it works only for
		// queries that ask for exactly two columns. The media info gives the player a 1000 ms tone
		// at this Uri.
		Uri u = Uri.parse("content://media/internal/audio/media/7");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), u),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri x, String[] p, String s, String[] a, String o) {
				MatrixCursor c = new MatrixCursor(p);
				c.addRow(new Object[] { 7, title });
				return c;
			}

			public String getType(Uri x) {
				return null;
			}

			public Uri insert(Uri x, ContentValues v) {
				return null;
			}

			public int delete(Uri x, String s, String[] a) {
				return 0;
			}

			public int update(Uri x, ContentValues v, String s, String[] a) {
				return 0;
			}
		});
		return u;
	}

	// J8
	@Test
	public void intervalTyped() throws Exception {
		open();
		String[] shown = type("25", BUTTON_POSITIVE);
		row("intervall_edit").performClick();
		// The dialog opens prefilled with the current value, which is 60 before anything is
		// stored.
		assertEquals("60", shown[0]);
		assertEquals("25", get("intervall"));
		assertEquals("Abrufintervall: 25 Minuten", label("intervall_edit"));
	}

	@Test
	public void intervalMustBeANumberFrom10To60() throws Exception {
		open();
		// Both ends, 10 and 60, are accepted, and "15.7" is stored as "15", all without a toast.
		for (String s : new String[] { "10", "60", "15.7" }) {
			type(s, BUTTON_POSITIVE);
			row("intervall_edit").performClick();
		}
		assertEquals("15", get("intervall"));
		assertNull(toast());
		// Values out of range, negative, not a number or empty each raise error toast 13 and keep
		// "15", and the dialog still shows 15.
		for (String s : new String[] { "9", "61", "-5", "abc", "" }) {
			ShadowToast.reset();
			String[] shown = type(s, BUTTON_POSITIVE);
			row("intervall_edit").performClick();
			assertEquals("15", shown[0]);
			assertEquals(s, "Fehler 13: Eingabe inkorrekt!", toast());
		}
		// The neutral button cancels without storing anything.
		type("30", BUTTON_NEUTRAL);
		row("intervall_edit").performClick();
		assertEquals("15", get("intervall"));
		assertEquals("Abrufintervall: 15 Minuten", label("intervall_edit"));
	}

	// J9
	@Test
	public void optionsToggledByRowOrBox() throws Exception {
		open();
		// A tap on the row or on its box toggles the option; values are stored as "true" or
		// "false".
		row("toast_check").performClick();
		box("immerlaut_check").performClick();
		assertEquals("false", get("toast_check"));
		assertEquals("true", get("immerlaut_check"));
		// The toggled states are shown again after a pause and resume.
		c.pause().resume();
		App.idle();
		assertFalse(box("toast_check").isChecked());
		assertTrue(box("immerlaut_check").isChecked());
	}

	@Test
	public void optionDefaultsAndStoredValues() throws Exception {
		open();
		List<String> keys = new ArrayList<>();
		for (int i = 0; i < m._clistview._getsize(); i++)
			if (m._clistview._getpanel(i).getObject().getChildAt(1) instanceof CheckBox)
				keys.add((String) m._clistview._getvalue(i));
		// Thirteen rows carry a checkbox as child 1, and three of them default to off.
		assertEquals(13, keys.size());
		for (String k : keys) {
			boolean on = !k.matches("immerlaut_check|wiederholung_check|entwarn_check");
			assertEquals(k, on, box(k).isChecked());
			// Every option is stored as the opposite of its default, so the next process can only
			// show these states by reading the stored values.
			statemanager._setsetting(main.processBA, k, String.valueOf(!on));
		}
		// The pause saves the settings before the new process reads them.
		c.pause();
		open(new int[0]);
		for (String k : keys)
			assertEquals(k, k.matches("immerlaut_check|wiederholung_check|entwarn_check"), box(k).isChecked());
	}

	CheckBox box(String key) throws Exception {
		return (CheckBox) row(key).getChildAt(1);
	}

	// J10
	@Test
	public void longPressShowsHelp() throws Exception {
		open();
		assertEquals("Hilfe: Zeit die vergeht, bis erneut Daten vom DWD abgerufen werden. Zwischen 10 und 60 Minuten frei wählbar.",
				help("intervall_edit"));
		// Separator rows, whose values start with "line", show the default help text.
		assertEquals("Hilfe: Keine Hilfestellung hinterlegt", help("line1"));
	}

	/** Each row has its own help text (the two district rows share one), each separator the default. */
	@Test
	public void everyRowHasItsHelp() throws Exception {
		open();
		java.util.Set<String> texts = new java.util.HashSet<>();
		int rows = 0;
		for (int i = 0; i < m._clistview._getsize(); i++) {
			String k = (String) m._clistview._getvalue(i), h = help(k);
			if (k.startsWith("line"))
				assertEquals(k, "Hilfe: Keine Hilfestellung hinterlegt", h);
			else {
				rows++;
				texts.add(h);
				assertFalse(k, h.endsWith("Keine Hilfestellung hinterlegt"));
			}
			// The help for these rows quotes the row's own label in single quotes.
			if (k.matches("(ww|wvmw|uww|wveu|hw|viu|uvi)_check"))
				assertTrue(k, h.contains("'" + label(k) + "'"));
		}
		// 21 rows that are not separators, with 20 distinct texts, because the two district rows
		// share one.
		assertEquals(21, rows);
		assertEquals(20, texts.size());
	}

	// J13
	@Test
	public void infoRowWritesSupportMail() throws Exception {
		open();
		row("info_edit").performClick();
		Intent i = shadowOf((Activity) m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		// The support mail is a mailto URI whose body carries the app version, "Unbekannt" as the
		// Android version under this test setup, and the device's maker, model and product.
		assertEquals("mailto:support@app-hilfe.example?subject=Support: WeWa&body=Welches Problem liegt vor? \n\n\n------------\nWeWa-Version: "
				+ m.getPackageManager().getPackageInfo("de.ki.wewa", 0).versionName + "\nAndroid-Version: Unbekannt\nGerät: "
				+ Build.MANUFACTURER + " - " + Build.MODEL + " - (" + Build.PRODUCT + ")", i.getDataString());
	}

	// J14
	@Test
	public void recommendAndRate() throws Exception {
		open();
		ViewGroup r = row("empfehlen_bewerten_edit");
		// Child 0 shares a plain-text recommendation through a chooser titled "WeWa empfehlen".
		r.getChildAt(0).performClick();
		Intent ch = shadowOf((Activity) m).getNextStartedActivity(), send = ch.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, ch.getAction());
		assertEquals("WeWa empfehlen", ch.getCharSequenceExtra(Intent.EXTRA_TITLE));
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Schau dir das mal an!"));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=de.ki.wewa"));
		// Child 1 opens the app's store page by package id.
		r.getChildAt(1).performClick();
		Intent v = shadowOf((Activity) m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, v.getAction());
		assertEquals("market://details?id=de.ki.wewa", v.getDataString());
	}
}

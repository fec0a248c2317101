/*
 * Checks the starter service and the paths that lead to it: a stored widget, no widget, the
 * restart row in main's settings list, and a district change in main reaching a running widget
 * when main pauses. Each test starts from App.newProcess and drives services and dialogs through
 * App. Results are read from the widget's Label1 text, the shadowed application's started and
 * stopped services, and the scheduled alarms. app and row are shared lookups for the application
 * and for a settings-list panel by its value.
 */
package de.ki.wewa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/** Issue 7: the starter service restarts the widget service named by "Widget". */
@RunWith(RobolectricTestRunner.class)
public class StarterTest {
	/** J22: starter starts the stored widget's service, which fetches the current district and interval. */
	@Test
	public void starterRestartsWidgetWithCurrentDistrictAndInterval() throws Exception {
		App.newProcess();
		int id = App.addWidget(widget2x1.widget2x1_BR.class, 3);
		// The label spells the district one letter per line, so W\nU\nG shows the first fetch has
		// finished before the settings change.
		App.waitFor(() -> App.widgetText(id, R.id.Label1).equals("W\nU\nG"));
		statemanager._setsetting(widget2x1.processBA, "LKK", "CCC");
		statemanager._setsetting(widget2x1.processBA, "intervall", "20");
		// before bounds the alarm from below; the upper bound is read after the update, so the
		// trigger must be 20 minutes after the restart, e.g. before = 1,000,000 requires at of at
		// least 2,200,000.
		long before = System.currentTimeMillis();
		app().startService(new Intent(app(), starter.class));
		App.waitFor(() -> App.widgetText(id, R.id.Label1).equals("C\nC\nC"));
		long at = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm()
				.getTriggerAtMs();
		assertTrue(at >= before + 20 * 60000 && at <= System.currentTimeMillis() + 20 * 60000);
	}

	/** Without a widget ("Widget" empty) starter starts nothing and stops itself. */
	@Test
	public void starterWithoutWidgetStartsNothing() throws Exception {
		App.newProcess();
		app().startService(new Intent(app(), starter.class));
		// Only starter may appear among the services run, and it must have stopped itself.
		App.runServices();
		assertEquals(Collections.singleton(starter.class), App.services.keySet());
		assertEquals(starter.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
	}

	/** J12: "Neustart Hintergrundservice": ABBRECHEN does nothing, NEUSTART starts starter and ends the process. */
	@Test
	public void neustartStartsStarterAndEndsProcess() throws Exception {
		App.newProcess();
		main m = App.open(DialogInterface.BUTTON_POSITIVE).get();
		// Services started while main opened are cleared, so the null check after the click sees
		// only what the click starts.
		shadowOf(app()).clearStartedServices();
		// The answer is queued before the click so the dialog the row opens receives it; the
		// neutral button must leave the process alive.
		App.answer(DialogInterface.BUTTON_NEUTRAL);
		row(m, "neustart_edit").performClick();
		assertNull(shadowOf(app()).getNextStartedService());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		App.answer(DialogInterface.BUTTON_POSITIVE);
		row(m, "neustart_edit").performClick();
		assertEquals(starter.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** J17: a district changed in the settings reaches the running widget through starter on pause. */
	@Test
	public void changedDistrictReachesWidgetOnPause() throws Exception {
		App.newProcess();
		ActivityController<main> c = App.open(DialogInterface.BUTTON_POSITIVE);
		int id = App.addWidget(widget2x1.widget2x1_BR.class, 3);
		App.waitFor(() -> App.widgetText(id, R.id.Label1).equals("W\nU\nG"));
		// The answer carries the new district in lower case; the widget later shows C\nC\nC.
		App.answer(DialogInterface.BUTTON_POSITIVE, "ccc");
		((ViewGroup) row(c.get(), "kreiskuerzel_edit")).getChildAt(1).performClick();
		// Changing the setting alone starts nothing; starter is started only by the pause below.
		assertNull(shadowOf(app()).peekNextStartedService());
		c.pause();
		assertEquals(starter.class.getName(), shadowOf(app()).peekNextStartedService().getComponent().getClassName());
		App.waitFor(() -> App.widgetText(id, R.id.Label1).equals("C\nC\nC"));
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static View row(main m, String value) throws Exception {
		// Returns the panel of the first list entry whose value equals the given one, scanning
		// from index 0.
		for (int i = 0;; i++)
			if (value.equals(m._clistview._getvalue(i)))
				return m._clistview._getpanel(i).getObject();
	}

}

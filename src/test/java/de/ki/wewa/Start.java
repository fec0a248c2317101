/*
 * Runs the app's start as one Robolectric test and prints what a user would see, so the printed
 * output is the result rather than assertions. The test opens main through App and walks its
 * toolbar, tabs, web view and settings list. It then draws the window into target/main.png, serves
 * two sample report pages, stores a second district and adds each widget kind. For each widget it
 * prints the texts and images it ends up showing, using texts to flatten the view tree.
 */
package de.ki.wewa;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The app's start (README): opens main as a user would and prints what it shows, then adds the
 * three widgets as a launcher does, with the report server stand-in serving sample pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/** The texts and images a widget shows. */
	static String texts(View v) {
		// Text views yield their text quoted on one line; line breaks become spaces, so a label
		// W\nU\nG prints as 'W U G'.
		if (v instanceof TextView)
			return " '" + ((TextView) v).getText().toString().replace('\n', ' ') + "'";
		if (v instanceof android.widget.ImageView)
			return ((android.widget.ImageView) v).getDrawable() == null ? " [no image]" : " [image]";
		// Any other view contributes its children's results in order; an empty group, or a leaf
		// that is neither text nor image, contributes an empty string.
		String s = "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s += texts(((ViewGroup) v).getChildAt(i));
		return s;
	}

	@Test
	public void start() throws Exception {
		App.newProcess();
		main m = App.open(DialogInterface.BUTTON_POSITIVE).get();
		Toolbar bar = (Toolbar) m._actionbar.getObject();
		System.out.println("Toolbar: " + bar.getTitle() + " (action bar: " + (m.getSupportActionBar() != null) + ")");
		TabHost tabs = (TabHost) m._tabhost1.getObject();
		// Tabs are looked up by the tags t0, t1, and so on until a tag has no spec, so the loop
		// needs no tab count.
		for (int i = 0; shadowOf(tabs).getSpecByTag("t" + i) != null; i++) {
			ShadowTabHost.ShadowTabSpec t = shadowOf(shadowOf(tabs).getSpecByTag("t" + i));
			System.out.println("Tab " + i + ": icon " + (t.getIndicatorIcon() != null) + ", "
					+ t.getContentView().getClass().getSimpleName());
		}
		System.out.println("Current tab " + tabs.getCurrentTab() + ", warnings page " + m._webview1.getUrl());
		// Each settings row is reduced to its check boxes and texts; rows with neither print
		// nothing.
		for (int i = 0; i < m._clistview._getsize(); i++) {
			StringBuilder row = new StringBuilder();
			ViewGroup p = m._clistview._getpanel(i).getObject();
			for (int j = 0; j < p.getChildCount(); j++) {
				View v = p.getChildAt(j);
				if (v instanceof android.widget.CheckBox)
					row.append(" [").append(((android.widget.CheckBox) v).isChecked() ? "x" : " ").append("]");
				else if (v instanceof TextView)
					row.append(" ").append(((TextView) v).getText());
			}
			if (row.length() > 0)
				System.out.println("Setting:" + row);
		}
		View root = m.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; native graphics mode makes draw render
		// real pixels into it.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/main.png");

		// WUG serves a red warning and ABC none; storing ABC under LKK2 gives the two-district
		// widget a second district to fetch.
		App.page("WUG", App.warning("FF0000", 2, "UNWETTERWARNUNG vor ORKANBÖEN"));
		App.page("ABC", App.NO_WARNING);
		statemanager._setsetting(main.processBA, "LKK2", "ABC");
		for (Class<?> provider : new Class<?>[] { widget.widget_BR.class, widget1x1.widget1x1_BR.class,
				widget2x1.widget2x1_BR.class }) {
			int id = App.addWidget(provider.asSubclass(android.content.BroadcastReceiver.class), 1 + App.services.size());
			// Waiting until Label1 has text ensures the widget's service has drawn it before its
			// view is printed.
			App.waitFor(() -> App.widgetText(id, R.id.Label1).length() > 0);
			System.out.println(provider.getSimpleName() + ":" + texts(shadowOf(AppWidgetManager.getInstance(m)).getViewFor(id)));
		}
	}
}

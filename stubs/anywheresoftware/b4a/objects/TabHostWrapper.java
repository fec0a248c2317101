/*
 * Builds a TabHost by hand, with a TabWidget above a content FrameLayout carrying the ids setup()
 * looks up; tabs get the tags t0, t1 and on.
 */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's TabHostWrapper: a change of tab raises x_tabchanged. */
public class TabHostWrapper extends ViewWrapper<TabHost> {
	private int tabs;

	public void Initialize(BA ba, String eventName) {
		TabHost th = new TabHost(ba.context, null);
		LinearLayout ll = new LinearLayout(ba.context);
		ll.setOrientation(LinearLayout.VERTICAL);
		TabWidget tw = new TabWidget(ba.context);
		tw.setId(android.R.id.tabs);
		FrameLayout content = new FrameLayout(ba.context);
		content.setId(android.R.id.tabcontent);
		ll.addView(tw, new LinearLayout.LayoutParams(-1, -2));
		ll.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
		th.addView(ll, new FrameLayout.LayoutParams(-1, -1));
		th.setup();
		innerInitialize(ba, eventName, th);
		th.setOnTabChangedListener(tag -> ba.raiseEvent(th, this.eventName + "_tabchanged"));
	}

	public void AddTabWithIcon2(String title, Bitmap defaultBitmap, Bitmap selectedBitmap, View content) {
		TabHost th = getObject();
		StateListDrawable icon = new StateListDrawable();
		icon.addState(new int[] { android.R.attr.state_selected }, new BitmapDrawable(th.getResources(), selectedBitmap));
		icon.addState(new int[0], new BitmapDrawable(th.getResources(), defaultBitmap));
		th.addTab(th.newTabSpec("t" + tabs++).setIndicator(title, icon).setContent(tag -> content));
	}

	public void setCurrentTab(int index) {
		getObject().setCurrentTab(index);
	}

	public int getCurrentTab() {
		return getObject().getCurrentTab();
	}
}

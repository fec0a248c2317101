package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** Stand-in for the B4A runtime's ActivityWrapper: the activity's root BALayout. */
public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		innerInitialize(ba, eventName, ba.vg);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void AddMenuItem3(String title, String eventName, Bitmap bitmap, boolean addToBar) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
				bitmap == null ? null : new BitmapDrawable(ba.context.getResources(), bitmap), eventName, addToBar));
	}

	/**
	 * Adds the views of res/layout/NAME at their sizes, binds each to the module's field _ID and
	 * runs the layout's designer script designerscripts.LS_NAME.
	 */
	public void LoadLayout(String layout, BA ba) throws Exception {
		// Reads res/layout XML, unlike B4A, which loads the designer's .bal file from the assets.
		BALayout parent = getObject();
		String pkg = ba.context.getPackageName();
		int id = ba.context.getResources().getIdentifier(layout, "layout", pkg);
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, parent, false);
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			root.removeViewAt(0);
			// Each view starts at 0,0, and a match or wrap size becomes the parent's, not B4A's
			// designer position and size.
			AddView(v, 0, 0, lp.width < 0 ? parent.getWidth() : lp.width, lp.height < 0 ? parent.getHeight() : lp.height);
			if (v.getId() == View.NO_ID)
				continue;
			String name = ba.context.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
			Field f = ba.activity.getClass().getField("_" + name);
			@SuppressWarnings("unchecked")
			ViewWrapper<View> w = (ViewWrapper<View>) f.get(ba.activity);
			w.innerInitialize(ba, name, v);
			views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(w));
		}
		Class.forName(pkg + ".designerscripts.LS_" + layout).getMethod("LS_general", LinkedHashMap.class, int.class,
				int.class, float.class).invoke(null, views, parent.getWidth(), parent.getHeight(), BALayout.getDeviceScale());
	}
}

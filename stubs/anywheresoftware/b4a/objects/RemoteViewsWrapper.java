// Stand-in for the B4A library class anywheresoftware.b4a.objects.RemoteViewsWrapper (home-screen widget views).
package anywheresoftware.b4a.objects;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.lang.reflect.Field;

import anywheresoftware.b4a.BA;

/**
 * The views of a module's widget. Views are found by their id names in the app's R.id; a click on a
 * view with a sub "&lt;viewname&gt;_click" is sent to the module's provider receiver, which starts the
 * service, whose HandleWidgetEvents raises the sub.
 */
public class RemoteViewsWrapper {
	/** The extra of a click intent that names the clicked view. */
	public static final String CLICK_EXTRA = "b4a_widget_view";
	private RemoteViews views;
	private ComponentName provider;
	private String eventPrefix;

	/** New views of the layout; every view with a click sub in the module gets its click intent. */
	public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutResId, String layoutName, String eventPrefix) {
		Context ctx = ba.context;
		RemoteViewsWrapper w = new RemoteViewsWrapper();
		w.views = new RemoteViews(ctx.getPackageName(), layoutResId);
		w.eventPrefix = eventPrefix.toLowerCase(BA.cul);
		String simple = ba.className.substring(ba.className.lastIndexOf('.') + 1);
		w.provider = new ComponentName(ctx, ba.className + "$" + simple + "_BR");
		try {
			for (Field f : ids(ctx).getFields()) {
				if (!ba.subExists(f.getName().toLowerCase(BA.cul) + "_click"))
					continue;
				int id = f.getInt(null);
				Intent click = new Intent().setComponent(w.provider).putExtra(CLICK_EXTRA, f.getName());
				w.views.setOnClickPendingIntent(id, PendingIntent.getBroadcast(ctx, id, click,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return w;
	}

	private static Class<?> ids(Context ctx) {
		try {
			return Class.forName(ctx.getPackageName() + ".R$id");
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The id of the view of that name (any case) in the app's R.id. */
	private static int viewId(BA ba, String name) {
		try {
			for (Field f : ids(ba.context).getFields())
				if (f.getName().equalsIgnoreCase(name))
					return f.getInt(null);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		throw new RuntimeException("View not found: " + name);
	}

	public void SetImage(BA ba, String viewName, Bitmap image) {
		views.setImageViewBitmap(viewId(ba, viewName), image);
	}

	public void SetText(BA ba, String viewName, String text) {
		views.setTextViewText(viewId(ba, viewName), text);
	}

	/** Pushes the views to every widget of the module's provider. */
	public void UpdateWidget(BA ba) {
		AppWidgetManager m = AppWidgetManager.getInstance(ba.context);
		m.updateAppWidget(m.getAppWidgetIds(provider), views);
	}

	/** Raises the event of a widget intent (update, disabled or a view click); false when it is none. */
	public boolean HandleWidgetEvents(BA ba, Intent intent) {
		if (intent == null)
			return false;
		String action = intent.getAction();
		if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action))
			ba.raiseEvent(this, eventPrefix + "_requestupdate");
		else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action))
			ba.raiseEvent(this, eventPrefix + "_disabled");
		else if (intent.hasExtra(CLICK_EXTRA))
			ba.raiseEvent(this, intent.getStringExtra(CLICK_EXTRA).toLowerCase(BA.cul) + "_click");
		else
			return false;
		return true;
	}
}

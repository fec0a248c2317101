// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.IntentWrapper.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

/** A wrapped Intent. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
	/** The intent, or null when the wrapper holds none (a start without an intent). */
	@Override
	public Intent getObject() {
		return (Intent) getObjectOrNull();
	}

	/** An intent with that action; an empty uri means no data. */
	public void Initialize(String action, String uri) {
		setObject(uri == null || uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri)));
	}

	/** Sets the MIME type, keeping the data. */
	public void SetType(String type) {
		Intent i = getObject();
		if (i.getData() != null)
			i.setDataAndType(i.getData(), type);
		else
			i.setType(type);
	}

	public void PutExtra(String name, Object value) {
		getObject().putExtra(name, String.valueOf(value));
	}

	/** Replaces the intent with a chooser of that title around it. */
	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}

	/** The action, or "" when there is no intent or action. */
	public String getAction() {
		Intent i = getObject();
		return i == null || i.getAction() == null ? "" : i.getAction();
	}
}

package anywheresoftware.b4a.objects;

import android.widget.CheckBox;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's CompoundButtonWrapper. */
public class CompoundButtonWrapper {
	/** A checkbox initialised with prefix "X" raises x_checkedchange(checked) on every change. */
	public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
		public void Initialize(BA ba, String eventName) {
			CheckBox c = new CheckBox(ba.context);
			innerInitialize(ba, eventName, c);
			if (ba.subExists(this.eventName + "_checkedchange"))
				c.setOnCheckedChangeListener((v, checked) -> ba.raiseEvent(v, this.eventName + "_checkedchange", checked));
		}

		public boolean getChecked() {
			return getObject().isChecked();
		}

		public void setChecked(boolean checked) {
			getObject().setChecked(checked);
		}
	}
}

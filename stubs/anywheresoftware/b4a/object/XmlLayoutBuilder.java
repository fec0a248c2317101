package anywheresoftware.b4a.object;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A XmlLayoutBuilder library: app resources looked up by name. */
public class XmlLayoutBuilder {
	public Object GetDrawable(String name) {
		return BA.applicationContext.getDrawable(
				BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.applicationContext.getPackageName()));
	}
}

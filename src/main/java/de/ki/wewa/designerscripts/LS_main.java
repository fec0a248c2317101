/*
 * Sets the action bar view's height by screen size and orientation.
 */
package de.ki.wewa.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Screens above 6.5 get 64 in either orientation; otherwise portrait gets 56 and landscape 48,
// each times scale, so scale 2 in portrait gives 112.
if (LayoutBuilder.getScreenSize()>6.5) {
    views.get("actionbar").vw.setHeight((int)((64.0)*scale));
}
  else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait())))  {views.get("actionbar").vw.setHeight((int)((56.0)*scale));}
else 
{views.get("actionbar").vw.setHeight((int)((48.0)*scale));}
	}
}

package uk.co.martinpearman.b4a.tabhostextras;

import android.widget.TabHost;

import anywheresoftware.b4a.keywords.Common;

/** Stand-in for the TabHostExtras library: padding of a tab host, given in dip. */
public class TabHostExtras {
	public void setTabHostPadding(TabHost tabHost, int left, int top, int right, int bottom) {
		tabHost.setPadding(Common.DipToCurrent(left), Common.DipToCurrent(top), Common.DipToCurrent(right),
				Common.DipToCurrent(bottom));
	}
}

// Stand-in for the B4A library class ADR.stringdemo.stringfunctions (StringFunctions).
package ADR.stringdemo;

import anywheresoftware.b4a.BA;

/** String helpers: a 0-based search and a 1-based Mid. */
public class stringfunctions {
	private BA ba;

	public String _initialize(BA ba) {
		this.ba = ba;
		return "";
	}

	/** The 0-based position of find in s, or -1. */
	public int _instring(String s, String find) {
		return s.indexOf(find);
	}

	/** Mid: len characters from the 1-based start, clipped to the end of s. */
	public String _mid(String s, int start, int len) {
		int from = Math.min(Math.max(start - 1, 0), s.length());
		return s.substring(from, Math.min(s.length(), from + Math.max(len, 0)));
	}
}

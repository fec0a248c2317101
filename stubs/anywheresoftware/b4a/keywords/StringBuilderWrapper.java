package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Stand-in for the B4A runtime's StringBuilder type: a wrapped java.lang.StringBuilder. */
public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
	public StringBuilderWrapper() {
		setObject(new StringBuilder());
	}

	/**
	 * Returns nothing, unlike B4A's Append, which returns the builder for chaining.
	 */
	public void Append(String text) {
		getObject().append(text);
	}

	public String ToString() {
		return getObject().toString();
	}
}

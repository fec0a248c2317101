package anywheresoftware.b4a;

/** Stand-in for the B4A runtime's activity interface: the activity takes the menu items. */
public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}

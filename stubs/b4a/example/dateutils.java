// Stand-in for the B4A library module b4a.example.dateutils (DateUtils).
package b4a.example;

/** The module's globals: the ticks of a second, minute, hour and day. */
public class dateutils {
	public static long _tickspersecond, _ticksperminute, _ticksperhour, _ticksperday;

	public static String _process_globals() {
		_tickspersecond = 1000L;
		_ticksperminute = 60 * _tickspersecond;
		_ticksperhour = 60 * _ticksperminute;
		_ticksperday = 24 * _ticksperhour;
		return "";
	}
}

package anywheresoftware.b4a.keywords;

/** Stand-in for the B4A runtime's DateTime keyword: times as milliseconds since the epoch. */
public class DateTime {
	/** The current time in milliseconds since 1970-01-01 UTC. */
	public static long getNow() {
		return System.currentTimeMillis();
	}
}

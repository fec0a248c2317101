// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.Timer.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** Raises "&lt;prefix&gt;_tick" on the main thread every interval while enabled. */
public class Timer {
	private BA ba;
	private String eventName;
	private long interval;
	private boolean enabled;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!enabled)
				return;
			BA.handler.postDelayed(this, interval);
			ba.raiseEvent(Timer.this, eventName);
		}
	};

	/** Sets the module, prefix and interval; the timer is disabled (a pending tick is dropped). */
	public void Initialize(BA ba, String eventPrefix, long intervalMs) {
		setEnabled(false);
		this.ba = ba;
		this.eventName = eventPrefix.toLowerCase(BA.cul) + "_tick";
		this.interval = intervalMs;
	}

	/** Enabling (re)starts the interval; disabling drops the pending tick. */
	public void setEnabled(boolean enabled) {
		BA.handler.removeCallbacks(tick);
		this.enabled = enabled;
		if (enabled)
			BA.handler.postDelayed(tick, interval);
	}
}

// Stand-in for the B4A library module anywheresoftware.b4a.samples.httputils2.httputils2service (HttpUtils2).
package anywheresoftware.b4a.samples.httputils2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** What the http jobs share: the threads their downloads run on. */
public class httputils2service {
	static ExecutorService executor;

	/** Sets up the download threads (daemons, so they never keep the process alive) once. */
	public static synchronized String _process_globals() {
		if (executor == null)
			executor = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "httpjob");
				t.setDaemon(true);
				return t;
			});
		return "";
	}
}

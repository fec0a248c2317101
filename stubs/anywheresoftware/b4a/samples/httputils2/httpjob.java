// Stand-in for the B4A library class anywheresoftware.b4a.samples.httputils2.httpjob (HttpUtils2's HttpJob).
package anywheresoftware.b4a.samples.httputils2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/**
 * One download: a GET off the main thread, the body kept in memory; then "jobdone" is raised with
 * the job in the target module on the main thread.
 */
public class httpjob {
	public boolean _success;
	public String _jobname;
	public String _errormessage;
	private BA ba;
	private Object target;
	private byte[] body;

	/** target: the module (its Class) whose jobdone sub gets the job. */
	public String _initialize(BA ba, String jobName, Object target) {
		this.ba = ba;
		this._jobname = jobName;
		this.target = target;
		return "";
	}

	public String _download(String url) {
		httputils2service._process_globals();
		httputils2service.executor.execute(() -> {
			byte[] data = null;
			String error = null;
			try {
				data = get(url);
			} catch (Exception e) {
				error = e.toString();
			}
			byte[] d = data;
			String err = error;
			BA.handler.post(() -> done(d, err));
		});
		return "";
	}

	/** The body of a GET, following up to 5 redirects (also between http and https). */
	private static byte[] get(String url) throws Exception {
		URL u = new URL(url);
		for (int hops = 0;; hops++) {
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			try {
				c.setInstanceFollowRedirects(false);
				c.setConnectTimeout(30000);
				c.setReadTimeout(30000);
				int code = c.getResponseCode();
				String location = c.getHeaderField("Location");
				if (code >= 300 && code < 400 && location != null && hops < 5) {
					u = new URL(u, location);
					continue;
				}
				if (code >= 300)
					throw new java.io.IOException("HTTP " + code + " " + c.getResponseMessage());
				try (InputStream in = c.getInputStream()) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					in.transferTo(out);
					return out.toByteArray();
				}
			} finally {
				c.disconnect();
			}
		}
	}

	private void done(byte[] data, String error) {
		body = data;
		_success = error == null;
		_errormessage = error == null ? "" : error;
		// The target must be a Class here, and its simple name picks the module; HttpUtils2 takes
		// the module or object itself and reaches its JobDone sub through CallSubDelayed.
		BA module = BA.findModule(((Class<?>) target).getSimpleName());
		(module == null ? ba : module).raiseEvent(this, "jobdone", this);
	}

	public String _getstring() {
		return new String(body, StandardCharsets.UTF_8);
	}

	public File.InputStreamWrapper _getinputstream() {
		File.InputStreamWrapper w = new File.InputStreamWrapper();
		w.setObject(new ByteArrayInputStream(body));
		return w;
	}

	/** Drops the downloaded body. */
	public String _release() {
		// Only the in-memory body is dropped here, whereas HttpUtils2's Release deletes the job's
		// file in its temp folder.
		body = null;
		return "";
	}
}

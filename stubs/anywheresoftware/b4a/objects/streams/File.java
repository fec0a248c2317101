package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's File keyword: files by folder and name; getDirAssets() = the app's assets. */
public class File {
	/** The folder name that stands for the app's assets. */
	public static final String AssetsDir = "AssetsDir";

	/** Stand-in for the B4A InputStream type: a wrapped java.io.InputStream. */
	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		/** Reads count bytes of the buffer from offset on. */
		public void InitializeFromBytesArray(byte[] buffer, int offset, int count) {
			setObject(new java.io.ByteArrayInputStream(buffer, offset, count));
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public String getDirAssets() {
		return AssetsDir;
	}

	public String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** Whether the external storage is mounted for writing. */
	public boolean getExternalWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Creates the folder name (and missing parents) inside parent. */
	public void MakeDir(String parent, String name) throws IOException {
		java.io.File f = new java.io.File(parent, name);
		if (!f.isDirectory() && !f.mkdirs())
			throw new IOException("Cannot create folder " + f);
	}

	/** Opens a file for reading; dir getDirAssets() reads the app's assets. */
	public InputStreamWrapper OpenInput(String dir, String file) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(AssetsDir.equals(dir) ? BA.applicationContext.getAssets().open(file)
				: new FileInputStream(new java.io.File(dir, file)));
		return w;
	}

	public void Copy(String dir1, String file1, String dir2, String file2) throws IOException {
		try (InputStream in = OpenInput(dir1, file1).getObject();
				OutputStream out = new FileOutputStream(new java.io.File(dir2, file2))) {
			copy(in, out);
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
	}

	public boolean Exists(String dir, String file) {
		if (!AssetsDir.equals(dir))
			return new java.io.File(dir, file).exists();
		try {
			OpenInput(dir, file).Close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** The whole file as UTF-8 text. */
	public String ReadString(String dir, String file) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = OpenInput(dir, file).getObject()) {
			copy(in, out);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}

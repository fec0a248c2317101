package anywheresoftware.b4a.objects;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

/** Stand-in for the B4A StringUtils library: reading separated-value files. */
public class StringUtils {
	/** The UTF-8 file's non-empty lines, each split at the separator into a String[] row. */
	public static List LoadCSV(String dir, String file, char separator) throws IOException {
		List rows = new List();
		rows.Initialize();
		String sep = Pattern.quote(String.valueOf(separator));
		try (BufferedReader r = new BufferedReader(
				new InputStreamReader(new File().OpenInput(dir, file).getObject(), StandardCharsets.UTF_8))) {
			for (String line; (line = r.readLine()) != null;) {
				// A quoted separator still splits and quotes stay, unlike B4A's LoadCSV, which
				// honours quoted fields.
				if (!line.isEmpty())
					rows.Add(line.split(sep, -1));
			}
		}
		return rows;
	}
}

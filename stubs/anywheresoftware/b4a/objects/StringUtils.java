// Replacement of the B4A runtime class StringUtils, written for this app (the original library is not served by any registry).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

/** CSV files: rows are String arrays; fields holding the separator, quotes or line breaks are quoted. */
public class StringUtils {

	/** Reads a CSV file into a List of String[] (one per row). */
	public static List LoadCSV(String dir, String fileName, char separator) throws Exception {
		BufferedReader r = new BufferedReader(new InputStreamReader(File.OpenInput(dir, fileName).getObject(), "UTF-8"));
		List rows = new List();
		rows.Initialize();
		try {
			ArrayList<String> fields = new ArrayList<String>();
			StringBuilder sb = new StringBuilder();
			boolean quoted = false, any = false;
			int c;
			while ((c = r.read()) != -1) {
				any = true;
				if (quoted) {
					if (c == '"') {
						r.mark(1);
						int next = r.read();
						if (next == '"')
							sb.append('"');
						else {
							quoted = false;
							if (next != -1)
								r.reset();
						}
					} else
						sb.append((char) c);
				} else if (c == '"' && sb.length() == 0) {
					quoted = true;
				} else if (c == separator) {
					fields.add(sb.toString());
					sb.setLength(0);
				} else if (c == '\n' || c == '\r') {
					if (c == '\r') {
						r.mark(1);
						if (r.read() != '\n')
							r.reset();
					}
					fields.add(sb.toString());
					sb.setLength(0);
					rows.Add(fields.toArray(new String[0]));
					fields.clear();
					any = false;
				} else
					sb.append((char) c);
			}
			if (any) {
				fields.add(sb.toString());
				rows.Add(fields.toArray(new String[0]));
			}
		} finally {
			r.close();
		}
		return rows;
	}

	/** Writes the headers row and then the rows (each a String[]) to a CSV file. */
	public static void SaveCSV2(String dir, String fileName, char separator, List rows, List headers) throws Exception {
		Writer w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)), "UTF-8");
		try {
			String[] h = new String[headers.getSize()];
			for (int i = 0; i < h.length; i++)
				h[i] = String.valueOf(headers.Get(i));
			writeRow(w, h, separator);
			for (int i = 0; i < rows.getSize(); i++)
				writeRow(w, (String[]) rows.Get(i), separator);
		} finally {
			w.close();
		}
	}

	private static void writeRow(Writer w, String[] row, char separator) throws Exception {
		for (int i = 0; i < row.length; i++) {
			if (i > 0)
				w.write(separator);
			String s = row[i] == null ? "" : row[i];
			if (s.indexOf(separator) >= 0 || s.indexOf('"') >= 0 || s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0)
				s = "\"" + s.replace("\"", "\"\"") + "\"";
			w.write(s);
		}
		w.write("\n");
	}
}

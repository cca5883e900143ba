// Replacement of the B4A runtime class File, written for this app (the original library is not served by any registry).
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files, all static. getDirAssets() is a marker for the APK assets and "ContentDir" a marker for content
 * URIs (the file name is then the URI); other dirs are real folders.
 */
public class File {
	public static final String ASSETS_DIR = "AssetsDir";
	public static final String CONTENT_DIR = "ContentDir";

	public static String getDirAssets() {
		return ASSETS_DIR;
	}

	public static boolean Exists(String dir, String fileName) {
		if (ASSETS_DIR.equals(dir)) {
			try {
				BA.applicationContext.getAssets().open(fileName).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, fileName).exists();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStream in;
		if (ASSETS_DIR.equals(dir))
			in = BA.applicationContext.getAssets().open(fileName);
		else if (CONTENT_DIR.equals(dir))
			in = BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
		else
			in = new FileInputStream(new java.io.File(dir, fileName));
		return (InputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new InputStreamWrapper(), in);
	}

	/** Copies all of the input into the output; the input is closed at the end. */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0)
			out.write(buffer, 0, n);
		out.flush();
		in.close();
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}

// Replacement of the B4A runtime class Regex, written for this app (the original library is not served by any registry).
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
	/** Splits the text around the matches of the pattern (as java's String.split). */
	public static String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text);
	}
}

/*
 * Fills one shared static map while the class loads. Each put pairs a key with the value that
 * b_2.a returns for its string, so lookups work from the first use of StringTable.
 */
package strings;

import com.cybersource.flex.android.b.b_2;

import java.util.HashMap;

public abstract class StringTable {
	public static final HashMap entries = new HashMap<>();

	static {
		// HashMap keeps one value per key, so a later put with an existing key replaces the
		// earlier value.
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
		entries.put("", b_2.a(""));
	}
}

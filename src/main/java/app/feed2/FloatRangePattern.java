package app.feed2;

import kotlin.text.Regex;

/**
 * FloatRange detection pattern
 */
public abstract class FloatRangePattern {
	/**
	 * Matches text such as "(0.5..2.0)" and captures both bounds.
	 */
	public static final Regex PATTERN = new Regex("\\(([\\d.]+)\\.\\.([\\d.]+)\\)");
}

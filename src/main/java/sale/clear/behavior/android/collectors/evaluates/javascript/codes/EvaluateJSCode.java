/*
 * Builds a script string by passing a subclass's function body to StringFormat.wrap between the
 * opening and closing fragments of a self-invoking JavaScript function.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes;

import util.StringFormat;

public abstract class EvaluateJSCode
{
	public abstract String getFunctionCode();

	public String getJSCode()
	{
		return StringFormat.wrap("(function() { ", getFunctionCode(), "})();");
	}
}

/*
 * Singleton Function0 whose invoke builds a new ColorUtils from one fixed ARGB constant on every
 * call.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import app.graphics.ColorUtils;
import app.graphics.PointUtils;

public final class FontSupplier implements Function0 {
	public final static FontSupplier instance = new FontSupplier();

	@Override
	public Object invoke() {
		long color = PointUtils.fromArgb(1308617531);
		return new ColorUtils(color);
	}
}

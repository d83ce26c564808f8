/*
 * Holds one shared StyleHolder built from the FontSupplier singleton.
 */
package app.ui;

import app.compose.StyleHolder;

public abstract class DefaultsHolder {
	public final static StyleHolder defaults = new StyleHolder(FontSupplier.instance);
}

/*
 * At class load, creates two StyleHolder constants, each wrapping its own ValueSupplier built with
 * the same argument 9. Because they are separate objects, comparing them by identity tells them
 * apart.
 */
package app.ui3;

import app.compose.StyleHolder;
import app.braze.factory.ValueSupplier;

public abstract class DefaultModifiers {
    public static final StyleHolder defaultStyle;
    public static final StyleHolder alternateStyle;

    static {
        ValueSupplier defaultSupplier = new ValueSupplier(9);
        defaultStyle = new StyleHolder(defaultSupplier);
        ValueSupplier alternateSupplier = new ValueSupplier(9);
        alternateStyle = new StyleHolder(alternateSupplier);
    }


}

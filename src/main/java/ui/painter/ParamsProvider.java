/*
 * Supplies a packed size, a Density and a LayoutDirection to its callers.
 */
package ui.painter;

import ui.unit.Density;
import ui.unit.LayoutDirection;

public interface ParamsProvider {
    long getSize();
    Density getDensity();
    LayoutDirection getLayoutDirection();
}

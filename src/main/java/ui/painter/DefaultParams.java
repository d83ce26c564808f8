/*
 * Fixed ParamsProvider singleton with unit density, unspecified size and left-to-right layout.
 * Every getter returns the same shared object or constant, and nothing is computed per call.
 */
package ui.painter;

import ui.unit.Density;
import ui.unit.DensityScale;
import ui.unit.LayoutDirection;

public final class DefaultParams implements ParamsProvider {
    public static final DefaultParams INSTANCE = new DefaultParams();
    /**
     * A single shared instance, so every getDensity call sees the same object.
     */
    public static final DensityScale UNIT_DENSITY = new DensityScale(1.0F, 1.0F);
    public static final LayoutDirection DEFAULT_LAYOUT_DIRECTION;

    @Override
    public final Density getDensity() {
        return UNIT_DENSITY;
    }

    // Both packed halves are NaN: the size is unspecified.
    @Override
    public final long getSize() {
        return 9205357640488583168L;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return DEFAULT_LAYOUT_DIRECTION;
    }

    static {
        // This is assigned after INSTANCE is built; getLayoutDirection reads the field at call
        // time, so it still returns Ltr once class initialization ends.
        DEFAULT_LAYOUT_DIRECTION = LayoutDirection.Ltr;
    }
}

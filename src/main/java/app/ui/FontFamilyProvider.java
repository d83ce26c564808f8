/*
 * Adapts a Path to ResourceRef: every resolve call wraps the same stored Path in a new
 * PathOutline, ignoring the weight, direction and density arguments.
 */
package app.ui;

import app.graphics.Path;
import app.graphics.PathOutline;
import app.graphics.PointUtils;
import app.graphics.ResourceRef;
import app.unit.Density;
import app.unit.LayoutDirection;

public final class FontFamilyProvider implements ResourceRef {
    public final Path resolver;
    public FontFamilyProvider(Path resolver) {
        this.resolver = resolver;
    }
    @Override
    public PointUtils resolve(long fontWeight, LayoutDirection fontSize, Density fontStyle) {
        return new PathOutline(this.resolver);
    }
}

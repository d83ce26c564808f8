/*
 * Base for DrawScope implementations, which must supply measureContent themselves.
 */
package ui.painter;

import ui.draw.DrawScope;

public abstract class AbstractPainter implements DrawScope {
    public abstract void measureContent();
}

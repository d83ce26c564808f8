/*
 * Maps pointer positions between two coordinate spaces and onto a text layout. Positions are
 * clamped to the source's bounds inside the target, converted between spaces only while both are
 * attached, and then used to find a character offset or test a line's horizontal extent.
 * sourceCoordinates starts null; until it is set and attached, positions are clamped against
 * Bounds.ZERO and left unconverted.
 */
package app.ui;

import app.geometry.Bounds;
import app.dispatch.Constraints;
import app.text.AnnotationHolder;

public final class SelectionController {

    public final AnnotationHolder layout;
    public Constraints sourceCoordinates;
    public Constraints targetCoordinates;

    public SelectionController(AnnotationHolder layout, Constraints targetCoordinates) {
        this.layout = layout;
        this.sourceCoordinates = null;
        this.targetCoordinates = targetCoordinates;
    }

    /**
     * clamp decides whether the point is first limited to the source bounds before conversion.
     */
    public final int getCursorIndex(long position, boolean clamp) {
        return this.layout.multiParagraph.offsetForPosition(toLocal(clamp ? clampToBounds(position) : position));
    }

    public final boolean isVisible(long position) {
        long local = toLocal(clampToBounds(position));
        // The low 32 bits carry y, which picks the line; the point counts as visible only if x
        // lies between that line's left and right edges.
        int line = this.layout.multiParagraph.lineForVerticalPosition(Float.intBitsToFloat((int) (local & 4294967295L)));
        float x = Float.intBitsToFloat((int) (local >> 32));
        return x >= this.layout.lineLeft(line) && x <= this.layout.lineRight(line);
    }

    // Position is packed with x in the high and y in the low 32 bits.
    public final long clampToBounds(long position) {
        Bounds bounds = Bounds.ZERO;
        Constraints coordinates = this.sourceCoordinates;
        // Bounds.ZERO is used when the source is missing or detached, or when no target is set.
        if (coordinates != null && coordinates.isAttached()) {
            Constraints target = this.targetCoordinates;
            bounds = target != null ? target.localBoundingBoxOf(coordinates, true) : null;
            if (bounds == null) {
                bounds = Bounds.ZERO;
            }
        }
        float x = Float.intBitsToFloat((int) (position >> 32));
        float clampedX = x < bounds.left ? bounds.left : x > bounds.right ? bounds.right : x;
        long j = 4294967295L;
        float y = Float.intBitsToFloat((int) (position & 4294967295L));
        if (y < bounds.top) {
            y = bounds.top;
        } else if (y > bounds.bottom) {
            y = bounds.bottom;
        }
        // Masking y's bits stops sign extension: y = -1f has negative raw bits that would
        // otherwise set all 32 high bits and overwrite x.
        return (((long) Float.floatToRawIntBits(y)) & j) | (((long) Float.floatToRawIntBits(clampedX)) << 32);
    }

    public final long toLocal(long position) {
        Constraints source = this.sourceCoordinates;
        if (source != null && source.isAttached()) {
            Constraints target = this.targetCoordinates;
            if (target != null) {
                if (!target.isAttached()) {
                    target = null;
                }
                if (target != null) {
                    // Converts only when both spaces are attached; otherwise the position passes
                    // through unchanged.
                    return source.localPositionOf(target, position);
                }
            }
        }
        return position;
    }

    public final long toRoot(long position) {
        Constraints source = this.sourceCoordinates;
        if (source != null && source.isAttached()) {
            Constraints target = this.targetCoordinates;
            if (target != null) {
                if (!target.isAttached()) {
                    target = null;
                }
                if (target != null) {
                    // The reverse of toLocal: the target maps a source-space position into its own
                    // space.
                    return target.localPositionOf(source, position);
                }
            }
        }
        return position;
    }
}

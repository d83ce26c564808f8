/*
 * Window of size elements over another indexed view, starting at offset; each read checks the
 * index against the window, then shifts it by offset.
 */
package collections.view;

import checks.IntentUtils2;

import java.util.List;

import kotlin.collections.AbstractList;

public final class SubListView extends AbstractList implements IndexedView {
    public final IndexedView source;
    public final int offset;
    public final int size;

    public SubListView(final IndexedView iv, final int from, final int to) {
        this.source = iv;
        this.offset = from;
        IntentUtils2.checkPositionIndexes(from, to, iv.size());
        this.size = to - from;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public Object get(final int index) {
        IntentUtils2.checkElementIndex(index, size);
        int sourceIndex = offset + index;
        return source.get(sourceIndex);
    }

    @Override
    public List subList(final int fromIndex, final int toIndex) {
        IntentUtils2.checkPositionIndexes(fromIndex, toIndex, size);
        // Nested windows point at the original source: with offset 2, subList(1, 3) becomes a view
        // covering source indexes 3 and 4.
        return new SubListView(source, fromIndex + offset, offset + toIndex);
    }
}

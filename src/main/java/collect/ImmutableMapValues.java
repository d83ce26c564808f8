/*
 * Read-only list over one half of an interleaved key/value array, with length counting pairs
 * rather than array slots.
 */
package collect;

import java.util.Objects;

public final class ImmutableMapValues extends ImmutableListBase {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ImmutableMapValues(Object[] elements,
                              int offset,
                              int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    /**
     * Example: with offset 1 and length 3, get(2) reads elements[5], the third value; a null slot
     * there makes requireNonNull throw.
     */
    @Override
    public Object get(int index) {
        com.bumptech.glide.e_2.o(index, length);
        // Keys sit at even indexes and values at odd ones; offset picks which.
        return Objects.requireNonNull(elements[index * 2 + offset]);
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}

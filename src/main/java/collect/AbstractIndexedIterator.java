package collect;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * position stays within 0..size: next reads then increments, previous decrements then reads.
 * Example: size 3, after three next calls position is 3 and previous returns get(2).
 */
public abstract class AbstractIndexedIterator extends IteratorBase implements ListIterator {
    /** Length of the list. */
    public final int size;
    /** Index of element to be returned by subsequent call to next. */
    public int position;

    /**
     * Returns the element with the specified index. This method is called by both the {@code next()}
     * and {@code previous()} methods.
     */
    public abstract Object get(int index);

    public AbstractIndexedIterator(int size, int position) {
        com.bumptech.glide.e_2.r(position, size);
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return get(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return get(--position);
    }

    @Override
    public final int previousIndex() {
        // Returns -1 while positioned at the start.
        return position - 1;
    }

    @Override
    public final void set(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object object) {
        throw new UnsupportedOperationException();
    }
}

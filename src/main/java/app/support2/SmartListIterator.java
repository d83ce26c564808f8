/*
 * Iterates a SmartList as if it holds at most one element, which is read from the list's b field.
 * The constructor records SmartList.b(list). Each next and remove call first compares
 * SmartList.d(list) against that recorded number and throws ConcurrentModificationException on a
 * mismatch.
 */
package app.support2;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.reflect.jvm.internal.impl.utils.SmartList;

/** Iterator implementation for SmartList */
public final class SmartListIterator implements Iterator {
    public final SmartList list;
    public final int expectedModCount;
    public boolean removed;

    public SmartListIterator(SmartList list) {
        this.list = list;
        this.expectedModCount = SmartList.b(list);
    }

    /** Checks for concurrent modification */
    public final void checkForComodification() {
        int actual = SmartList.d(this.list);
        if (actual != expectedModCount) {
            throw new ConcurrentModificationException("ModCount: " + SmartList.f(list) + "; expected: " + expectedModCount);
        }
    }

    @Override
    public final boolean hasNext() {
        // Returns true until next has run once, whatever the list holds.
        return !removed;
    }

    @Override
    public final Object next() {
        if (removed) throw new NoSuchElementException();
        removed = true;
        checkForComodification();
        return list.b;
    }

    @Override
    public final void remove() {
        checkForComodification();
        // Empties the whole list; the removed flag is left as it was.
        list.clear();
    }
}

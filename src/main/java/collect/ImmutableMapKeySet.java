/*
 * Key-set view of an immutable map: iteration, copying and asList use the keyList, size reads the
 * map's entryCount, and membership is decided by the map's get.
 */
package collect;

/** An implementation of {@link ImmutableMap#keySet}. */
public final class ImmutableMapKeySet extends ImmutableSetBase {
    public final transient ImmutableMap map;

    /** Backs {@link #asList}, copying and iteration. */
    public final transient ImmutableMapValues keyList;

    public ImmutableMapKeySet(ImmutableMap map, ImmutableMapValues keyList) {
        this.map = map;
        this.keyList = keyList;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public ImmutableListBase asList() {
        return keyList;
    }

    @Override
    public int copyIntoArray(final int index, final Object[] items) {
        return keyList.copyIntoArray(index, items);
    }

    @Override
    public IteratorBase iterator() {
        return keyList.listIterator(0);
    }

    @Override
    public int size() {
        // The map must be an ArrayImmutableMap; any other subclass makes this cast throw
        // ClassCastException.
        return ((ArrayImmutableMap) map).entryCount;
    }

    @Override
    public boolean contains(Object object) {
        // A key counts as present only when get returns a non-null value for it.
        return map.get(object) != null;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}

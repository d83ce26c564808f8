/*
 * Entry-set view of an immutable map: membership asks the map's get, while iteration, copying and
 * list access go through the ImmutableMapEntryList that createAsList builds. Its size is the count
 * given at construction, which ImmutableMap.entrySet sets to the map's entryCount.
 */
package collect;

import java.util.Map;

public final class ImmutableMapEntrySet extends ImmutableSetBase {
    public final transient ImmutableMap map;
    public final transient Object[] entries;
    public final transient int count;

    public ImmutableMapEntrySet(ImmutableMap map,
                                Object[] entries,
                                int count) {
        this.map = map;
        this.entries = entries;
        this.count = count;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public int copyIntoArray(final int index, final Object[] items) {
        return asList().copyIntoArray(index, items);
    }

    @Override
    public ImmutableListBase createAsList() {
        return new ImmutableMapEntryList(this);
    }

    @Override
    public IteratorBase iterator() {
        return asList().listIterator(0);
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public boolean contains(Object object) {
        // An entry matches only if its value is non-null and equals the map's value for its key:
        // for a map {a=1}, (a,1) is contained but (a,2), (b,1) and (a,null) are not.
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            Object key = entry.getKey();
            Object value = entry.getValue();
            return value != null && value.equals(map.get(key));
        }
        return false;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}

package collect;

import builders.MapBuilder;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Views are built on first use and cached in transient fields. The code casts this to
 * ArrayImmutableMap, whose keysAndValues holds keys at even and values at odd indexes.
 */
public abstract class ImmutableMap
        implements Map, Serializable {
    public transient ImmutableMapEntrySet entrySetView;
    public transient ImmutableMapKeySet keySetView;
    public transient ImmutableMapValues valuesView;

    public static MapBuilder builder() {
        return new MapBuilder(4);
    }

    /**
     * writeReplace always writes a SerializedMap instead, so an instance of this class met
     * directly in a stream is refused.
     */
    private void readObject(final ObjectInputStream stream)
            throws InvalidObjectException {
        throw new InvalidObjectException("Use SerializedForm");
    }

    /** Returns the cached immutable set of the mappings in this map. */
    @Override
    public final ImmutableSetBase entrySet() {
        ImmutableMapEntrySet result = entrySetView;
        if (result == null) {
            ArrayImmutableMap map = (ArrayImmutableMap) this;
            return entrySetView = new ImmutableMapEntrySet(map, map.keysAndValues, map.entryCount);
        }
        return result;
    }

    /**
     * Guaranteed to throw an exception and leave the map unmodified.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object key) {
        // Relies on get returning null only for absent keys; values are never null, since
        // ImmutableMapValues.get rejects null slots.
        return get(key) != null;
    }

    @Override
    public final boolean containsValue(Object value) {
        // Shares the cached values view with values(); offset 1 selects the values.
        ImmutableListBase values = valuesView;
        if (values == null) {
            ArrayImmutableMap map = (ArrayImmutableMap) this;
            values = valuesView = new ImmutableMapValues(map.keysAndValues, 1, map.entryCount);
        }
        return values.contains(value);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Map) {
            Map map = (Map) object;
            // Any Map with the same mappings is equal, whatever its class or iteration order.
            return entrySet().equals(map.entrySet());
        }
        return false;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        Object result = get(key);
        return (result != null) ? result : defaultValue;
    }

    @Override
    public final int hashCode() {
        // Sum of entry hashes, as Map requires, so the order of entries does not matter.
        int hash = 0;
        for (Object entry : entrySet()) {
            hash += entry != null ? entry.hashCode() : 0;
        }
        return hash;
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    /** Returns a {@link Set} view of the keys contained in this map. */
    @Override
    public final Set keySet() {
        ImmutableMapKeySet result = keySetView;
        if (result == null) {
            ArrayImmutableMap map = (ArrayImmutableMap) this;
            // Offset 0 selects the keys from the shared array.
            ImmutableMapValues keys = new ImmutableMapValues(map.keysAndValues, 0, map.entryCount);
            return keySetView = new ImmutableMapKeySet(map, keys);
        }
        return result;
    }

    /**
     * Guaranteed to throw an exception and leave the map unmodified.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public final Object put(Object k, Object v) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the map unmodified.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public final void putAll(final Map map) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the map unmodified.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public final Object remove(final Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        int size = ((ArrayImmutableMap) this).entryCount;
        CollectUtils.checkNonnegative(size, "size");
        // The long product cannot overflow and is capped at 2^30: 3 entries give 24 chars, while
        // more than 134217728 entries hit the cap.
        StringBuilder stringBuilder = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
        stringBuilder.append('{');
        boolean first = true;
        for (Object element : entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            if (!first) {
                stringBuilder.append(", ");
            }
            first = false;
            stringBuilder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return stringBuilder.append('}').toString();
    }

    /**
     * Returns the cached immutable collection of the values in this map.
     *
     * <p>Modifications to the returned collection are not supported.
     */
    @Override
    public final Collection values() {
        ImmutableMapValues result = valuesView;
        if (result == null) {
            ArrayImmutableMap map = (ArrayImmutableMap) this;
            return valuesView = new ImmutableMapValues(map.keysAndValues, 1, map.entryCount);
        }
        return result;
    }

    public Object writeReplace() {
        return new SerializedMap(this);
    }

    @Override
    public abstract Object get(Object key);
}

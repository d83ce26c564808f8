/*
 * Immutable set keeping its elements in order in one array, used for iteration, copying and the
 * list view, and a separate open-addressing table used only by contains; the hash code is stored,
 * not computed. EMPTY uses one zero-length array for both.
 */
package collect;

public final class RegularImmutableSet extends ImmutableSetBase {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final RegularImmutableSet EMPTY = new RegularImmutableSet(
            EMPTY_ARRAY,
            0,    // hashCode of empty set
            EMPTY_ARRAY,
            0,    // mask
            0); // size
    public final transient Object[] elements;
    public final transient int hashCode;
    public final transient Object[] table; // probing table
    /**
     * contains relies on mask being below table.length and on the table keeping at least one null
     * slot, so a probe for a missing element stops.
     */
    public final transient int mask;  // index mask for table

    public final transient int size;    // Size of actual set.
    public RegularImmutableSet(
            final Object[] elements,
            final int hashCode,
            final Object[] table, final int mask, final int size) {
        this.elements = elements;
        this.hashCode = hashCode;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public boolean contains(final Object target) {
        Object[] table = this.table;
        // The length check is needed: with an empty table and mask 0, probing would read table[0]
        // and throw.
        if (target == null || table.length == 0) {
            return false;
        }
        // Linear probing from the smeared hash until a match or an empty slot.
        for (int index = CollectUtils.smearHash(target.hashCode()); ; index++) {
            // Example: with mask 7 and a smeared hash of 13, probing visits 5, 6, 7, then wraps to
            // 0.
            index &= mask;
            Object key = table[index];
            if (key == null) {
                return false;
            } else if (key.equals(target)) {
                return true;
            }
        }
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public int copyIntoArray(final int offset, final Object[] dest) {
        Object[] elements = this.elements;
        int size = this.size;
        // Only the first size slots are copied; with offset 2 and size 3, dest[2..4] are filled
        // and 5 is returned.
        System.arraycopy(elements, 0, dest, offset, size);
        return offset + size;
    }

    @Override
    public Object[] internalArray() {
        return elements;
    }

    @Override
    public int internalArrayStart() {
        return 0;
    }

    @Override
    public int internalArrayEnd() {
        return size;
    }

    @Override
    public ImmutableListBase createAsList() {
        return ImmutableListBase.fromArray(size, elements);
    }

    @Override
    public IteratorBase iterator() {
        return asList().listIterator(0);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}

/*
 * Serializable view over an immutable list whose equality, hashing and string form come from a set
 * built by delegate(); writing it stores a SerializedForm of the items, and reading it back goes
 * through that form's readResolve.
 */
package collect;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class ImmutableSetImpl extends ForwardingView implements Serializable {
    public static final ImmutableSetImpl EMPTY;
    public static final ImmutableSetImpl SINGLETON;
    static {
        EMPTY = new ImmutableSetImpl(ArrayImmutableList.EMPTY);
        SINGLETON = new ImmutableSetImpl(ImmutableListBase.ofSingleton(SingletonHolder.VALUE));
    }
    public final transient ImmutableListBase items;
    public ImmutableSetImpl(
            final ImmutableListBase items) {
        super(0);
        this.items = items;
    }

    @Override
    public ImmutableSetBase delegate() {
        // A new EqualitySet is built on every call, so each equals, hashCode or toString repeats
        // that work.
        return (items.isEmpty()) ? RegularImmutableSet.EMPTY
                : new EqualitySet(items, EqualityHolder.INSTANCE);
    }

    public Object writeReplace() {
        return new SerializedForm(items);
    }
    private void readObject(final ObjectInputStream stream)
            throws InvalidObjectException {
        throw new InvalidObjectException("Use SerializedForm");
    }
}

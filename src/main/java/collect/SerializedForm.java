/*
 * Carries an immutable list through serialization and, when read back, rebuilds an
 * ImmutableSetImpl from it.
 */
package collect;

import java.io.Serializable;

public final class SerializedForm implements Serializable {
    public final ImmutableListBase contents;

    public SerializedForm(final ImmutableListBase contents) {
        this.contents = contents;
    }

    public Object readResolve() {
        ImmutableListBase contents = this.contents;
        // Empty and singleton-value lists resolve to the shared EMPTY and SINGLETON instances
        // instead of new objects.
        if (contents.isEmpty()) {
            return ImmutableSetImpl.EMPTY;
        } else if (contents.equals(ImmutableListBase.ofSingleton(SingletonHolder.VALUE))) {
            return ImmutableSetImpl.SINGLETON;
        }
        return new ImmutableSetImpl(contents);
    }
}

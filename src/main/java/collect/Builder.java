/*
 * Collects non-null elements in the array inherited from ArrayBuilderBase and turns them into an
 * immutable set, chosen by how many elements were added.
 */
package collect;

import java.util.Objects;

public class Builder extends ArrayBuilderBase {
    public Builder(final int capacity) {
        super(capacity);
    }

    public Builder add(final Object element) {
        // A null element throws here before anything is stored, so add never puts a null into the
        // builder.
        Objects.requireNonNull(element);
        addInternal(element);
        return this;
    }

    public Builder addAll(final Builder set) {
        Object[] contents = set.contents;
        addAllInternal(set.size, contents);
        return this;
    }

    public ImmutableSetBase build() {
        // Zero elements give the shared EMPTY set and one gives a SingletonSet, without calling
        // construct.
        switch (this.size) {
            case 0:
                return RegularImmutableSet.EMPTY;
            case 1:
                Object oneElement = Objects.requireNonNull(contents[0]);
                return new SingletonSet(oneElement);
            default:
                ImmutableSetBase result = ImmutableSetBase.construct(size, contents);
                // construct() may have removed duplicates, so adjust size
                size = result.size();
                forceCopy = true;
                return result;
        }
    }

}

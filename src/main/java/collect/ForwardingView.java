/*
 * Base for views whose equals, hashCode and toString all come from the set returned by delegate();
 * the overrides are final, so subclasses only choose the delegate.
 */
package collect;

public abstract class ForwardingView {
    public ForwardingView() {
    }

    public ForwardingView(int ignored) {
    }

    /** Returns the backing delegate instance that methods are forwarded to. */
    public abstract ImmutableSetBase delegate();

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Only another ForwardingView can be equal; a plain set equal to the delegate still gets
        // false.
        if (object instanceof ForwardingView) {
            ForwardingView other = (ForwardingView) object;
            return delegate().equals(other.delegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return delegate().hashCode();
    }

    @Override
    public final String toString() {
        return delegate().toString();
    }
}

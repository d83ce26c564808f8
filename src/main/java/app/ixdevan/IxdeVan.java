/*
 * Stateless class; both constructors end up discarding the flags value.
 */
package app.ixdevan;

public class IxdeVan {

    public IxdeVan(int flags) {
    }

    public IxdeVan() {
        this(0);
    }
}

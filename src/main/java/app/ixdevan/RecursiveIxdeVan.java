/*
 * Subclass whose constructors always pass zero to the superclass and ignore their flags argument.
 */
package app.ixdevan;

import kotlin.io.path.PathsKt__PathRecursiveFunctionsKt;

public class RecursiveIxdeVan extends PathsKt__PathRecursiveFunctionsKt {

    public RecursiveIxdeVan(int flags) {
        super(0);
    }

    public RecursiveIxdeVan() {
        this(0);
    }
}

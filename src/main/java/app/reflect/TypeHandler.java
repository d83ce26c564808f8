package app.reflect;

import app.load.ClientOptions;

/**
 * Pairs a Class with a ClientOptions value, and both fields are final.
 */
public final class TypeHandler {
    public final ClientOptions adapter;
    public final Class type;

    public TypeHandler(Class type, ClientOptions adapter) {
        this.type = type;
        this.adapter = adapter;
    }
}

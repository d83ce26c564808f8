package app.reflect;

import app.load.ResourceEncoder;

/**
 * Pairs a Class with a ResourceEncoder, and both fields are final.
 */
public final class TypeBinding {
    public final Class type;
    public final ResourceEncoder converter;

    public TypeBinding(Class type, ResourceEncoder converter) {
        this.type = type;
        this.converter = converter;
    }
}

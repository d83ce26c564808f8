/*
 * Builds one SerializerSet when the class loads. A single factory, an IndexedFunction built with
 * 24, is registered under FilterBarContent's class, and the set is exposed as registry.
 */
package app.ui.navigation;

import app.functions.IndexedFunction;
import app.serialization.SerializerSet;
import app.serialization.SerializerSetBuilder;

import kotlin.jvm.internal.Reflection;

public abstract class SerializerRegistry {
    public static final SerializerSet registry;

    static {
        SerializerSetBuilder builder = new SerializerSetBuilder(0);
        IndexedFunction factory = new IndexedFunction(24);
        builder.register(Reflection.a.b(FilterBarContent.class), factory);
        registry = builder.build();
    }
}

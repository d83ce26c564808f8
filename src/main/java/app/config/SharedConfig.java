/*
 * Holds a singleton instance, an active DataHolder slot that starts as null, and a fixed default
 * DataHolder built with three null arguments.
 */
package app.config;

import app.graphics2.DataHolder;

import org.jetbrains.annotations.NotNull;

public final class SharedConfig {
    @NotNull
    public static final SharedConfig INSTANCE = new SharedConfig();
    public static DataHolder activeConfig;
    public static final DataHolder DEFAULT_CONFIG = new DataHolder(null, null, null, 0x1D);
}

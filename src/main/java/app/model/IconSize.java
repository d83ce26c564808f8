/*
 * Three icon sizes, each holding a float (48, 72 or 144) that getSize_D9Ej5fM returns; getEntries
 * hands back one list built from values() at class load.
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum IconSize {
    Small(48.0f),
    Medium(72.0f),
    Large(144.0f);

    private final float size;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    IconSize(float size) {
        this.size = size;
    }

    public final float getSize_D9Ej5fM() {
        return this.size;
    }

    @NotNull
    public static EnumEntries<IconSize> getEntries() {
        return $ENTRIES;
    }
}

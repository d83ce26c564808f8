/*
 * Two field styles; the entries list is built once from values(), and getEntries always returns
 * that same instance.
 */
package app.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TextFieldStyle {
    Filled,
    Outlined;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TextFieldStyle> getEntries() {
        return $ENTRIES;
    }
}

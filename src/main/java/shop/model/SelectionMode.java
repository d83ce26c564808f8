/*
 * Three selection modes, MULTIPLE, SINGLE and RANGE. getEntries returns the cached constants in
 * declaration order, with MULTIPLE first.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SelectionMode {
    MULTIPLE,
    SINGLE,
    RANGE;

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SelectionMode> getEntries() {
        return entries;
    }
}

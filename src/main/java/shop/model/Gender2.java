/*
 * Three gender choices including PREFER_NOT_SAY. getEntries returns the cached constants in
 * declaration order, with MALE first.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Gender2 {
    MALE,
    FEMALE,
    PREFER_NOT_SAY;

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Gender2> getEntries() {
        return entries;
    }
}

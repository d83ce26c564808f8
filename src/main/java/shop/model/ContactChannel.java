/*
 * Lists three contact channels, EMAIL, PHONE and WHATSAPP, with getEntries returning the cached
 * constants in declaration order.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ContactChannel {
    EMAIL,
    PHONE,
    WHATSAPP;

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ContactChannel> getEntries() {
        return entries;
    }
}

/*
 * Two delivery options, SHIPPING and CLICK_AND_COLLECT; getEntries returns an entry list created
 * once from values() when the class loads.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DeliveryMethod {
    SHIPPING,
    CLICK_AND_COLLECT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DeliveryMethod> getEntries() {
        return $ENTRIES;
    }
}

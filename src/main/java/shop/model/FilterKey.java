/*
 * Maps each filter key to a list of raw field names returned by getRawValue. PRICE carries two
 * names and every other constant carries exactly one. getEntries returns the entry list cached at
 * class load.
 */
package shop.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FilterKey {
    CATEGORY(CollectionsKt.listOf("categories")),
    BRAND(CollectionsKt.listOf("brand")),
    /**
     * listOf over an array keeps element order, so 'sale_price' comes before 'price' in PRICE's
     * list.
     */
    PRICE(CollectionsKt.listOf(new String[]{"sale_price", "price"})),
    DISCOUNT(CollectionsKt.listOf("discountTag")),
    RATE(CollectionsKt.listOf("51252")),
    TAG(CollectionsKt.listOf("tags")),
    PICKUP_STORE(CollectionsKt.listOf("availableStores")),
    OTHER(CollectionsKt.listOf(""));

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FilterKey> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final List<String> getRawValue() {
        return this.rawValue;
    }

    @NotNull
    private final List<String> rawValue;

    /**
     * The list is kept by reference, and each constant builds its own list when the class
     * initializes.
     */
    FilterKey(List<String> list) {
        this.rawValue = list;
    }

}

/*
 * Enumerates thirteen parameter keys, each holding a fixed camel-case string returned by getValue.
 * getEntries returns the cached constants in declaration order.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DeepLinkParam {
    REDIRECT_TYPE("redirectType"),
    PRODUCT_ID("productId"),
    SEARCH_TERM("searchTerm"),
    NAME("name"),
    CATEGORY("category"),
    SUBCATEGORY("subcategory"),
    BRAND("brand"),
    BRAND_NAME("brandName"),
    ZENLERIX_KEY("zenlerixKey"),
    ZENLERIX_VALUE("zenlerixValue"),
    LANDING_PAGE_ID("landingPageId"),
    EXTERNAL_URL("externalUrl"),
    SORT_BY("sortBy");


    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());


    /**
     * The string differs from the constant name; for example PRODUCT_ID carries "productId", so
     * code needing the key must use getValue rather than name().
     */
    @NotNull
    private final String value;

    DeepLinkParam(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<DeepLinkParam> getEntries() {
        return entries;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}

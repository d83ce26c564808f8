package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Tipos de listagem de produtos
 */
public enum ListingType {
    SEARCH,             // Busca
    SHOWCASE,           // Vitrine
    PRODUCT_LIST,       // Lista de produtos
    WISHLIST,           // Lista de desejos
    SPONSORED,          // Patrocinados
    ZENLERIX,            // Zenlerix
    CATEGORY,           // Categoria
    BRAND;              // Marca

    /**
     * Built once from values(), which returns a new array on each call, so getEntries() hands out
     * the same list every time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ListingType> getEntries() {
        return $ENTRIES;
    }
}

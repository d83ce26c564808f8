/*
 * Declares four product source constants, FAVORITE to PLP_FILTER, whose ordinals 0 to 3 index
 * EnumSwitchMaps; getEntries returns one shared list built from values().
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProductSource {
    FAVORITE,           // Favoritos
    PRODUCT,            // Produto
    CHECKOUT,           // Checkout
    PLP_FILTER;         // Filtro da PLP

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ProductSource> getEntries() {
        return $ENTRIES;
    }
}

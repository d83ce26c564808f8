/*
 * Maps each filter attribute to the raw parameter key that getRawValue returns, such as 'cgid' for
 * CATEGORY or 'c_brand' for BRAND. getEntries returns the entry list built once from values().
 * Declaration order does not follow the numeric suffixes of the c_attrN keys, so an ordinal says
 * nothing about its key.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FilterAttribute {
    CATEGORY("cgid"),
    BRAND("c_brand"),
    PRICE("price"),
    DISCOUNT("c_discountPercentage"),
    BRUSHES("c_attr28"),
    PERFUME_TYPE("c_attr2"),
    CAPACITIES("c_attr4"),
    COVER_FOUNDATION("c_attr8"),
    HAIR_EFFECTS("c_attr29"),
    EYES("c_attr12"),
    LIPS("c_attr11"),
    MASCARA("c_attr14"),
    NAIL_EFFECTS("c_attr15"),
    OLFACTORY_FAMILIES("c_attr1"),
    FINISH_FOUNDATION("c_attr9"),
    BRUSH_FUNCTIONS("c_attr30"),
    FORMATS("c_attr6"),
    PERFUME_FORMATS("c_attr3"),
    BRUSH_FORMATS("c_attr33"),
    /**
     * The four DONT_USE constants still hold keys c_attr7, c_attr13, c_attr18 and c_attr20, and
     * they appear in getEntries like every other attribute.
     */
    DONT_USE1("c_attr7"),
    DONT_USE2("c_attr13"),
    DONT_USE3("c_attr18"),
    DONT_USE4("c_attr20"),
    RANGE("c_attr36"),
    SMOOTH("c_attr27"),
    NATURES_OF_HAIR("c_attr25"),
    PERCENTAGE_REDUCTION("c_attr35"),
    SKIN_CARE("c_attr21"),
    SPF("c_attr22"),
    SPECIFIC_HAIR_CARE("c_attr26"),
    SPECIFIC_BODY_CARE("c_attr23"),
    SPECIFIC_MAN_CARE("c_attr24"),
    FACE_CARE("c_attr17"),
    SHADES("c_attr34"),
    TEXTURE("c_attr5"),
    SKIN_NEEDS("c_attr19"),
    TYPES_OF_BRISTLES_BRUSHES("c_attr32"),
    WATERPROOF("c_attr10"),
    TOM("c_attr37"),
    SKIN("c_attr39");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FilterAttribute> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getRawValue() {
        return this.rawValue;
    }

    @NotNull
    private final String rawValue;

    /**
     * Keys are stored exactly as given. No two constants share a key, so a reverse lookup by raw
     * value finds at most one match.
     */
    FilterAttribute(String str) {
        this.rawValue = str;
    }

}

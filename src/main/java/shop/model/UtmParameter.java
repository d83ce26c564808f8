/*
 * Maps five UTM tracking parameters to the query keys that getValue returns; getEntries returns
 * the entry list cached when the class loads.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UtmParameter {
    CAMPAIGN("utm_campaign"),
    SOURCE("utm_source"),
    MEDIUM("utm_medium"),
    TERM("utm_term"),
    CONTENT("utm_content");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<UtmParameter> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @NotNull
    private final String value;

    /**
     * Each key is the lowercase constant name with 'utm_' in front; for example, SOURCE gives
     * 'utm_source' and CONTENT gives 'utm_content'.
     */
    UtmParameter(String value) {
        this.value = value;
    }

}

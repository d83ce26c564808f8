package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Modo de busca de localização
 */
public enum LocationSearchMode {
    AUTOCOMPLETE,       // Autocomplete por texto
    GPS,                // GPS
    /**
     * NONE is an ordinary constant with its own switch label, 3, distinct from a null value.
     */
    NONE;               // Nenhum

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LocationSearchMode> getEntries() {
        return $ENTRIES;
    }
}

package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Tipo de evento de tracking
 */
public enum TrackingEventType {
    EVENT,              // Evento padrão
    SCREEN_VIEW,        // Visualização de tela
    /**
     * This is the last constant, at ordinal 2. Appending new constants after it leaves the
     * existing ordinals unchanged.
     */
    VTEX_EVENT;         // Evento VTEX

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TrackingEventType> getEntries() {
        return $ENTRIES;
    }
}

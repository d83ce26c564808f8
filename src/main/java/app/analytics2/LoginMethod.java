package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Método de login
 */
public enum LoginMethod {
    EMAIL,              // Login por email
    FACEBOOK,           // Login por Facebook
    GOOGLE;             // Login por Google

    /**
     * Cached at class load, so getEntries() always returns the same list in declaration order,
     * with EMAIL first.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LoginMethod> getEntries() {
        return $ENTRIES;
    }
}

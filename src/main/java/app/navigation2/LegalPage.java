/*
 * Four legal pages, each tied to a fixed analytics string from getAnalyticsId that need not match
 * its constant name: LOYALTY_TERMS yields beauty_club_terms. getEntries returns one shared list
 * built from values() at class load.
 */
package app.navigation2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LegalPage {
    PRIVACY_WARNING("privacy_warning"),
    MANAGE_COOKIES("manage_cookies"),
    LOYALTY_TERMS("beauty_club_terms"),
    GENERAL_TERMS("general_terms");


    @NotNull
    private final String analyticsId;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    LegalPage(String analyticsId) {
        this.analyticsId = analyticsId;
    }

    @NotNull
    public final String getAnalyticsId() {
        return this.analyticsId;
    }

    @NotNull
    public static EnumEntries<LegalPage> getEntries() {
        return $ENTRIES;
    }
}

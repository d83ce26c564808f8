/*
 * Four account subpages, each tied to a fixed snake_case string that getAnalyticsId returns.
 * getEntries returns a single entry list built from values() at class load, so every caller shares
 * the same list.
 */
package app.navigation2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AccountSubpage {
    MY_DATA("my_data"),
    CHANGE_PASSWORD("change_password"),
    MY_ADDRESSES("my_addresses"),
    MY_CARDS("my_cards");


    @NotNull
    private final String analyticsId;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    AccountSubpage(String analyticsId) {
        this.analyticsId = analyticsId;
    }

    @NotNull
    public final String getAnalyticsId() {
        return this.analyticsId;
    }

    @NotNull
    public static EnumEntries<AccountSubpage> getEntries() {
        return $ENTRIES;
    }
}

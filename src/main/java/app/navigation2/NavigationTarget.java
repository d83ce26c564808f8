/*
 * Ten navigation targets, each holding a fixed analytics string from getAnalyticsId. Most match
 * their constant name in lowercase, but LOYALTY yields beauty_club. getEntries returns one shared
 * list built from values() when the class loads, so every caller gets the same instance.
 */
package app.navigation2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NavigationTarget {
    MY_ACCOUNT("my_account"),
    MY_ORDERS("my_orders"),
    LOYALTY("beauty_club"),
    STORES("stores"),
    SERVICES("services"),
    HELP_CENTER("help_center"),
    PRIVACY_TERMS("privacy_terms"),
    LOGIN("login"),
    SIGN_UP("sign_up"),
    LOGOUT("logout");


    @NotNull
    private final String analyticsId;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    NavigationTarget(String analyticsId) {
        this.analyticsId = analyticsId;
    }

    @NotNull
    public final String getAnalyticsId() {
        return this.analyticsId;
    }

    @NotNull
    public static EnumEntries<NavigationTarget> getEntries() {
        return $ENTRIES;
    }
}

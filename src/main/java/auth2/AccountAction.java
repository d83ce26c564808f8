/*
 * Lists three account actions and exposes them as a Kotlin EnumEntries list, built once from
 * values() in declaration order.
 */
package auth2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AccountAction {
    SignIn,
    UpdateAccount,
    Logout;

    private static final EnumEntries<AccountAction> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AccountAction> getEntries() {
        return entries;
    }
}

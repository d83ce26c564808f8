/*
 * Two social login providers. getEntries returns the cached list of both constants in declaration
 * order.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SocialLoginProvider {
    FACEBOOK,
    GOOGLE;

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SocialLoginProvider> getEntries() {
        return entries;
    }
}

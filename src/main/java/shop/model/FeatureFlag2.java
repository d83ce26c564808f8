/*
 * Fourteen named feature toggles. Some names say enable and others say disable, so whether a set
 * flag turns a capability on or off depends on its name. getEntries returns the entry list cached
 * at class load.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FeatureFlag2 {
    CUSTOMER_VERIFICATION_CODE,
    KEEP_OUT_OF_SALES,
    DISABLE_LOYALTY,
    WEB_EXCLUSIVE_PRODUCTS,
    APP_UNAVAILABLE,
    DISABLE_SAVE_CREDIT_CARD,
    DISABLE_ADS,
    WHATSAPP_SUBSCRIPTION,
    ENABLE_CONSTRUCTOR_PLP,
    ENABLE_NEW_LOYALTY,
    ONE_STEP_ENABLED,
    MULTI_STEP_ENABLED,
    ENABLE_GIFT_CARD,
    ENABLE_CLICK_AND_COLLECT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FeatureFlag2> getEntries() {
        return $ENTRIES;
    }
}

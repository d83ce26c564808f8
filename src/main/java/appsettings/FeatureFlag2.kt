/*
 * Lists the feature switches the server can name in enabledFeatures. Each constant's
 * @SerializedName gives the exact string Gson matches, so the wire name can differ from the Kotlin
 * constant name. Renaming a constant is therefore harmless, but editing an annotation string
 * changes which server value it matches.
 */
package appsettings

import com.google.gson.annotations.SerializedName

enum class FeatureFlag2 {
    @SerializedName("CustomerVerificationCode")
    CUSTOMER_VERIFICATION_CODE,

    @SerializedName("KeepOutOfSales")
    KEEP_OUT_OF_SALES,

    @SerializedName("DisableLoyalty")
    DISABLE_LOYALTY,

    @SerializedName("WebExclusiveProducts")
    WEB_EXCLUSIVE_PRODUCTS,

    @SerializedName("AppUnavailable")
    APP_UNAVAILABLE,

    @SerializedName("DisableSaveCreditCard")
    DISABLE_SAVE_CREDIT_CARD,

    @SerializedName("DisableAds")
    DISABLE_ADS,

    @SerializedName("WhatsappSubscription")
    WHATSAPP_SUBSCRIPTION,

    @SerializedName("EnableConstructorPLP")
    ENABLE_CONSTRUCTOR_PLP,

    @SerializedName("EnableNewLoyalty")
    ENABLE_NEW_LOYALTY,

    @SerializedName("OneStepEnabled")
    ONE_STEP_ENABLED,

    @SerializedName("MultiStepEnabled")
    MULTI_STEP_ENABLED,

    @SerializedName("EnableGiftCard")
    ENABLE_GIFT_CARD,

    @SerializedName("EnableClickAndCollect")
    ENABLE_CLICK_AND_COLLECT,

    UNKNOWN,
}

/*
 * Dispatches on an integer selector to one of a set of suspend jobs, and each job first casts the
 * untyped payload to the type its branch expects. A kind paired with the wrong payload therefore
 * fails at runtime with ClassCastException, not at compile time. Most branches call a service and
 * convert its response into model types, often matching enum constants one by one. Branch 3
 * instead suspends until other code resumes a stored continuation, and branch 5 removes
 * SharedPreferences entries. Callers get Any? back and must know which type each kind yields.
 */
package app.giftwrap

import app.config.ConfigHolder
import app.adapters.DelegatingAdapter
import app.basket3.ApiGateway
import app.basket3.BasketHttpClient
import app.brands.ActionHandler
import app.brands.BrandService
import app.brands.ProductService
import app.category.CategoryApi
import app.coroutines3.FilterState
import app.delegate.TaggedDelegate
import app.membership.LoyaltyBenefitIcon
import app.membership.LoyaltyMenuApi
import app.response.HomeService
import app.util.UiHelpers
import app.util3.MultiDelegate
import app.util4.MiscUtils
import appsettings.SettingsFeatureFlag
import appsettings.SettingsApi
import kotlinx.coroutines.suspendCancellableCoroutine
import app.navigation.NavUtils
import app.analytics.AnalyticsEventName
import registry.ScreenActionLambda
import shop.model.AppSettings
import shop.model.DeepLinkTarget
import shop.model.FeatureFlag2
import shop.model.FreeShippingInfo
import shop.model.GiftWrapProduct
import shop.model.HomeStructure
import shop.model.LoyaltyBenefit
import shop.model.LoyaltyLevel
import shop.model.LoyaltyMenu
import shop.model.LoyaltyMenuItem
import shop.model.PlatformVersions
import shop.model.RewardIcon
import shop.model.TextItem
import android.text.Html
import java.io.IOException

// Runs the request selected by [kind] against [payload] and maps the response to the app's models.
internal class SuspendTask(private val kind: Int, private val payload: Any) {
    /**
     * The result type depends on kind. For example, kind 9 yields FreeShippingInfo or null, and
     * kinds 3 and 5 yield Unit. Every integer outside 0–11 goes to the final branch.
     */
    suspend fun run(): Any? = when (kind) {
        // kind 0 (gift wraps) is GiftWrapRepository.loadGiftWraps in GiftWrapTask.kt.
        0 -> ((payload as TaggedDelegate).delegate as GiftWrapRepository).loadGiftWraps()
        1 -> {
            // The slots of the home response pass through MiscUtils.mapContentItems, so
            // HomeStructure holds only the mapped list.
            val dto = ((payload as ConfigHolder).value as HomeService).fetchHome()
            HomeStructure(MiscUtils.mapContentItems(dto.slots))
        }
        2 -> {
            val dto = ((payload as DelegatingAdapter).delegate as LoyaltyMenuApi).fetchMenu()
            // For menu items and sub-items, a plain description wins over htmlDescription, which
            // is turned into plain text with Html.fromHtml and flag 0. A sub-item with neither
            // becomes an empty string through orEmpty, while a top-level item's description stays
            // null.
            LoyaltyMenu(
                smallBanner = dto.smallBanner?.let { MiscUtils.toItem(it, null, null) },
                levelsInfo = dto.levelsInfo.map { level ->
                    LoyaltyLevel(
                        type = NavUtils.toLevelType(level.type),
                        minValue = level.minValue,
                        maxValue = level.maxValue,
                        benefits = level.benefits.map { benefit ->
                            LoyaltyBenefit(
                                icon = benefit.icon?.let {
                                    // Each icon constant maps to the RewardIcon of the same name.
                                    // This when is used as a value and has no else branch, so it
                                    // must cover every case of LoyaltyBenefitIcon to compile.
                                    when (it) {
                                        LoyaltyBenefitIcon.PIGGY_BANK -> RewardIcon.PIGGY_BANK
                                        LoyaltyBenefitIcon.CAKE -> RewardIcon.CAKE
                                        LoyaltyBenefitIcon.CALENDAR -> RewardIcon.CALENDAR
                                        LoyaltyBenefitIcon.CLOCK -> RewardIcon.CLOCK
                                        LoyaltyBenefitIcon.DOUBLE_POINTS -> RewardIcon.DOUBLE_POINTS
                                        LoyaltyBenefitIcon.QUADRUPLE_POINTS -> RewardIcon.QUADRUPLE_POINTS
                                        LoyaltyBenefitIcon.TRIPLE_POINTS -> RewardIcon.TRIPLE_POINTS
                                        LoyaltyBenefitIcon.GIFT -> RewardIcon.GIFT
                                        LoyaltyBenefitIcon.MODEL1 -> RewardIcon.MODEL1
                                        LoyaltyBenefitIcon.MODEL2 -> RewardIcon.MODEL2
                                        LoyaltyBenefitIcon.PHONE -> RewardIcon.PHONE
                                        LoyaltyBenefitIcon.PLUS -> RewardIcon.PLUS
                                        LoyaltyBenefitIcon.POINTS_FOR_CASH -> RewardIcon.POINTS_FOR_CASH
                                        LoyaltyBenefitIcon.ALARM -> RewardIcon.ALARM
                                        LoyaltyBenefitIcon.TENT -> RewardIcon.TENT
                                    }
                                },
                                title = benefit.title,
                                description = benefit.description,
                                isSoonComing = benefit.isSoonComing ?: false,
                            )
                        },
                    )
                },
                items = dto.items.map { item ->
                    LoyaltyMenuItem(
                        title = item.title,
                        description = item.description ?: item.htmlDescription?.let { Html.fromHtml(it, 0).toString() },
                        itemsTitle = item.itemsTitle,
                        items = item.items?.map { sub ->
                            TextItem(
                                sub.title,
                                sub.description ?: sub.htmlDescription?.let { Html.fromHtml(it, 0).toString() }.orEmpty()
                            )
                        },
                    )
                },
            )
        }
        3 -> {
            val state = payload as FilterState
            // The filter bar is made visible before suspending, so it is already shown while the
            // coroutine waits.
            state.filterBar.visible.value = true
            // The continuation is stored in onFilterScreenClose. The coroutine stays suspended
            // until code elsewhere resumes it or the caller is cancelled, and any value it is
            // resumed with is discarded.
            suspendCancellableCoroutine { sink ->
                state.onFilterScreenClose = sink
            }
            Unit
        }
        4 -> {
            val response = ((payload as MultiDelegate).target as SettingsApi).fetchSettings()
            val settings = response.settings
            AppSettings(
                basketId = settings.basket.id,
                versions = settings.versions?.android?.let {
                    // Only the Android entry of versions is read. If versions or android is
                    // missing, versions is null.
                    PlatformVersions(newest = it.newest, required = it.required)
                },
                maintenanceMode = settings.maintenanceMode,
                flags = settings.flags?.mapNotNull { flag ->
                    when (flag) {
                        // Each listed flag maps to the FeatureFlag2 of the same name. Any other
                        // constant reaches else and mapNotNull drops it, so unlisted flags are
                        // left out instead of failing.
                        SettingsFeatureFlag.CUSTOMER_VERIFICATION_CODE -> FeatureFlag2.CUSTOMER_VERIFICATION_CODE
                        SettingsFeatureFlag.KEEP_OUT_OF_SALES -> FeatureFlag2.KEEP_OUT_OF_SALES
                        SettingsFeatureFlag.DISABLE_LOYALTY -> FeatureFlag2.DISABLE_LOYALTY
                        SettingsFeatureFlag.WEB_EXCLUSIVE_PRODUCTS -> FeatureFlag2.WEB_EXCLUSIVE_PRODUCTS
                        SettingsFeatureFlag.APP_UNAVAILABLE -> FeatureFlag2.APP_UNAVAILABLE
                        SettingsFeatureFlag.DISABLE_ADS -> FeatureFlag2.DISABLE_ADS
                        SettingsFeatureFlag.DISABLE_SAVE_CREDIT_CARD -> FeatureFlag2.DISABLE_SAVE_CREDIT_CARD
                        SettingsFeatureFlag.WHATSAPP_SUBSCRIPTION -> FeatureFlag2.WHATSAPP_SUBSCRIPTION
                        SettingsFeatureFlag.ENABLE_CONSTRUCTOR_PLP -> FeatureFlag2.ENABLE_CONSTRUCTOR_PLP
                        SettingsFeatureFlag.ENABLE_NEW_LOYALTY -> FeatureFlag2.ENABLE_NEW_LOYALTY
                        SettingsFeatureFlag.ONE_STEP_ENABLED -> FeatureFlag2.ONE_STEP_ENABLED
                        SettingsFeatureFlag.MULTI_STEP_ENABLED -> FeatureFlag2.MULTI_STEP_ENABLED
                        SettingsFeatureFlag.ENABLE_GIFT_CARD -> FeatureFlag2.ENABLE_GIFT_CARD
                        SettingsFeatureFlag.ENABLE_CLICK_AND_COLLECT -> FeatureFlag2.ENABLE_CLICK_AND_COLLECT
                        else -> null
                    }
                },
                deeplinks = settings.deeplinks?.let { deeps ->
                    buildMap {
                        // Only these two targets are added, each only when its link is non-null.
                        // If both are absent, the result is an empty map, not null.
                        deeps.checkoutPayment?.let { put(DeepLinkTarget.CheckoutPayment, it) }
                        deeps.myOrders?.let { put(DeepLinkTarget.MyOrders, it) }
                    }
                },
                exchangeRates = settings.exchangeRates,
            )
        }
        5 -> {
            val scope = payload as ScreenActionLambda
            // All removals go through one editor and are written synchronously by commit.
            val editor = scope.sharedPrefs.value.edit()
            val names = scope.keySet
            // A null keySet clears every entry; otherwise only the listed names are removed.
            if (names == null) {
                editor.clear()
            } else {
                for (name in names) editor.remove(name)
            }
            // A false commit result is turned into an IOException, so the steps below run only
            // after a successful write.
            if (!editor.commit()) {
                throw IOException("Unable to delete migrated keys from SharedPreferences.")
            }
            // When no entries remain and both context and name are non-null, the name is passed to
            // registry.AuthEvent.deleteSharedPreferences.
            if (scope.sharedPrefs.value.getAll().isEmpty()) {
                val ctx = scope.context
                if (ctx != null) {
                    val ref = scope.name
                    if (ref != null) {
                        registry.AuthEvent.deleteSharedPreferences(ctx, ref)
                    }
                }
            }
            // The key set is emptied only after a successful commit, because a failed commit
            // throws above; a null set is skipped.
            names?.clear()
            Unit
        }
        // The payload is invoked directly and its return value is the result.
        6 -> (payload as AnalyticsEventName).invoke()
        // Kinds 7, 8 and 9 each pass the value of NavUtils.getSensorData() to their request.
        7 -> (payload as ApiGateway).http.request(NavUtils.getSensorData())
        // Only the message field of the basket message response is returned.
        8 -> (payload as BasketHttpClient).api.getBasketMessage(NavUtils.getSensorData()).message
        9 -> {
            val info = (payload as BasketHttpClient).api.getFreeShipping(NavUtils.getSensorData())
            // An inactive offer yields null whatever its other fields hold. For example,
            // active=false with any minimumValue returns null.
            if (info.active) FreeShippingInfo(info.minimumValue, info.disclaimer) else null
        }
        // Kinds 10 and 11 both pass a fetchBrands result through UiHelpers.mapValidEntries; kind
        // 11 reads it from ProductService instead of BrandService.
        10 -> UiHelpers.mapValidEntries(((payload as ActionHandler).target as BrandService).fetchBrands())
        11 -> UiHelpers.mapValidEntries(((payload as ActionHandler).target as ProductService).fetchBrands())
        else -> android.support.v4.media.session.a_2.n(((payload as ActionHandler).target as CategoryApi).getRootCategories())
    }
}

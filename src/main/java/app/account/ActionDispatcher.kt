/*
 * Runs one of many zero-argument actions on the bound receiver, choosing the branch by kind. Each
 * branch casts the receiver to the type it expects, so a kind paired with the wrong receiver
 * throws ClassCastException. Most branches either set a view-model state value directly or launch
 * a coroutine through CoroutineLauncher with a task object built from that view model. Kinds 17
 * and 28 return a value; every other path returns Unit.
 */
package app.account

import android.os.Build
import android.view.View
import androidx.lifecycle.p0_2
import androidx.lifecycle.z0_2
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams
import app.backpress.OnBackDispatcherHolder
import app.contentcapture.ContentCaptureCompat
import app.product.ui.AddProductsToCartLambda
import app.product.ui.ProductDetailViewModel
import app.product.ui.ProductLoadLambda
import app.product.ui.ShowcaseViewModel
import app.reviews.ui.ReloadSuspendLambda
import app.reviews.ui.ReviewListViewModel
import app.ui.StateCoroutine
import app.ui.SuspendTask
import app.analytics.SuspendStateMachine
import app.auth.forms.LoginViewModel
import app.ui3.Session
import app.viewtree.ViewTreeHelper
import app.dispatch4.DispatchSession
import search.PickupStoreFilterState
import shop.model.ProductDetailsWithKit
import shop.model.ProductDetailsWithVariant
import shop.model.ProductItem
import shop.model.UserUpdate
import shop.model.Wishlist
import shop.model.AppResult
import kotlin.jvm.internal.FunctionReferenceImpl
import coroutines.CoroutineLauncher

// Bound function reference; [kind] selects which action runs on the bound receiver.
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (() -> Any?)
{
    override fun invoke(): Any? {
        // The numbers map one-to-one to branches; any kind outside 0 to 28, negative ones
        // included, falls to the else branch and needs a LoginViewModel receiver.
        when (kind) {
            0 -> (receiver as AccountViewModel).isLoading.value = true
            1 -> {
                val vm = receiver as AccountSettingsViewModel
                // The new value is computed once and written to the state before the coroutine
                // starts, so the screen flips at once and SettingSaver gets the same value, e.g.
                // false becomes true in both.
                val newState = !vm.vibrationEnabled.value
                vm.vibrationEnabled.value = newState
                CoroutineLauncher.launch(z0_2.j(vm), null, null, SettingSaver(vm, newState, null, 1), 3)
            }
            2 -> {
                val vm = receiver as AccountSettingsViewModel
                val newState = !vm.soundEnabled.value
                vm.soundEnabled.value = newState
                // Same as kind 1 but reads soundEnabled and passes 0 instead of 1 as the last
                // SettingSaver argument.
                CoroutineLauncher.launch(z0_2.j(vm), null, null, SettingSaver(vm, newState, null, 0), 3)
            }
            3 -> (receiver as AccountScreenViewModel).isLoading.value = false
            4 -> CoroutineLauncher.launch(z0_2.j(receiver as CreditCardViewModel), null, null, StateCoroutine(receiver as CreditCardViewModel, null, 3), 3)
            5 -> CoroutineLauncher.launch(z0_2.j(receiver as HelpCenterViewModel), null, null, StateCoroutine(receiver as HelpCenterViewModel, null, 4), 3)
            6 -> CoroutineLauncher.launch(z0_2.j(receiver as HelpCenterViewModel2), null, null, StateCoroutine(receiver as HelpCenterViewModel2, null, 5), 3)
            7 -> CoroutineLauncher.launch(z0_2.j(receiver as HelpCenterViewModel3), null, null, StateCoroutine(receiver as HelpCenterViewModel3, null, 6), 3)
            8 -> {
                val vm = receiver as LoyaltyViewModel
                val loyalty = vm.loyaltyId.value
                // Both checks must pass; with loyalty disabled or a null loyaltyId the click does
                // nothing and no coroutine starts.
                if (vm.isLoyaltyEnabled && loyalty != null) {
                    val update = UserUpdate(isSubscribedByWhatsapp = true)
                    CoroutineLauncher.launch(z0_2.j(vm), null, null, SuspendStateMachine(vm, loyalty, update, null, 4), 3)
                }
            }
            9 -> CoroutineLauncher.launch(z0_2.j(receiver as LoyaltyViewModel), null, null, LoyaltyLoadLambda(receiver as LoyaltyViewModel, null, 0), 3)
            10 -> CoroutineLauncher.launch(z0_2.j(receiver as AccountScreenViewModel2), null, null, SuspendTask(receiver as AccountScreenViewModel2, null, 6), 3)
            11 -> (receiver as AccountScreenViewModel2).isSubmitting.value = false
            12 -> CoroutineLauncher.launch(z0_2.j(receiver as ShowcaseViewModel), null, null, StateCoroutine(receiver as ShowcaseViewModel, null, 7), 3)
            13 -> {
                val vm = receiver as ProductDetailViewModel
                // Any missing piece (no product, no wishlist data, no products list) ends the
                // action with no effect and still returns Unit.
                val product = vm.productState.data as ProductItem? ?: return Unit
                val wishlist = (vm.wishlistState.value as AppResult).data as Wishlist? ?: return Unit
                val products = wishlist.products ?: return Unit
                val itemIds: List<String>
                if (product is ProductDetailsWithKit) {
                    // Each kit variant id is looked up among the wishlist products by product id,
                    // and the matching itemId is kept.
                    val variants = product.productKitItems.map { it.variantId }
                    val mapped = variants.map { vid ->
                        products.find { it.product.id == vid }?.itemId
                    }.filterNotNull()
                    // If any variant is not in the wishlist the action reloads via
                    // ProductLoadLambda and stops. Example: a kit of 3 variants with 2 found gives
                    // mapped size 2, not 3, so nothing is passed on.
                    if (mapped.size != variants.size) {
                        CoroutineLauncher.launch(z0_2.j(vm), null, null, ProductLoadLambda(vm, null, 2), 3)
                        return Unit
                    }
                    itemIds = mapped
                } else if (product is ProductDetailsWithVariant) {
                    // A single variant not found in the wishlist ends the action without launching
                    // anything.
                    itemIds = listOf(products.find { it.product.id == product.variantId }?.itemId ?: return Unit)
                } else {
                    return Unit
                }
                CoroutineLauncher.launch(z0_2.j(vm), null, null, p0_2(vm, itemIds, null, 8), 3)
            }
            14 -> {
                val vm = receiver as ProductDetailViewModel
                // A null product or any type other than a kit or a variant matches no case, so
                // nothing is launched.
                when (val product = vm.productState.data as ProductItem?) {
                    is ProductDetailsWithKit -> {
                        val variants = product.productKitItems.map { it.variantId }
                        // A kit hands all its variant ids plus the product to
                        // AddProductsToCartLambda in one launch.
                        CoroutineLauncher.launch(z0_2.j(vm), null, null, AddProductsToCartLambda(vm, variants, product, null), 3)
                    }
                    is ProductDetailsWithVariant -> {
                        CoroutineLauncher.launch(z0_2.j(vm), null, null, p0_2(vm, product.variantId, product, null, 6), 3)
                    }
                }
            }
            // Sends a fixed select-content event with the same two literal strings each time;
            // nothing from the view model's state goes into it.
            15 -> {
                (receiver as ProductDetailViewModel).analyticsService.track(AnalyticsEvent(AnalyticsEvent2.SELECT_CONTENT, SelectContentEventParams("unavailable_product_warning", "notify_me_when_available", null)))
            }
            16 -> (receiver as ProductDetailViewModel).trackOutOfStockImpressions()
            17 -> {
                val view = receiver as View
                // The setup call needs API 30 (R) or above, but the session lookup below needs
                // only 29. On API 29 a session can therefore be returned without setup having run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ViewTreeHelper.setup(view)
                }
                // Returns a DispatchSession wrapping the view's session, or null below API 29 or
                // when sessionFor finds none.
                return if (Build.VERSION.SDK_INT >= 29) {
                    ContentCaptureCompat.sessionFor(view)?.let { DispatchSession(it, view) }
                } else null
            }
            18 -> {
                val vm = receiver as ReviewListViewModel
                // Resets page to 1 and then calls loadReviews.
                vm.page = 1
                vm.loadReviews()
            }
            19 -> CoroutineLauncher.launch(z0_2.j(receiver as ReviewListViewModel), null, null, ReloadSuspendLambda(receiver as ReviewListViewModel, null, 1), 3)
            20 -> {
                val filter = receiver as PickupStoreFilterState
                // Kinds 20, 21, 22 and 25 all clear the selection and the draft first. 20 leaves
                // visibility alone, 21 then opens the sheet, and 22 and 25 close it.
                filter.setSelection(null)
                filter.sheetDraft = null
            }
            21 -> {
                val filter = receiver as PickupStoreFilterState
                filter.setSelection(null)
                filter.sheetDraft = null
                filter.setSheetVisible(true)
            }
            22 -> {
                val filter = receiver as PickupStoreFilterState
                filter.setSelection(null)
                filter.sheetDraft = null
                filter.setSheetVisible(false)
            }
            // Kinds 23 and 24 only change visibility and keep the current selection and draft.
            23 -> (receiver as PickupStoreFilterState).setSheetVisible(false)
            24 -> (receiver as PickupStoreFilterState).setSheetVisible(true)
            25 -> {
                val filter = receiver as PickupStoreFilterState
                filter.setSelection(null)
                filter.sheetDraft = null
                filter.setSheetVisible(false)
            }
            // Kinds 26 and 27 do the same thing.
            26 -> (receiver as OnBackDispatcherHolder).onBackPressed()
            27 -> (receiver as OnBackDispatcherHolder).onBackPressed()
            // Returns the session's config instead of Unit.
            28 -> return (receiver as Session).getConfig()
            else -> (receiver as LoginViewModel).isLoading.value = true
        }
        return Unit
    }
}

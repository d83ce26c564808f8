/*
 * Renders one navigation destination per instance. The kind fixed at construction picks which
 * extension runs on the current NavBackStackEntry each time the instance is invoked. Each
 * destination method collects its inputs from the entry's arguments, from results stored under
 * string keys, or from the previous entry's saved state. It then builds callbacks around the
 * shared NavHostController and passes inputs and callbacks to a screen composable together with
 * the same Composer. Callbacks that capture a flag, a looked-up entry or the entry itself are
 * keyed on that value as well as on the controller.
 */
package app.navigation5

import android.os.BaseBundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.account.HelpCenterScreen
import app.account.LoginOptionsScreen
import app.account.LoginScreen
import app.account.MyAccountDataScreen
import app.account.RegisterScreen
import app.address.AddAddressFlow
import app.address.AddAddressScreen
import app.auth.forms.forgotPasswordForm
import app.auth.forms.forgotPasswordScreen
import app.auth.forms.twoFactorScreen
import app.basket2.placeholderContent
import app.checkout.basketScreen
import app.checkout.buildAddShippingInfoEvent
import app.checkout.checkoutRoute
import app.checkout.actions.BackStackEntryCallback
import app.checkout.actions.NavControllerBiCallback
import app.common.actions.StaticCallback
import app.navigation.result
import app.navigation.actions.BackStackEntryAction
import app.order.compose.AccountSettingsScreen
import app.order.compose.OrderConfirmationScreen
import app.order.compose.OrderDetailsScaffold
import app.order.compose.OrdersScreen
import app.order.compose.OxxoDetailsNavParams
import app.payment.AddCardSavedState
import app.checkout3.AddCardScreen
import app.payment3.AddCardSubmitButton
import app.reviews.ui.ProductNavParams
import app.reviews.ui.reviewsScreen
import app.reviews.ui.submitReviewScreen
import app.runtime.actions.PairedCallback
import app.shop.ui.UnavailableScreen
import app.shop.ui.lambdaHeader
import app.ui.actions.BillingFlagCallback
import app.ui.actions.CheckoutReturnCallback
import app.navigation4.Screen
import app.util.AppLogger
import app.util.JsonMapper
import app.util6.AppUtils
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import latam.valnodor.R
import loyalty.ChangePasswordScreen
import loyalty.TopBarWithViewModel
import shop.model.ClickAndCollectStore

// Content of the navigation destinations; kind selects which destination is shown.
// Callbacks are kept in the composition and only recreated when their inputs change.
class NavGraphContent(
    private val navigator: NavHostController,
    private val kind: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Only the back stack entry and the Composer are forwarded to the destination methods.
     */
    override fun invoke(targetState: AnimatedContentScope, backStackEntry: NavBackStackEntry, state: Composer, fields: Int) {
        // kind never changes after construction, so one instance always shows the same
        // destination. Any value not matched below, such as 29 or -1, falls through to the order
        // confirmation.
        when (kind) {
            0 -> backStackEntry.menuTitle(state)
            1 -> backStackEntry.reviews(state)
            2 -> backStackEntry.helpCenter(state)
            3 -> backStackEntry.submitReview(state)
            4 -> backStackEntry.product(state)
            5 -> backStackEntry.myAccount(state)
            6 -> backStackEntry.addAddress(state)
            7 -> backStackEntry.editAddress(state)
            8 -> backStackEntry.accountSettings(state)
            9 -> backStackEntry.orders(state)
            10 -> backStackEntry.login1(state)
            11 -> backStackEntry.login2(state)
            12 -> backStackEntry.register(state)
            13 -> backStackEntry.changePassword(state)
            14 -> backStackEntry.twoFactor(state)
            15 -> backStackEntry.forgotPassword(state)
            16 -> backStackEntry.forgotPasswordDialog(state)
            17 -> backStackEntry.submitReview2(state)
            18 -> backStackEntry.orderDetails(state)
            19 -> backStackEntry.shippingInfo(state)
            20 -> backStackEntry.addCard(state)
            21 -> backStackEntry.payment(state)
            22 -> backStackEntry.addCardSubmit(state)
            23 -> backStackEntry.billing(state)
            24 -> backStackEntry.pickAddress(state)
            25 -> backStackEntry.useAddress(state)
            26 -> backStackEntry.basketProduct(state)
            27 -> backStackEntry.store(state)
            28 -> backStackEntry.accountActions(state)
            else -> backStackEntry.orderConfirmation(state)
        }
    }

    /**
     * The four help callbacks differ only in the index given to NavAction. Each is cached in its
     * own slot, and all four are rebuilt together when navigator is a different instance than in
     * the last composition.
     */
    private fun NavBackStackEntry.helpCenter(composer: Composer) {
        val onHelp1 = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 4) }
        val onHelp2 = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 5) }
        val onHelp3 = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 6) }
        val onHelp4 = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 7) }
        HelpCenterScreen(onHelp1, onHelp2, onHelp3, onHelp4, null, null, composer, 0)
    }

    /**
     * Three NavAction callbacks with distinct indices are built the same way as in helpCenter and
     * passed in order to MyAccountDataScreen.
     */
    private fun NavBackStackEntry.myAccount(composer: Composer) {
        val onA = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 21) }
        val onB = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 22) }
        val onC = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 23) }
        MyAccountDataScreen(onA, onB, onC, null, null, composer, 0)
    }

    /**
     * Reads the result stored under "upsertAddressResult" to decide whether the flow asks for
     * confirmation before going back.
     */
    private fun NavBackStackEntry.addAddress(composer: Composer) {
        val upsertAddressResult = result<String>("upsertAddressResult", composer)
        val onUpsertBack = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 24) }
        val onUpsert = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 6) }
        // Any stored value, including an empty string, turns confirmation on; only a missing
        // result turns it off.
        val shouldShowBackConfirmation = upsertAddressResult.value != null
        AddAddressFlow(onUpsertBack, onUpsert, null, null, shouldShowBackConfirmation, composer, 0)
    }

    /**
     * The same AddAddressScreen serves both editing and adding, and the presence of an address id
     * decides which.
     */
    private fun NavBackStackEntry.editAddress(composer: Composer) {
        val addressId = arguments?.getString("addressId")
        // With addressId "42" the button shows the edit text; with no "addressId" argument (or no
        // arguments at all) addressId is null and the add text is used.
        val buttonTextRes = if (addressId != null) R.string.add_address_screen_edit_button else R.string.add_address_screen_add_button
        val buttonText = AppUtils.getStringResource(composer, buttonTextRes)
        // UpsertAddressReference is rebuilt only when navigator changes, so the saved callback
        // stays stable across recompositions of this screen.
        val onAddressSaved = composer.cache(composer.changedInstance(navigator)) { UpsertAddressReference(navigator) }
        val onAddressCancel = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 16) }
        AddAddressScreen(addressId, buttonText, onAddressSaved, onAddressCancel, null, null, composer, 0)
    }

    /**
     * One argument-taking callback and one plain callback share the index 0 but are different
     * classes, so they are separate actions.
     */
    private fun NavBackStackEntry.accountSettings(composer: Composer) {
        val onSettingsSelected = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 0) }
        val onSettingsBack = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 0) }
        AccountSettingsScreen(onSettingsSelected, onSettingsBack, null, null, composer, 0)
    }

    private fun NavBackStackEntry.orders(composer: Composer) {
        // A missing "orderId" argument yields null, which is passed straight to OrdersScreen.
        val orderId = arguments?.getString("orderId")
        val onOrder = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 19) }
        val onOrdersBack = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 20) }
        OrdersScreen(orderId, onOrder, onOrdersBack, null, null, composer, 0)
    }

    /**
     * The back and done callbacks are cached independently, each keyed only on the navigator
     * instance.
     */
    private fun NavBackStackEntry.login1(composer: Composer) {
        val onLoginBack = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 8) }
        val onLoginDone = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 9) }
        LoginScreen(onLoginBack, onLoginDone, null, null, composer, 0)
    }

    /**
     * LoginOptionsScreen takes ten callbacks in a fixed order, mixing three NavAction, six
     * NavCallback and one NavArgumentAction. Reordering these arguments would wire buttons to the
     * wrong targets.
     */
    private fun NavBackStackEntry.login2(composer: Composer) {
        val onL1 = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 27) }
        val onL2 = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 28) }
        val onL3 = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 29) }
        val onL4 = composer.cache(composer.changedInstance(navigator)) { NavCallback(navigator, 0) }
        val onL5 = composer.cache(composer.changedInstance(navigator)) { NavCallback(navigator, 1) }
        val onL6 = composer.cache(composer.changedInstance(navigator)) { NavCallback(navigator, 2) }
        val onL7 = composer.cache(composer.changedInstance(navigator)) { NavCallback(navigator, 3) }
        val onL8 = composer.cache(composer.changedInstance(navigator)) { NavCallback(navigator, 4) }
        val onL9 = composer.cache(composer.changedInstance(navigator)) { NavCallback(navigator, 5) }
        val onL10 = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 8) }
        LoginOptionsScreen(onL1, onL2, onL3, onL4, onL5, onL6, onL7, onL8, onL9, onL10, null, null, composer, 0)
    }

    /**
     * Registration uses two NavAction callbacks whose indices differ from those used in login1.
     */
    private fun NavBackStackEntry.register(composer: Composer) {
        val onR1 = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 17) }
        val onR2 = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 18) }
        RegisterScreen(onR1, onR2, null, null, composer, 0)
    }

    /**
     * The only input to ChangePasswordScreen is a single back callback.
     */
    private fun NavBackStackEntry.changePassword(composer: Composer) {
        val onPasswordBack = composer.cache(composer.changedInstance(navigator)) { NavAction(navigator, 25) }
        ChangePasswordScreen(onPasswordBack, null, null, composer, 0)
    }

    /**
     * Decodes the navigation parameters from a JSON string argument before showing the order
     * details.
     */
    private fun NavBackStackEntry.orderDetails(composer: Composer) {
        // A missing "params" argument falls back to an empty string, so fromJson always receives a
        // non-null String.
        val params = arguments?.getString("params") ?: ""
        // Only JsonSyntaxException is caught: malformed JSON is logged and the scaffold receives
        // null params. Any other exception from Gson propagates to the caller.
        val oxxoDetailsNavParams = try {
            JsonMapper.gson.fromJson(params, TypeToken.get(OxxoDetailsNavParams::class.java))
        } catch (e: JsonSyntaxException) {
            AppLogger.log(e)
            null
        }
        // The explicit () -> Boolean type selects the no-argument popBackStack overload for the
        // function reference. The reference is cached so the scaffold sees the same lambda until
        // navigator changes.
        val popBackStack = composer.cache<() -> Boolean>(composer.changedInstance(navigator)) { navigator::popBackStack }
        OrderDetailsScaffold(oxxoDetailsNavParams, popBackStack, null, composer, 0)
    }

    /**
     * Three argument-taking callbacks and two NavCallback instances are built, and their order
     * matches the parameters of buildAddShippingInfoEvent.
     */
    private fun NavBackStackEntry.shippingInfo(composer: Composer) {
        val onPaymentClick = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 22) }
        val onFilterChanged = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 23) }
        val onAddressActionClick = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 24) }
        val onOpenOrderAction = composer.cache(composer.changedInstance(navigator)) { NavCallback(navigator, 23) }
        val onDismissSuccessAction = composer.cache(composer.changedInstance(navigator)) { NavCallback(navigator, 24) }
        buildAddShippingInfoEvent(onPaymentClick, onFilterChanged, onAddressActionClick, onOpenOrderAction, onDismissSuccessAction, null, null, composer, 0)
    }

    /**
     * Reads the card state saved under "addCardResult", the same key that payment reads, so both
     * screens see one stored value.
     */
    private fun NavBackStackEntry.addCard(composer: Composer) {
        val addCardResult = result<AddCardSavedState>("addCardResult", composer)
        // With no stored result both input and installmentOptions are null, and AddCardScreen
        // starts empty.
        val input = addCardResult.value?.input
        val installmentOptions = addCardResult.value?.installmentOptions
        // The back and cancel callbacks are both CardFlowAction and differ only by index 0 versus
        // 1.
        val onCardBack = composer.cache(composer.changedInstance(navigator)) { CardFlowAction(navigator, 0) }
        val onCardDone = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 29) }
        val onCardCancel = composer.cache(composer.changedInstance(navigator)) { CardFlowAction(navigator, 1) }
        AddCardScreen(input, installmentOptions, onCardBack, onCardDone, onCardCancel, null, null, composer, 0)
    }

    /**
     * Collects four stored results and eighteen arguments for placeholderContent. The argument
     * order below must match that function's parameter list exactly.
     */
    private fun NavBackStackEntry.payment(composer: Composer) {
        val shippingAddressResult = result<String>("shippingAddressResult", composer)
        val billingAddressResult = result<String>("billingAddressResult", composer)
        // Shares the "addCardResult" key with addCard, so a card saved there shows up here through
        // addCardInput and addCardInstallmentOptions.
        val addCardSavedState = result<AddCardSavedState>("addCardResult", composer)
        val unavailableProductsMovedMethodId = result<String>("unavailableProductsMovedMethodId", composer)
        val shippingAddress = shippingAddressResult.value
        val billingAddress = billingAddressResult.value
        // The safe call yields null for both card fields when nothing was saved.
        val addCardInput = addCardSavedState.value?.input
        val addCardInstallmentOptions = addCardSavedState.value?.installmentOptions
        val unavailableProductsMovedMethodIdText = unavailableProductsMovedMethodId.value
        val onBack = composer.cache(composer.changedInstance(navigator)) { NavCallback(navigator, 17) }
        val onShipping = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 14) }
        val onBilling = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 15) }
        val onAddress = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 16) }
        val onEdit = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 17) }
        val onSelect = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 18) }
        // The NavControllerBiCallback instances pass 0 as a byte, alongside a distinct index for
        // each screen.
        val onConfirm = composer.cache(composer.changedInstance(navigator)) { NavControllerBiCallback(navigator, 6, 0.toByte()) }
        // This callback captures the back stack entry rather than the controller, so its cache key
        // is the entry instance. A new entry rebuilds it, while a new navigator does not.
        val onCard = composer.cache(composer.changedInstance(this)) { BackStackEntryCallback(this, 17) }
        val onCardSave = composer.cache(composer.changedInstance(navigator)) { NavControllerBiCallback(navigator, 7, 0.toByte()) }
        // onMethod and onMore also wrap the entry and follow the same keying rule as onCard.
        val onMethod = composer.cache(composer.changedInstance(this)) { BackStackEntryAction(this, 2) }
        val onPromo = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 13) }
        val onGift = composer.cache(composer.changedInstance(navigator)) { NavCallback(navigator, 18) }
        val onTerms = composer.cache(composer.changedInstance(navigator)) { NavCallback(navigator, 19) }
        val onMore = composer.cache(composer.changedInstance(this)) { BackStackEntryAction(this, 1) }
        placeholderContent(
            null,
            shippingAddress,
            billingAddress,
            onBack,
            onShipping,
            onBilling,
            onAddress,
            onEdit,
            onSelect,
            onConfirm,
            onCard,
            onCardSave,
            unavailableProductsMovedMethodIdText,
            onMethod,
            onPromo,
            onGift,
            onTerms,
            onMore,
            addCardInput,
            addCardInstallmentOptions,
            null,
            null,
            null,
            composer,
            0,
        )
    }

    /**
     * CardSelectedReference is cached on the navigator instance alone and is the only input
     * AddCardSubmitButton needs.
     */
    private fun NavBackStackEntry.addCardSubmit(composer: Composer) {
        val onCardSelected = composer.cache(composer.changedInstance(navigator)) { CardSelectedReference(navigator) }
        AddCardSubmitButton(onCardSelected, null, null, composer, 0)
    }

    /**
     * Reads the same shipping and billing result keys as payment, so an address chosen on the
     * picker is visible to both screens.
     */
    private fun NavBackStackEntry.billing(composer: Composer) {
        val shippingAddressResult = result<String>("shippingAddressResult", composer)
        val billingAddressResult = result<String>("billingAddressResult", composer)
        val shippingAddress = shippingAddressResult.value
        val billingAddress = billingAddressResult.value
        val onBack = composer.cache(composer.changedInstance(navigator)) { NavCallback(navigator, 21) }
        val onShipping = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 19) }
        val onBilling = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 20) }
        val onAddress = composer.cache(composer.changedInstance(navigator)) { NavCallback(navigator, 22) }
        val onEdit = composer.cache(composer.changedInstance(navigator)) { NavArgumentAction(navigator, 21) }
        // The select callback uses index 8 with a zero byte, unlike the indices 6 and 7 used in
        // payment.
        val onSelect = composer.cache(composer.changedInstance(navigator)) { NavControllerBiCallback(navigator, 8, 0.toByte()) }
        basketScreen(shippingAddress, billingAddress, onBack, onShipping, onBilling, onAddress, onEdit, onSelect, null, null, composer, 0)
    }

    /**
     * One picker screen handles both shipping and billing, switched by the "isBilling" argument.
     */
    private fun NavBackStackEntry.pickAddress(composer: Composer) {
        val bundle: BaseBundle? = arguments
        // Missing arguments or a missing "isBilling" key both give false, which selects shipping.
        val showUseBilling = bundle?.getBoolean("isBilling") ?: false
        val invalidAddressId = bundle?.getString("invalidAddressId")
        // For isBilling true the result is read from "billingAddressResult", otherwise from
        // "shippingAddressResult". The value may be null when nothing has been chosen yet.
        val addressResult = result<String>(if (showUseBilling) "billingAddressResult" else "shippingAddressResult", composer).value
        // The callbacks capture showUseBilling, so the flag is part of the key. Without it, a
        // callback built for shipping would be kept after the flag turned true. The
        // non-short-circuit or makes both changed checks run on every composition, keeping the
        // composer's slots in the same order.
        val onPick = composer.cache(composer.changedInstance(navigator) or composer.changed(showUseBilling)) {
            AddressSelectedAction(navigator, showUseBilling, 0)
        }
        val onPickAlt = composer.cache(composer.changedInstance(navigator) or composer.changed(showUseBilling)) {
            AddressSelectedAction(navigator, showUseBilling, 1)
        }
        val onDone = composer.cache(composer.changedInstance(navigator) or composer.changed(showUseBilling)) {
            BillingFlagCallback(showUseBilling, 2, navigator)
        }
        // invalidAddressId comes straight from the arguments and may be null.
        checkoutRoute(onPick, onPickAlt, onDone, null, invalidAddressId, addressResult, null, composer, 0)
    }

    /**
     * Reuses AddAddressScreen with a fixed "use address" button label instead of the add or edit
     * choice made in editAddress.
     */
    private fun NavBackStackEntry.useAddress(composer: Composer) {
        val addressId = arguments?.getString("addressId")
        // A missing "isBilling" argument falls back to false.
        val isBilling = arguments?.getBoolean("isBilling") ?: false
        val buttonText = AppUtils.getStringResource(composer, R.string.add_address_screen_use_address_button)
        // UseAddressReference captures isBilling, so the cache is invalidated when either the flag
        // or the navigator changes. The or keeps both checks running.
        val onAddressSaved = composer.cache(composer.changedInstance(navigator) or composer.changed(isBilling)) {
            UseAddressReference(navigator, isBilling)
        }
        // The cancel callback does not depend on the flag and is keyed only on navigator.
        val onAddressCancel = composer.cache(composer.changedInstance(navigator)) { NavCallback(navigator, 20) }
        AddAddressScreen(addressId, buttonText, onAddressSaved, onAddressCancel, null, null, composer, 0)
    }

    /**
     * Gathers its inputs from the saved state of the entry below this one rather than from its own
     * arguments.
     */
    private fun NavBackStackEntry.store(composer: Composer) {
        // If there is no previous entry, or its saved state holds nothing under a key, that value
        // is null. storeSelected, unavailableProducts and shippingMethodId can therefore each be
        // null independently.
        val storeSelected = navigator.previousBackStackEntry?.savedStateHandle?.get<ClickAndCollectStore>("storeSelected")
        val unavailableProducts = navigator.previousBackStackEntry?.savedStateHandle?.get<List<*>>("unavailableProducts")
        val shippingMethodId = navigator.previousBackStackEntry?.savedStateHandle?.get<String>("shippingMethodId")
        // NavController.getBackStackEntry throws when no entry with that route is on the back
        // stack. runCatching turns that into null, so returnEntry is null when the checkout screen
        // is absent. The lookup is cached per back stack entry.
        val returnEntry = composer.cache(composer.changed(this)) {
            runCatching { navigator.getBackStackEntry(Screen.OneStepCheckout.route) }.getOrNull()
        }
        // returnEntry is part of the key, so the close callback is rebuilt whenever the lookup
        // result changes, including a change to or from null.
        val onClose = composer.cache(composer.changedInstance(returnEntry) or composer.changedInstance(navigator)) {
            PairedCallback(7, returnEntry, navigator)
        }
        val onStoreBack = composer.cache(composer.changedInstance(navigator)) { NavCallback(navigator, 14) }
        // onReturn also captures shippingMethodId, so a different method id read from the previous
        // entry replaces the callback. The three checks are combined with or so that all of them
        // run every time.
        val onReturn = composer.cache(
            composer.changedInstance(returnEntry) or composer.changedInstance(navigator) or composer.changed(shippingMethodId),
        ) {
            CheckoutReturnCallback(returnEntry, navigator, shippingMethodId, 4)
        }
        UnavailableScreen(storeSelected, unavailableProducts, shippingMethodId, onClose, onStoreBack, onReturn, null, null, composer, 0)
    }

    // Kinds 1, 3 and 17 (reviews, submit review), 14 to 16 (log-in, registration, forgot
    // password) and the order confirmation are in NavGraphContentApp.kt, in the build; so are
    // kinds 2, 5, 6, 7, 10, 11, 12 and 25 (the account's menus, my data, the address flow, change password),
    // 4 and 26 (select store), 28 (my data from the basket), 0 (the loyalty menu) and 13 (the points history).

}

package app.navigation5

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.compose.ui.res.stringResource
import app.account.ChangePasswordScreen
import app.account.HelpCenterScreen
import app.account.LoginScreen
import app.account.MyAccountDataScreen
import app.account.MyAccountScreen
import app.address.AddAddressScreen
import app.address.AddressListScreen
import app.ui.actions.BillingFlagCallback
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.checkout3.AddCardScreen
import androidx.compose.runtime.LaunchedEffect
import app.basket2.ShippingViewModel
import app.di.ScreenContentLambda
import checkout.ShippingAddressScreen
import org.koin.androidx.compose.koinViewModel
import app.checkout3.BasketProduct
import app.checkout3.PaymentScreen
import app.checkout3.OneStepCheckoutScreen
import app.checkout.actions.BackStackEntryCallback
import app.ui.navigation.NavEntrySupplier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import app.payment.AddCardSavedState
import checkout.BasketScreen
import app.auth.forms.forgotPasswordScreen
import app.auth.forms.loginScreen
import app.auth.forms.twoFactorScreen
import app.order.compose.OrderConfirmationScreen
import app.order.compose.OrderDetailsScreen
import app.order.compose.OrdersScreen
import app.order.compose.OxxoDetailsNavParams
import app.order.compose.OxxoDetailsScreen
import app.reviews.ui.ProductNavParams
import app.reviews.ui.reviewsScreen
import app.reviews.ui.submitReviewScreen
import app.runtime.actions.PairedCallback
import app.common.actions.StaticCallback
import app.shop.ui.SelectStoreRoute
import app.shop.ui.StoreScreens.UnavailableScreen
import app.ui.actions.CheckoutReturnCallback
import app.navigation4.Screen
import shop.model.ClickAndCollectStore
import loyalty.GoToHomeScreen
import loyalty.TopBarWithViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import latam.valnodor.R
import routing.savedStateOf
import timber.log.Timber

/**
 * The nav graph's destination contents whose screens are built, moved here from
 * NavGraphContent.kt (left out of the build until the other kinds' screens are): the graph hands
 * each route its kind. Callbacks are kept in the composition and only recreated when their inputs
 * change.
 */
class NavGraphContent(
    private val navigator: NavHostController,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(targetState: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val state = currentComposer
        when (kind) {
            1 -> backStackEntry.reviews(state)
            2 -> backStackEntry.helpCenter(state)
            5 -> backStackEntry.myAccount(state)
            3 -> backStackEntry.submitReview(state)
            6 -> backStackEntry.addAddress(state)
            7 -> backStackEntry.editAddress(state)
            10 -> backStackEntry.login1(state)
            11 -> backStackEntry.login2(state)
            12 -> backStackEntry.register(state)
            13 -> backStackEntry.changePassword(state)
            25 -> backStackEntry.useAddress(state)
            14 -> backStackEntry.twoFactor(state)
            15 -> backStackEntry.forgotPassword(state)
            16 -> backStackEntry.forgotPasswordDialog(state)
            17 -> backStackEntry.submitReview2(state)
            4 -> backStackEntry.product(state)
            26 -> backStackEntry.basketProduct(state)
            28 -> backStackEntry.accountActions(state)
            27 -> backStackEntry.store(state)
            0 -> backStackEntry.menuTitle(state)
            8 -> backStackEntry.orderList(state)
            9 -> backStackEntry.orderDetails(state)
            18 -> backStackEntry.oxxoDetails(state)
            19 -> backStackEntry.basket(state)
            20 -> backStackEntry.payment(state)
            21 -> backStackEntry.oneStepCheckout(state)
            22 -> backStackEntry.addCard(state)
            23 -> backStackEntry.billing(state)
            24 -> backStackEntry.pickAddress(state)
            else -> backStackEntry.orderConfirmation(state)
        }
    }

    @Composable
    private fun NavBackStackEntry.reviews(composer: Composer) {
        val params = arguments?.getString("params") ?: ""
        // A missing params argument becomes an empty string, for which Gson returns null instead
        // of throwing. Malformed JSON is logged and also yields null. In both cases the screen
        // receives null params. Only JsonSyntaxException is caught; any other exception
        // propagates.
        val productNavParams = try {
            Gson().fromJson(params, TypeToken.get(ProductNavParams::class.java))
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
            null
        }
        val onBack = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 26) }
        val onReview = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 7) }
        reviewsScreen(productNavParams, onBack, onReview)
    }

    // Kinds 2, 6, 7, 10, 11, 12 and 25 (the account's menus, the address flow, change password) were moved here from
    // NavGraphContent.kt; the R8 names it calls them by are mended to the built composables: HelpCenterScreen is my
    // account's MyAccountScreen, AddAddressFlow the address list, LoginScreen the help centre, LoginOptionsScreen the
    // account menu (AccountComposables' LoginScreen), RegisterScreen change password.

    @Composable
    private fun NavBackStackEntry.helpCenter(composer: Composer) {
        val onHelp1 = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 4) }
        val onHelp2 = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 5) }
        val onHelp3 = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 6) }
        val onHelp4 = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 7) }
        MyAccountScreen(onHelp1, onHelp2, onHelp3, onHelp4)
    }

    // Kind 5 (my data): MyAccountDataScreen, declared nowhere, is the screen AccountScreens.kt writes under that name.
    @Composable
    private fun NavBackStackEntry.myAccount(composer: Composer) {
        val onA = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 21) }
        val onB = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 22) }
        val onC = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 23) }
        MyAccountDataScreen(onA, onB, onC)
    }

    @Composable
    private fun NavBackStackEntry.addAddress(composer: Composer) {
        val upsertAddressResult = savedStateOf<String>(this, "upsertAddressResult")
        val onUpsertBack = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 24) }
        val onUpsert = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 6) }
        // The list reloads as soon as any value has been posted under "upsertAddressResult"; null means nothing was
        // posted.
        val shouldShowBackConfirmation = upsertAddressResult.value != null
        AddressListScreen(onUpsertBack, onUpsert, deletable = shouldShowBackConfirmation)
    }

    @Composable
    private fun NavBackStackEntry.editAddress(composer: Composer) {
        val addressId = arguments?.getString("addressId")
        // A present addressId means an existing address is being edited. Without one, the same
        // screen adds a new address and its button text says so.
        val buttonTextRes = if (addressId != null) R.string.add_address_screen_edit_button else R.string.add_address_screen_add_button
        val buttonText = stringResource(buttonTextRes)
        val onAddressSaved = composer.cache(composer.changedInstance(navigator)) { UpsertAddressHandler(navigator) }
        val onAddressCancel = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 16) }
        AddAddressScreen(addressId, buttonText, onAddressSaved, onAddressCancel)
    }

    @Composable
    private fun NavBackStackEntry.login1(composer: Composer) {
        val onLoginBack = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 8) }
        val onLoginDone = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 9) }
        HelpCenterScreen(onLoginBack, onLoginDone)
    }

    @Composable
    private fun NavBackStackEntry.login2(composer: Composer) {
        val onL1 = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 27) }
        val onL2 = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 28) }
        val onL3 = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 29) }
        val onL4 = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 0) }
        val onL5 = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 1) }
        val onL6 = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 2) }
        val onL7 = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 3) }
        val onL8 = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 4) }
        val onL9 = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 5) }
        val onL10 = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 8) }
        // The social user who is no customer yet goes on to the registration with her e-mail.
        LoginScreen(onL1, onL2, onL3, onL4, onL5, onL6, onL7, onL8, onL9, { user -> onL10(user.email) })
    }

    @Composable
    private fun NavBackStackEntry.register(composer: Composer) {
        val onR1 = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 17) }
        val onR2 = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 18) }
        ChangePasswordScreen(onR1, onR2)
    }

    // Kind 13 (loyalty_history_screen): loyalty.ChangePasswordScreen, declared nowhere, is the loyalty package's
    // one-callback screen, the points history (GoToHomeScreen), its empty list's button back to the start, then home.
    @Composable
    private fun NavBackStackEntry.changePassword(composer: Composer) {
        val onPasswordBack = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 25) }
        GoToHomeScreen(onPasswordBack, null, null)
    }

    @Composable
    private fun NavBackStackEntry.useAddress(composer: Composer) {
        val addressId = arguments?.getString("addressId")
        val isBilling = arguments?.getBoolean("isBilling") ?: false
        val buttonText = stringResource(R.string.add_address_screen_use_address_button)
        // isBilling is captured, so the save callback is rebuilt when the flag flips. A missing
        // flag counts as false.
        val onAddressSaved = composer.cache(composer.changedInstance(navigator) or composer.changed(isBilling)) {
            AddressResultHandler2(navigator, isBilling)
        }
        val onAddressCancel = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 20) }
        AddAddressScreen(addressId, buttonText, onAddressSaved, onAddressCancel)
    }

    @Composable
    private fun NavBackStackEntry.submitReview(composer: Composer) {
        val params = arguments?.getString("params") ?: ""
        // Same parsing rule as the reviews destination: missing or malformed params reach the
        // screen as null.
        val productNavParams = try {
            Gson().fromJson(params, TypeToken.get(ProductNavParams::class.java))
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
            null
        }
        val onBack = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 3) }
        submitReviewScreen(productNavParams, onBack)
    }

    @Composable
    private fun NavBackStackEntry.twoFactor(composer: Composer) {
        val destination = arguments?.getString("destination")
        // "{destination}" means the route placeholder was not filled in
        val handleSubmit: Function0<Unit> = if (destination != "{destination}") {
            // The two branches use distinct group keys so each keeps its cached callback in its
            // own slot. When destination switches between the placeholder and a real value,
            // neither branch picks up the other's cached object.
            composer.startReplaceGroup(-1242159976)
            // A null destination also takes this branch, because null differs from the placeholder
            // text, so PairedCallback can receive null. The callback is rebuilt when the navigator
            // or the destination text changes.
            val callback = composer.cache(composer.changedInstance(navigator) or composer.changed(destination)) {
                PairedCallback(6, navigator, destination)
            }
            composer.endReplaceGroup()
            callback
        } else {
            composer.startReplaceGroup(-1241872141)
            val callback = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 10) }
            composer.endReplaceGroup()
            callback
        }
        val onFaqBack = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 6) }
        val onFaqHelp = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 7) }
        val onFaqChat = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 9) }
        // The social log-in hands over the user, whose e-mail the registration gets.
        loginScreen(handleSubmit, onFaqBack, onFaqHelp, { user -> onFaqChat(user.email) })
    }

    @Composable
    private fun NavBackStackEntry.forgotPassword(composer: Composer) {
        val socialUserEmail = arguments?.getString("socialUserEmail")
        val onForgot = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 8) }
        twoFactorScreen(socialUserEmail, onForgot)
    }

    @Composable
    private fun NavBackStackEntry.forgotPasswordDialog(composer: Composer) {
        val onForgotBack = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 9) }
        forgotPasswordScreen(onForgotBack)
    }

    @Composable
    private fun NavBackStackEntry.submitReview2(composer: Composer) {
        val params = arguments?.getString("params") ?: ""
        // Same parsing rule as the reviews destination: missing or malformed params reach the
        // screen as null.
        val productNavParams = try {
            Gson().fromJson(params, TypeToken.get(ProductNavParams::class.java))
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
            null
        }
        val onReviewBack = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 16) }
        submitReviewScreen(productNavParams, onReviewBack)
    }

    @Composable
    private fun NavBackStackEntry.orderConfirmation(composer: Composer) {
        // A missing orderId is passed on as null.
        val orderId = arguments?.getString("orderId")
        // Both references bind to the same navigator and are rebuilt together. A listener added
        // through one can therefore be removed through the other on the same controller.
        val addListener = composer.cache<(NavController.OnDestinationChangedListener) -> Unit>(composer.changedInstance(navigator)) {
            navigator::addOnDestinationChangedListener
        }
        val removeListener = composer.cache<(NavController.OnDestinationChangedListener) -> Unit>(composer.changedInstance(navigator)) {
            navigator::removeOnDestinationChangedListener
        }
        val onConfirmBack = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 12) }
        val onConfirmDone = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 13) }
        val onConfirmAction = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 11) }
        OrderConfirmationScreen(orderId, onConfirmBack, onConfirmDone, onConfirmAction, addListener, removeListener)
    }

    // Kinds 4 and 26 (account_select_store, basket_select_store): lambdaHeader, declared nowhere, is the store
    // part's SelectStoreRoute (SelectStoreLocationScreen over the stores view model); EntryArgumentAction is
    // ProductIdHandler: the chosen store goes back to the screen below.
    @Composable
    private fun NavBackStackEntry.product(composer: Composer) {
        val productId = arguments?.getString("productId")
        val storeSelectedId = arguments?.getString("storeSelectedId")
        // Also keyed on this entry, because ProductIdHandler captures it. A different entry
        // must not reuse a callback bound to the previous one.
        val onStore = composer.cache(composer.changedInstance(navigator) or composer.changedInstance(this)) {
            ProductIdHandler(navigator, this, 0)
        }
        SelectStoreRoute(navigator, productId, null, storeSelectedId, { store -> onStore.invoke(store) })
    }

    // Its second callback (NavigationActionHandler 12: a store's unavailable products, on their screen) has no
    // place in the built SelectStoreLocationScreen, which hands on only the chosen store.
    @Composable
    private fun NavBackStackEntry.basketProduct(composer: Composer) {
        val productId = arguments?.getString("productId")
        val basketId = arguments?.getString("basketId")
        val storeSelectedId = arguments?.getString("storeSelectedId")
        // Also keyed on this entry, because ProductIdHandler captures it alongside the
        // navigator.
        val onStore = composer.cache(composer.changedInstance(navigator) or composer.changedInstance(this)) {
            ProductIdHandler(navigator, this, 1)
        }
        SelectStoreRoute(navigator, productId, basketId, storeSelectedId, { store -> onStore.invoke(store) })
    }

    // Kind 28 (basket_user_info): my data from the basket; its help-centre and account-deleted callbacks are
    // StaticCallback, which captures no navigator.
    @Composable
    private fun NavBackStackEntry.accountActions(composer: Composer) {
        val onAction = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 15) }
        // A constant false key means this is created once for its slot and never rebuilt;
        // StaticCallback takes no input that could change.
        val onAction1 = composer.cache(false) { StaticCallback(27) }
        val onAction2 = composer.cache(false) { StaticCallback(28) }
        MyAccountDataScreen(onAction, onAction1, onAction2)
    }

    // Kind 0 (loyalty_menu): TopBarWithViewModel, the programme's menu item picked on the loyalty screen under the
    // menu's title.
    @Composable
    private fun NavBackStackEntry.menuTitle(composer: Composer) {
        // A missing argument leaves the title null rather than empty.
        val menuTitle = arguments?.getString("menuTitle")
        // cache re-runs its block only when the navigator instance differs from the previous
        // composition. This passes the same callback object on every recomposition instead of a
        // fresh one each time.
        val onBack = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 10) }
        TopBarWithViewModel(menuTitle, onBack)
    }

    // Kinds 8, 9 and 18 (the orders, an order's details, the OXXO details; moved from NavGraphContent.kt, whose
    // names for their screens were AccountSettingsScreen, OrdersScreen and OrderDetailsScaffold).
    @Composable
    private fun NavBackStackEntry.orderList(composer: Composer) {
        val onOrder = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 0) }
        val onGoToHome = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 0) }
        // The handler takes the order's number.
        OrdersScreen({ order -> onOrder(order.orderNumber) }, onGoToHome)
    }

    @Composable
    private fun NavBackStackEntry.orderDetails(composer: Composer) {
        // A missing orderId is passed on as null.
        val orderId = arguments?.getString("orderId")
        val onUserInfo = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 19) }
        val onBack = composer.cache(composer.changedInstance(navigator)) { NavigationVoidAction(navigator, 20) }
        OrderDetailsScreen(orderId, onUserInfo, onBack)
    }

    @Composable
    private fun NavBackStackEntry.oxxoDetails(composer: Composer) {
        val params = arguments?.getString("params") ?: ""
        // Missing or malformed params reach the details screen as null, with a logged error for malformed JSON.
        val oxxoDetailsNavParams = try {
            Gson().fromJson(params, TypeToken.get(OxxoDetailsNavParams::class.java))
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
            null
        }
        // Bound reference to popBackStack on the current navigator.
        val popBackStack = composer.cache<() -> Boolean>(composer.changedInstance(navigator)) { navigator::popBackStack }
        OxxoDetailsScreen(oxxoDetailsNavParams, { popBackStack() })
    }

    // Kind 19 (basket_screen; the content's buildAddShippingInfoEvent is the code's BasketScreen): continue by the
    // checkout destination the view model chose, a product to its page, the empty basket's button home, log in.
    // The built basket lists no showcase (its showcase products are empty), whose handler (23) takes a ProductSearch.
    @Composable
    private fun NavBackStackEntry.basket(composer: Composer) {
        val onPaymentClick = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 22) }
        val onFilterChanged = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 23) }
        val onAddressActionClick = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 24) }
        val onOpenOrderAction = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 23) }
        val onDismissSuccessAction = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 24) }
        BasketScreen(onPaymentClick, onFilterChanged, onAddressActionClick, onOpenOrderAction, onDismissSuccessAction)
    }

    // Kind 22 (add_card_screen; the content's AddCardSubmitButton is the code's AddCardScreen): the card sent (the
    // AddCardSavedState that SubmitHandler builds) goes back to the payment screen under "addCardResult" through
    // CardResultHandler (the content's CardSelectedReference).
    @Composable
    private fun NavBackStackEntry.addCard(composer: Composer) {
        val onCardSelected = composer.cache(composer.changedInstance(navigator)) { CardResultHandler(navigator) }
        AddCardScreen(onCardSelected, Modifier.testTag("add_card_screen"))
    }

    // Kind 20 (payment_screen; the content's AddCardScreen is the code's PaymentScreen): the card the add card screen
    // handed back under "addCardResult", its add-new-card button and amount error by CardFlowAction 0 and 1, the
    // placed order to its confirmation by NavigationActionHandler 29.
    @Composable
    private fun NavBackStackEntry.payment(composer: Composer) {
        // With no posted result, both input and installmentOptions are passed to the screen as null.
        val addCardResult = savedStateOf<AddCardSavedState>(this, "addCardResult")
        val input = addCardResult.value?.input
        val installmentOptions = addCardResult.value?.installmentOptions?.filterIsInstance<BasketProduct>()
        val onCardBack = composer.cache(composer.changedInstance(navigator)) { CardFlowAction(navigator, 0) }
        val onCardDone = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 29) }
        val onCardCancel = composer.cache(composer.changedInstance(navigator)) { CardFlowAction(navigator, 1) }
        PaymentScreen(input, installmentOptions, onCardBack, onCardDone, onCardCancel, Modifier.fillMaxSize().verticalScroll(rememberScrollState()))
    }

    // Kind 21 (one_step_checkout_screen; the content's placeholderContent is the written OneStepCheckoutScreen): the
    // addresses and the card handed back, the moved products' method; the address routes (NavigationActionHandler 14
    // to 18), a store lacking products saved in this entry (BackStackEntryCallback 17) and shown on the unavailable
    // screen (ScreenContentLambda 7), the placed order to its confirmation (13), the add card route (NavigationRouteAction
    // 19); NavEntrySupplier 1 and 2 clear "addCardResult" and "unavailableProductsMovedMethodId". The content's product
    // callback (ScreenContentLambda 6) is not handed: the screen lists no products.
    @Composable
    private fun NavBackStackEntry.oneStepCheckout(composer: Composer) {
        val shippingAddress = savedStateOf<String>(this, "shippingAddressResult").value
        val billingAddress = savedStateOf<String>(this, "billingAddressResult").value
        val addCardSavedState = savedStateOf<AddCardSavedState>(this, "addCardResult").value
        val unavailableProductsMovedMethodId = savedStateOf<String>(this, "unavailableProductsMovedMethodId").value
        val onBack = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 17) }
        val onShipping = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 14) }
        val onBilling = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 15) }
        val onAddress = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 16) }
        val onEdit = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 17) }
        val onSelect = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 18) }
        // Keyed on this entry rather than the navigator, because these callbacks capture only the entry.
        val onCard = composer.cache(composer.changedInstance(this)) { BackStackEntryCallback(this, 17) }
        val onCardSave = composer.cache(composer.changedInstance(navigator)) { ScreenContentLambda(navigator, 7, 0.toByte()) }
        val onMethod = composer.cache(composer.changedInstance(this)) { NavEntrySupplier(this, 2) }
        val onPromo = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 13) }
        val onGift = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 18) }
        val onTerms = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 19) }
        val onMore = composer.cache(composer.changedInstance(this)) { NavEntrySupplier(this, 1) }
        OneStepCheckoutScreen(Modifier, shippingAddress, billingAddress, onBack, onShipping, onBilling, onAddress, onEdit,
            onSelect, onCard, { products, method -> onCardSave(products, method) }, unavailableProductsMovedMethodId, onMethod,
            onPromo, onGift, onTerms, onMore, addCardSavedState?.input, addCardSavedState?.installmentOptions)
    }

    // Kind 27 (basket_click_and_collect_unavailable): the store and products the screen below saved, over the code's
    // StoreScreens.UnavailableScreen; the products go to click and collect (PairedCallback 7) or, with a store, to the
    // saved shipping method (CheckoutReturnCallback), back on the one-step checkout if it is on the back stack.
    @Composable
    private fun NavBackStackEntry.store(composer: Composer) {
        val storeSelected = navigator.previousBackStackEntry?.savedStateHandle?.get<ClickAndCollectStore>("storeSelected")
        val unavailableProducts = navigator.previousBackStackEntry?.savedStateHandle?.get<List<*>>("unavailableProducts")
        val shippingMethodId = navigator.previousBackStackEntry?.savedStateHandle?.get<String>("shippingMethodId")
        val returnEntry = composer.cache(composer.changed(this)) {
            runCatching { navigator.getBackStackEntry(Screen.OneStepCheckout.route) }.getOrNull()
        }
        val onClose = composer.cache(composer.changedInstance(returnEntry) or composer.changedInstance(navigator)) {
            PairedCallback(7, returnEntry, navigator)
        }
        val onStoreBack = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 14) }
        val onReturn = composer.cache(
            composer.changedInstance(returnEntry) or composer.changedInstance(navigator) or composer.changed(shippingMethodId),
        ) {
            CheckoutReturnCallback(returnEntry, navigator, shippingMethodId, 4)
        }
        UnavailableScreen(storeSelected, unavailableProducts, shippingMethodId, onClose, onStoreBack, onReturn,
            Modifier.testTag("click_and_collect_unavailable_screen"))
    }

    // Kind 23 (shipping_screen; the content's basketScreen is the code's ShippingAddressScreen): the addresses the
    // selection or the form handed back; an address to its form by its id (NavigationActionHandler 19, 20); the store
    // button to the basket's stores by the basket's id (21), the store chosen there (saveStoreSelection's result)
    // made the basket's pickup; a store lacking products to the unavailable screen with them (ScreenContentLambda 8,
    // the content's NavControllerBiCallback).
    @Composable
    private fun NavBackStackEntry.billing(composer: Composer) {
        val shippingAddress = savedStateOf<String>(this, "shippingAddressResult").value
        val billingAddress = savedStateOf<String>(this, "billingAddressResult").value
        val onBack = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 21) }
        val onShipping = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 19) }
        val onBilling = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 20) }
        val onAddress = composer.cache(composer.changedInstance(navigator)) { NavigationRouteAction(navigator, 22) }
        val onEdit = composer.cache(composer.changedInstance(navigator)) { NavigationActionHandler(navigator, 21) }
        val onSelect = composer.cache(composer.changedInstance(navigator)) { ScreenContentLambda(navigator, 8, 0.toByte()) }
        val viewModel: ShippingViewModel = koinViewModel()
        val chosenStore = rememberStoreSelection()
        LaunchedEffect(chosenStore) {
            val store = viewModel.shippingOptions?.stores?.firstOrNull { it.id == chosenStore?.id } ?: return@LaunchedEffect
            clearStoreSelection()
            viewModel.selectStore(store) { savedStateHandle["storeSelected"] = it }
        }
        ShippingAddressScreen(shippingAddress, billingAddress, onBack, { onShipping(it.id) }, { onBilling(it.id) }, onAddress,
            { onEdit(viewModel.basket?.basketId) },
            { storeId, method -> onSelect(viewModel.shippingOptions?.stores?.firstOrNull { it.id == storeId }?.items, method) },
            viewModel = viewModel)
    }

    // Kind 24 (select_address_screen; the content's checkoutRoute is the code's AddressListScreen): the address used goes
    // back to the shipping step as "shippingAddressResult" or "billingAddressResult" (AddressResultHandler 0, the
    // content's AddressSelectedAction), one edited by 1, a new one by BillingFlagCallback; an address saved there comes
    // back preselected. The content hands invalidAddressId where the built screen takes its title (null on every route
    // the built screens open).
    @Composable
    private fun NavBackStackEntry.pickAddress(composer: Composer) {
        val showUseBilling = arguments?.getBoolean("isBilling") ?: false
        val invalidAddressId = arguments?.getString("invalidAddressId")
        // isBilling selects which result key is read: billing results when it is set, shipping results otherwise.
        val addressResult = savedStateOf<String>(this, if (showUseBilling) "billingAddressResult" else "shippingAddressResult").value
        // The flag is captured, so all three callbacks are rebuilt when it changes.
        val onPick = composer.cache(composer.changedInstance(navigator) or composer.changed(showUseBilling)) {
            AddressResultHandler(navigator, showUseBilling, 0)
        }
        val onPickAlt = composer.cache(composer.changedInstance(navigator) or composer.changed(showUseBilling)) {
            AddressResultHandler(navigator, showUseBilling, 1)
        }
        val onDone = composer.cache(composer.changedInstance(navigator) or composer.changed(showUseBilling)) {
            BillingFlagCallback(showUseBilling, 2, navigator)
        }
        checkout.AddressListScreen(onPick, onPickAlt, onDone, Modifier, invalidAddressId, addressResult)
    }
}

/*
 * Builds a callback that casts its argument to the type its action index expects and then
 * navigates. Most branches put the value into a route placeholder; the others hand it to shared
 * helpers or to the saved state. A null or wrong-typed argument fails its cast only when the
 * callback runs, not when it is built. So the caller's index and argument type must agree. Any
 * index not listed, negatives included, falls through to order confirmation.
 */
package app.navigation5

import androidx.navigation.NavHostController
import app.basket2.AddressDestination
import com.google.gson.Gson
import app.navigation4.Screen
import app.order.compose.OxxoDetailsNavParams
import app.reviews.ui.ProductNavParams
import checkout.CheckoutDestination
import shop.model.Address
import shop.model.ClickAndCollectStore
import shop.model.Order
import shop.model.ProductSearch

// Selects one navigation callback by its action index.
fun NavigationActionHandler(
    navigator: NavHostController,
    action: Int
): (Any?) -> Unit = { item ->
    when (action) {
        // Only the exact text "?orderId={orderId}" is replaced; with "A1", "...?orderId={orderId}"
        // becomes "...?orderId=A1". A route lacking that text is navigated unchanged.
        0 -> navigator.navigate(
            Screen.OrderDetails.route.replace("?orderId={orderId}", "?orderId=${item as String}")
        )
        1 -> navigator.navigate(
            Screen.LoyaltyMenu.route.replace("?menuTitle={menuTitle}", "?menuTitle=${item as String}")
        )
        2 -> navigateWithValue(navigator, item as String)
        // The product's id, not the whole object, goes into the route.
        3 -> navigator.navigate(
            Screen.AccountProduct.route.replace(
                "?productId={productId}",
                "?productId=${(item as ProductSearch).id}"
            )
        )
        // The params are turned into text by toJson2 and put in place of "{params}".
        4 -> navigator.navigate(
            Screen.AccountProductReviews.route.replace("{params}", (item as ProductNavParams).toJson2())
        )
        5 -> navigator.navigate(
            Screen.AccountSubmitReview.route.replace("{params}", (item as ProductNavParams).toJson2())
        )
        6 -> navigateToAddAddress((item as Address).id, navigator)
        7 -> navigator.navigate(
            Screen.AccountSubmitReview.route.replace("{params}", (item as ProductNavParams).toJson2())
        )
        8 -> navigator.navigateToRegistration(item as String)
        9 -> navigator.navigateToRegistration(item as String)
        10 -> navigator.navigate(
            Screen.BasketSubmitReview.route.replace("{params}", (item as ProductNavParams).toJson2())
        )
        11 -> {
            val params = item as OxxoDetailsNavParams
            val route = Screen.OxxoDetails.route
            // Serialized with a new Gson instance rather than toJson2.
            navigator.navigate(route.replace("{params}", Gson().toJson(params)))
        }
        12 -> {
            val store = item as ClickAndCollectStore
            // The store is saved on the entry that stays underneath before the new screen is
            // pushed. With no current entry the store is dropped, but navigation still happens.
            navigator.currentBackStackEntry?.savedStateHandle?.set("storeSelected", store)
            navigator.navigate(Screen.BasketClickAndCollectUnavailable.route)
        }
        13 -> navigateToOrderConfirmation(navigator, (item as Order).orderNumber)
        // Branches 14 and 15 differ only in the billing flag: false here, true in 15.
        14 -> when (item as AddressDestination) {
            AddressDestination.AddressList -> navigateToSelectAddress(null, navigator, false)
            AddressDestination.NewForm -> navigateToAddAddress(null, navigator, false)
        }
        15 -> when (item as AddressDestination) {
            AddressDestination.AddressList -> navigateToSelectAddress(null, navigator, true)
            AddressDestination.NewForm -> navigateToAddAddress(null, navigator, true)
        }
        // The Boolean argument itself is the billing flag.
        16 -> navigateToAddAddress(null, navigator, item as Boolean)
        17 -> navigateToSelectAddress(item as String, navigator, false)
        18 -> navigateToAddAddress(item as String, navigator, true)
        // Unlike 18, the id may be null and the billing flag is false.
        19 -> navigateToAddAddress(item as String?, navigator, false)
        20 -> navigateWithFlag(item as String?, navigator, true)
        // The shipping step's store button: the basket's pickup stores, by the basket's id.
        21 -> navigateToBasketSelectStore(navigator, basketId = item as String)
        // The when covers every CheckoutDestination, so adding a value forces a new branch here.
        22 -> when (item as CheckoutDestination) {
            CheckoutDestination.Login -> navigator.navigateToLogin()
            CheckoutDestination.Shipping -> navigator.navigate(Screen.Shipping.route)
            CheckoutDestination.OneStepCheckout -> navigator.navigate(Screen.OneStepCheckout.route)
        }
        23 -> navigateToBasketProduct(navigator, (item as ProductSearch).id)
        24 -> navigateToBasketProduct(navigator, item as String)
        25 -> navigateWithValue(navigator, item as String)
        26 -> navigateToBasketProduct(navigator, (item as ProductSearch).id)
        27 -> navigator.navigate(
            Screen.BasketProductReviews.route.replace("{params}", (item as ProductNavParams).toJson2())
        )
        28 -> navigator.navigate(
            Screen.BasketSubmitReview.route.replace("{params}", (item as ProductNavParams).toJson2())
        )
        else -> navigateToOrderConfirmation(navigator, (item as Order).orderNumber)
    }
}

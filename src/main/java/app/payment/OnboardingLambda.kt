/*
 * Three suspending handlers, each acting only when its boolean guards pass. The items handler sets
 * vm.hasLoaded before launching, so later calls skip while that flag stays true. Checkout setup
 * gives the PayPal holder a LIVE-environment AuthRepository once ready.
 */
package app.payment

import android.content.Context
import androidx.datastore.preferences.protobuf.r1_2
import androidx.lifecycle.viewModelScope
import app.analytics.AuthRepository
import app.basket2.CheckoutViewModel
import app.ui.EffectCallback
import app.util.findPickupStore
import app.network.CoreConfig
import config.Environment
import kotlinx.coroutines.launch
import search.OnboardingViewModel

suspend fun <T> onboardingVisibilityUpdate(onExit: (T) -> Unit, item: T, isOnCooldown: Boolean) {
    // Without cooldown, the item is ignored and onExit is never called.
    if (isOnCooldown) onExit(item)
}

suspend fun onboardingItemsLoaded(vm: OnboardingViewModel, items: List<String>?, ready: Boolean) {
    // Requires not loaded, non-null items yielding a pickup store, and ready false.
    if (!vm.hasLoaded && items?.findPickupStore() != null && !ready) {
        vm.hasLoaded = true
        vm.viewModelScope.launch(block = EffectCallback(vm, null, 10))
    }
}

suspend fun onboardingCheckoutSetup(vm: CheckoutViewModel, ctx: Context, ready: Boolean) {
    if (ready) {
        val activity = r1_2.k(ctx)
        val p = vm.payPalHolder
        // Created only once per holder
        if (p.handler == null) p.handler = AuthRepository(activity, CoreConfig(Environment.LIVE))
    }
}

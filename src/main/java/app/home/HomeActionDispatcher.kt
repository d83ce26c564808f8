/*
 * Turns one integer index plus one receiver into a no-argument click action. invoke switches on
 * the index and casts the receiver. It then either calls a method directly or launches a suspend
 * call in the receiver's viewModelScope. The permission indices walk BackgroundPermissionTracker
 * through LocationState steps with setStep and setRequested.
 */
package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.location2.BackgroundPermissionTracker
import app.location2.LocationState
import loyalty.PaymentViewModel
import app.ui.navigation.navigateBack
import app.ui.navigation.navigateNext
import shop.model.UserUpdate

/**
 * dispatchIndex selects both the action and the receiver type, so a mismatched receiver throws
 * ClassCastException. The types are: 0–5 HomeViewModel (moved to HomeActionDispatcherApp.kt),
 * 6 BasketModel, 7–12 BackgroundPermissionTracker, 13–19 PaymentViewModel, and the rest o7.l_2.
 */
class HomeActionDispatcher(
    private val dispatchIndex: Int,
    private val receiver: Any
) : Function0<Unit>{
    override fun invoke() {
        when(dispatchIndex){
            6 -> {
                val receiver = receiver as BasketModel
                // reload runs in a coroutine, so invoke returns before it completes.
                receiver.viewModelScope.launch { receiver.reload() }
            }
            7 -> {
                val receiver = receiver as BackgroundPermissionTracker
                receiver.setStep(LocationState.Skip)
            }
            8 -> {
                val receiver = receiver as BackgroundPermissionTracker
                val current = receiver.step.value
                // This only acts from the Disclosure step; from any other step index 8 does
                // nothing. Example: if needsForegroundPermission is false and
                // shouldOpenAppSettings is true, requested becomes true and the step moves to
                // AppSettings. With shouldOpenAppSettings false, it moves to SystemDialog.
                if (current == LocationState.Disclosure) {
                    if (receiver.needsForegroundPermission) {
                        // disclosure is launched, not awaited, so the step becomes
                        // ForegroundDialog without waiting for it to finish.
                        receiver.viewModelScope.launch { receiver.disclosure() }
                        receiver.setStep(LocationState.ForegroundDialog)
                    } else {
                        receiver.setRequested(true)
                        receiver.setStep(
                            if (receiver.shouldOpenAppSettings.value) {
                                LocationState.AppSettings
                            } else {
                                LocationState.SystemDialog
                            }
                        )
                    }
                }
            }
            9 -> {
                val receiver = receiver as BackgroundPermissionTracker
                // Whatever the current step, index 9 ends at Skip. disclosure is launched first
                // while foreground permission is still needed, and requested is cleared only if it
                // was set.
                if (receiver.needsForegroundPermission) {
                    receiver.viewModelScope.launch { receiver.disclosure() }
                }
                if (receiver.isRequested.value) {
                    receiver.setRequested(false)
                }
                receiver.setStep(LocationState.Skip)
            }
            10 -> {
                val receiver = receiver as BackgroundPermissionTracker
                // Index 10 is the same as index 7: it goes straight to Skip without touching the
                // requested flag.
                receiver.setStep(LocationState.Skip)
            }
            11 -> {
                val receiver = receiver as BackgroundPermissionTracker
                // This uses the same branching as the non-foreground path of index 8, but is
                // guarded by the BackgroundDisclosure step instead.
                if (receiver.step.value == LocationState.BackgroundDisclosure) {
                    receiver.setRequested(true)
                    receiver.setStep(
                        if (receiver.shouldOpenAppSettings.value) {
                            LocationState.AppSettings
                        } else {
                            LocationState.SystemDialog
                        }
                    )
                }
            }
            12 -> {
                val receiver = receiver as BackgroundPermissionTracker
                // Unlike index 10, this also clears requested before skipping.
                receiver.setRequested(false)
                receiver.setStep(LocationState.Skip)
            }
            13 -> {
                val receiver = receiver as PaymentViewModel
                // Indices 13 and 17 both call proceed, while 15, 16 and 19 all dismiss.
                receiver.proceed()
            }
            14 -> {
                val receiver = receiver as PaymentViewModel
                receiver.viewModelScope.launch { receiver.load() }
            }
            15,16,19 -> {
                val receiver = receiver as PaymentViewModel
                receiver.dismiss()
            }
            17 -> {
                val receiver = receiver as PaymentViewModel
                receiver.proceed()
            }
            18 -> {
                val viewModel = receiver as PaymentViewModel
                val user = viewModel.user.value
                // The opt-in update is sent only when both the user and its id are present.
                // Otherwise the click has no effect.
                if (user != null) {
                    val userId = user.id
                    if (userId != null) {
                        val update = UserUpdate(shopperLoyaltyOptIn = true)
                        // updateUser is a suspend call launched in viewModelScope, so it is
                        // cancelled together with the view model.
                        viewModel.viewModelScope.launch {
                            viewModel.updateUser(
                                userId = userId,
                                update = update
                            )
                        }
                    }
                }
            }
            // Indices 20 to 28 choose between navigateBack and navigateNext with the same receiver
            // type. The split depends on the index alone.
            20,21,22,24 -> {
                val receiver = receiver as o7.l_2
                navigateBack(receiver)
            }
            23,25,26,27,28 -> {
                val receiver = receiver as o7.l_2
                navigateNext(receiver)
            }
            else -> {
                // Any index not matched above casts the receiver to o7.l_2 and goes back.
                val receiver = receiver as o7.l_2
                navigateBack(receiver)
            }
        }
    }
}

package app.dispatch5

import app.di.AppComponent
import app.di.LaunchViewModel
import app.logging.AppLogger
import app.scroll.UiState
import app.ui.navigation.NavigationAction
import loyalty.PaymentViewModel
import sale.clear.behavior.android.Behavior
import sale.clear.behavior.android.exceptions.CaptureWasStartedException
import sale.clear.behavior.android.exceptions.SessionIDAlreadyUsedException

/**
 * The app's kinds of DispatchFunction (fraud-SDK session start, navigation action, payment state
 * snapshot, shopping navigator's request helper), moved here from DispatchFunction.kt, whose other
 * kinds are Braze, OkHttp, Compose, maps and TLS internals (left out of the build). The last app
 * kind stands in the else branch, as the last kind did in the merged class.
 */
class DispatchFunction(@JvmField val receiver: Any, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        2 -> {
            val context = (receiver as LaunchViewModel)
            val clearSale = context.clearSale
            val behavior = Behavior.getInstance(clearSale.context, "")
            try {
                // The granted flag keeps start and device collection to one run while it stays
                // true. It is set only after collection returns, so an exception leaves it false
                // and a later invoke tries again.
                if (!clearSale.granted) {
                    behavior.start()
                    val sessionID = behavior.generateSessionID()
                    behavior.collectDeviceInformation(sessionID)
                    clearSale.granted = true
                }
            } catch (e: CaptureWasStartedException) {
                val logger = AppLogger.logger
                logger.recordException(e)
                logger.log("CLEARSALE CaptureWasStartedException")
            } catch (e: SessionIDAlreadyUsedException) {
                val logger = AppLogger.logger
                logger.recordException(e)
                logger.log("CLEARSALE SessionIDAlreadyUsedException")
            }
            Unit
        }

        4 -> {
            val action = receiver as NavigationAction
            action.invoke()
            Unit
        }

        6 -> {
            val appLiveData = receiver as PaymentViewModel
            val active = appLiveData.source.current()
            // Takes a snapshot of the current state when invoked, so later changes to the source
            // are not reflected.
            UiState(active.data, active.error, active.loading)
        }

        // The last kind (the shopping navigator's settings) is in DispatchFunctionNavigator.kt, in the
        // build; kinds 2, 4 and 6 wait for the fraud SDK, NavigationAction and PaymentViewModel.
        else -> Unit
    }
}

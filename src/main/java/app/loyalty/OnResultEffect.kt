package app.loyalty

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.util2.AppUtils
import app.util2.ObserveLifecycle

// Moved here from LoyaltyKt.kt (left out of the build): the launch screen reports push consent through it.

@Composable
fun OnResultEffect(onResult: (Boolean) -> Unit) {

    val context = LocalContext.current
    // The observer is remembered once, but it always calls the latest onResult.
    val currentOnResult = rememberUpdatedState(onResult)

    val observer = remember(currentOnResult, context) {
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Rechecked on every resume, since notifications can be toggled in system settings
                // while the app is paused.
                currentOnResult.value(NotificationManagerCompat.from(context).areNotificationsEnabled())
            }
        }
    }
    AppUtils.ObserveLifecycle(observer)

}

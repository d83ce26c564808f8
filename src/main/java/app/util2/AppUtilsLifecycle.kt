package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

// util2's AppUtils.ObserveLifecycle, moved here from AppUtils.kt as a member of its companion
// (AppUtils.ObserveLifecycle(...) reads as before): the launch screen observes the push consent
// through it.

@Composable
fun AppUtils.Companion.ObserveLifecycle(observer: LifecycleObserver) {
    val lifecycle = LocalLifecycleOwner.current
    // Keyed on the owner only. A new owner removes the observer from the old lifecycle
    // before adding it to the new one, but a different observer passed with the same owner
    // is not registered.
    DisposableEffect(lifecycle) {
        lifecycle.lifecycle.addObserver(observer)
        onDispose {
            lifecycle.lifecycle.removeObserver(observer)
        }
    }
}

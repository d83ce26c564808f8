package app.dispatch5

import app.navigation4.NavigatorEntryPoint
import app.navigation4.ShoppingNavigator
import dagger.hilt.android.EntryPointAccessors

/**
 * The shopping navigator's kind of DispatchFunction (its settings provider, read from the app's
 * component on first use), moved here from DispatchFunctionApp.kt, whose other app kinds wait for
 * classes no part builds yet (left out of the build). The last kind stands in the else branch, as
 * it did in the merged class.
 */
class DispatchFunction(@JvmField val receiver: Any, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val navigator = receiver as ShoppingNavigator
        val entryPoint = EntryPointAccessors.fromApplication(
            navigator.context.applicationContext,
            NavigatorEntryPoint::class.java
        )
        val pipeline = entryPoint.createRequestHelper()
        return pipeline
    }
}

package app.callbacks

/**
 * The app's kinds of the R8-merged SwitchCallback (SwitchCallback.java, left out of the build: its kind 24 returns
 * `app.coroutines3.AnalyticsEvent`, its default `app.cards.j1_2`, declared nowhere, and its kind 6 calls
 * `BrazeLogger.e` with the callback alone, a form the real logger lacks): the settings' two rows clicked (kinds 1
 * and 2, ScreenContentLambda3 kind 0's), moved here (from Java) as they stood so that the class keeps its name.
 */
class SwitchCallback(@JvmField val kind: Int, @JvmField val callback: Function0<*>?) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                callback!!.invoke()
                return Unit
            }
            2 -> {
                callback!!.invoke()
                return Unit
            }
        }
        return Unit
    }
}

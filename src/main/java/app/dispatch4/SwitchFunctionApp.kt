package app.dispatch4

import com.braze.Braze
import latam.valnodor.MainActivity

/**
 * The app member of SwitchFunction (kinds above 28), moved out of that R8-merged class whose other
 * kinds are library internals: a new push token is registered with Braze.
 */
class SwitchFunctionApp(
    val receiver: Any,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        (receiver as MainActivity).let { activity -> (p1 as String).let { tokenValue -> Braze.getInstance(activity).registeredPushToken = tokenValue; Unit } }
}

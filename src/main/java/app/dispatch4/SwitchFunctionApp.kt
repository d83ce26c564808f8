package app.dispatch4

import com.braze.Braze
import latam.valnodor.MainActivity

/**
 * The app's kind of SwitchFunction (MainActivity hands the messaging token to Braze), moved here
 * from SwitchFunction.kt, whose other kinds are Compose, navigation, serialization, player, Braze
 * and camera internals (left out), beside the basket bonus click (kind 7) and the home screen's
 * disposable effect (kind 21) that wait for their screens. MainActivity creates it as
 * SwitchFunction(this, 29).
 */
class SwitchFunction(
    val receiver: Any,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        (receiver as MainActivity).let { activity -> (p1 as String).let { tokenValue -> Braze.getInstance(activity).registeredPushToken = tokenValue; Unit } }
}

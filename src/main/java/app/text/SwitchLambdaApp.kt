package app.text

import app.home.toSelectContentEvent
import shop.model.ComponentItem

/**
 * The home's kind of the R8-merged SwitchLambda, moved here from SwitchLambda.kt (left out of the
 * build: its other kinds are basket, checkout, navigation and Compose internals): 20, a video
 * slot's tap, hands the slot's select_content with the video to the tracker.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            20 -> {
                val action = first as Function1<Any?, *>
                val item = second as ComponentItem
                val videoUrl = p1 as String
                action.invoke(item.component.toSelectContentEvent(videoUrl))
                Unit
            }
            else -> Unit
        }
    }
}

package app.checkout.filters

import androidx.compose.runtime.MutableState

/**
 * The app's kind of the R8-merged CallbackContent (CallbackContent.kt, left out of the build: its kinds 1-8 are order
 * selections, decoded results and a colour's interpolation over names no file declares): a chip's tap (kind 0, which
 * the chip's item content calls `ClickAction`), moved here as it stood so that its class keeps the name.
 */
class CallbackContent(val kind: Int, val receiver: Any?, val argument: Any?) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Toggles the selected label: selecting it again clears the selection.
        val selected = argument as MutableState<String?>
        val current = selected.value
        val label = receiver as String
        selected.value = if (current == label) null else label
        return Unit
    }

}

package app.text

// Kinds 1-5 (the app's search-SDK tracking) moved to TrackingLambdaApp.kt, built; kind 0 is Compose internals.

internal class TrackingLambda(
    private val type: Int,
    private val firstArg: Any?,
    private val secondArg: Any?
) {

    // type selects which state update or tracking call is run (kind 0 here)
    fun execute(): Unit {
        when (type) {
            0 -> {
                val holder = firstArg as AnimatedPanel
                AnimatedPanel.cleanup(holder)
                // The same computed value goes to both binding.state and valueState.
                val newState = AnimatedPanel.compute(holder, secondArg)
                holder.binding.state.value = newState
                holder.valueState.setValue(newState)
            }
        }
    }
}

package app.common.actions

/**
 * A callback that captures nothing (the graph's basket my-data content passes kinds 27 and 28 as its help-centre
 * and account-deleted callbacks): with no navigator or state to act on, it does nothing.
 */
class StaticCallback(val kind: Int) : () -> Unit {
    override fun invoke() {}
}

package app.shop.ui

import shop.model.Store

/** Ignores the received store and passes the captured one to the callback. */
class ActionForwarder(
    @JvmField val callback: (Store) -> Unit,
    @JvmField val store: Store,
    @JvmField val variant: Int,
) : (Store) -> Unit {
    /**
     * Both variants ignore the argument and call callback with the captured store.
     */
    override fun invoke(it: Store) {
        when (variant) {
            0 -> {
                callback(store)
            }
            else -> {
                callback(store)
            }
        }
    }
}

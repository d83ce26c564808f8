package app.tasks2

/**
 * kind picks the event: 0 hands the player to the init listener, 3 calls onReady on every
 * listener, and any other value walks the listeners without calling them.
 */
class PlayerEventTask(val owner: PlayerHolder, val kind:Int) : Runnable {

    constructor(owner: PlayerHolder, value: Float, kind: Int) : this(owner, kind)

    override fun run() {

        when(kind) {
            0 -> {
                val c = owner.tracker

                // Only the single init listener is called here, not the listener list.
                c.youTubePlayerInitListener.invoke(c.player)
            }
            1 -> {
                val c = owner.tracker

                // the listeners handle this event with an empty body
                for (e in c.listeners) {
                    val h = c.instance
                }
            }
            2 -> {
                val c = owner.tracker

                // the listeners handle this event with an empty body
                for (e in c.listeners) {
                    val h = c.instance
                }
            }
            3 -> {
                val c = owner.tracker

                for (e in c.listeners) {
                    e.onReady(c.instance)
                }
            }
            else -> {
                val c = owner.tracker

                // the listeners handle this event with an empty body
                for (e in c.listeners) {
                    val h = c.instance
                }
            }
        }
    }
}

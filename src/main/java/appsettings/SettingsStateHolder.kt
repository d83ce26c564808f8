package appsettings

import java.util.concurrent.CopyOnWriteArrayList
import shop.model.AppResult

/**
 * Hands every settings load to its subscribers (the launch screen's among them); a subscriber
 * that comes after a load gets the last result at once.
 */
class SettingsStateHolder {
    /** Receives each settings load. */
    fun interface Subscriber {
        fun onSettings(result: AppResult)
    }

    private val subscribers = CopyOnWriteArrayList<Subscriber>()

    @Volatile private var last: AppResult? = null

    fun subscribe(subscriber: Subscriber) {
        subscribers += subscriber
        last?.let(subscriber::onSettings)
    }

    internal fun publish(result: AppResult) {
        last = result
        subscribers.forEach { it.onSettings(result) }
    }
}

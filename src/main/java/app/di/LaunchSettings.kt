package app.di

import appsettings.SettingsStateHolder
import kotlinx.coroutines.channels.Channel
import shop.model.AppResult
import shop.model.AppSettings

/** The settings' messages for the user, by key (checkoutPayment, myOrders). */
class ErrorOutput(val messages: Map<String, String>)

/** What a settings load leaves for the launch screen: whether it loaded, and its messages. */
class FetchDispatch<T>(val isSuccess: Boolean, val memory: Lazy<Tally<T>>?)

/** How many messages a load carries, and the messages when it carries any. */
class Tally<T>(val count: Int, val error: T?)

/** The launch view model's subscription to the settings: each load arrives on [updates]. */
class AppSettingsRepositoryKey : SettingsStateHolder.Subscriber {
    val updates = Channel<FetchDispatch<ErrorOutput>?>(Channel.UNLIMITED)

    override fun onSettings(result: AppResult) {
        val settings = result.data as AppSettings?
        val messages = settings?.messages.orEmpty().entries
            .mapNotNull { (key, text) -> if (key is String && text is String) key to text else null }
            .toMap()
        updates.trySend(
            FetchDispatch(settings != null, lazy { Tally(messages.size, messages.takeIf { it.isNotEmpty() }?.let(::ErrorOutput)) })
        )
    }
}

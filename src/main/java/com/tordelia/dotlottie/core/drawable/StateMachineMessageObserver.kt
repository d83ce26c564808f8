package com.tordelia.dotlottie.core.drawable

import com.dotlottie.dlplayer.StateMachineInternalObserver

/**
 * [StateMachineInternalObserver] that passes the URL of messages starting with
 * the "OpenUrl: " prefix to [onOpenUrl].
 */
internal class StateMachineMessageObserver(
    private val onOpenUrl: ((String) -> Unit)?,
) : StateMachineInternalObserver {

    override fun onMessage(message: String) {
        // The match is case-sensitive and needs the space after the colon. A message of exactly
        // "OpenUrl: " passes an empty URL.
        if (message.startsWith("OpenUrl: ")) {
            val url = message.removePrefix("OpenUrl: ")
            // With no onOpenUrl, matching messages are dropped and nothing else is done.
            onOpenUrl?.invoke(url)
        }
    }
}

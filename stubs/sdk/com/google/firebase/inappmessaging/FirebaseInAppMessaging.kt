// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging, not served by the registry at
// 19.1.0, 20.1.0, 20.4.2, 21.0.0 or 21.0.1): the click listeners the app registers. No campaign is fetched or shown
// here; a message reaches the listeners when its action is clicked through messageClicked (in a test, the user).
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import java.util.concurrent.CopyOnWriteArrayList

fun interface FirebaseInAppMessagingClickListener {
    fun messageClicked(inAppMessage: InAppMessage, action: Action)
}

class FirebaseInAppMessaging private constructor() {
    private val clickListeners = CopyOnWriteArrayList<FirebaseInAppMessagingClickListener>()

    fun addClickListener(listener: FirebaseInAppMessagingClickListener) {
        clickListeners += listener
    }

    fun removeClickListener(listener: FirebaseInAppMessagingClickListener) {
        clickListeners -= listener
    }

    /** What the SDK's message display does when the user clicks the message's action. */
    fun messageClicked(message: InAppMessage, action: Action) {
        clickListeners.forEach { it.messageClicked(message, action) }
    }

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}

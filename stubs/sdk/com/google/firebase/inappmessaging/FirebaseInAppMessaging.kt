// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging, not served by the registry at
// 19.1.0, 20.1.0, 20.4.2, 21.0.0 or 21.0.1): the dismiss listeners the app registers. No campaign is fetched or shown
// here; a message reaches the listeners when it is dismissed through messageDismissed (in a test, the user).
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.InAppMessage
import java.util.concurrent.CopyOnWriteArrayList

fun interface FirebaseInAppMessagingDismissListener {
    fun messageDismissed(inAppMessage: InAppMessage)
}

class FirebaseInAppMessaging private constructor() {
    private val dismissListeners = CopyOnWriteArrayList<FirebaseInAppMessagingDismissListener>()

    fun addDismissListener(listener: FirebaseInAppMessagingDismissListener) {
        dismissListeners += listener
    }

    fun removeDismissListener(listener: FirebaseInAppMessagingDismissListener) {
        dismissListeners -= listener
    }

    /** What the SDK's message display does when the user dismisses the message. */
    fun messageDismissed(message: InAppMessage) {
        dismissListeners.forEach { it.messageDismissed(message) }
    }

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}

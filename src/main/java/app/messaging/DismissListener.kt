package app.messaging

import androidx.compose.runtime.MutableState
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDismissListener
import com.google.firebase.inappmessaging.model.InAppMessage

/** A dismissed Firebase in-app message goes into [state] (the launch screen's message state). */
class DismissListener(val state: MutableState<*>) : FirebaseInAppMessagingDismissListener {
    @Suppress("UNCHECKED_CAST")
    override fun messageDismissed(inAppMessage: InAppMessage) {
        (state as MutableState<Any?>).value = inAppMessage
    }
}

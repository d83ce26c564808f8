package app.inappmessage

import app.inapp.InAppClick
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener

/**
 * Braze's in-app message listener: a clicked message goes to [onClick] as its uri and extras;
 * Braze still runs the message's own click action.
 */
class InAppMessageClickListener : IInAppMessageManagerListener {
    var onClick: (InAppClick) -> Any? = {}

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean {
        onClick(InAppClick(inAppMessage.uri?.toString(), inAppMessage.extras))
        return false
    }
}

// In app.braze, the package its caller names; in this folder because the home part's app/braze folder is left out.
package app.braze

import com.braze.Braze
import com.braze.BrazeUser
import com.braze.enums.NotificationSubscriptionType
import com.braze.events.IValueCallback

/**
 * Sets the current Braze user's subscription type once Braze hands the user over: the push
 * subscription when [push] is set, the e-mail one otherwise; then sends it at once.
 */
class SubscriptionTypeCallback(
    val type: NotificationSubscriptionType,
    val push: Boolean,
    val braze: Braze,
) : IValueCallback<BrazeUser> {
    override fun onSuccess(value: BrazeUser) {
        if (push) value.setPushNotificationSubscriptionType(type) else value.setEmailNotificationSubscriptionType(type)
        braze.requestImmediateDataFlush()
    }
}

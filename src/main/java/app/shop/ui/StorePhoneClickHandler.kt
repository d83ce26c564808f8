package app.shop.ui

import android.content.Context
import app.util.UiHelpers

/**
 * Starts a call to the clicked store's phone number.
 */
class StorePhoneClickHandler(val context: Context) : (String) -> Unit {

    /**
     * The number is passed unchanged to UiHelpers.dialPhone.
     */
    override fun invoke(phone: String) {
        UiHelpers.dialPhone(context, phone)
    }
}

/*
 * Parcels a PayPal payment-method input made of just its id, and passes PAYPAL to the base item.
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable

data class PaypalPaymentMethodInput(
    val id: String
) : ParcelableItem(PaymentMethod.PAYPAL), Parcelable {

    /**
     * Only the id is written, so the creator built with code 11 reads back a single string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaypalPaymentMethodInput> = ModelParcelCreator(11)
    }
}

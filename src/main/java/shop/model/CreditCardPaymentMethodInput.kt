/*
 * Parcelable credit card payment input tagged CREDIT_CARD. Its id is written first, and the card
 * then writes its own fields straight into the same parcel with no separator.
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable

data class CreditCardPaymentMethodInput(val id: String, val paymentCard: CreditCardPayment) :
    ParcelableItem(PaymentMethod.CREDIT_CARD) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            paymentCard.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardPaymentMethodInput> = ModelParcelCreator(5)
    }
}

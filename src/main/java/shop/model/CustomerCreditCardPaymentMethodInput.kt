/*
 * Pairs an id with a customer credit card as a Parcelable item tagged with the CREDIT_CARD payment
 * method. The write and read paths must keep the same field order.
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable

data class CustomerCreditCardPaymentMethodInput(
    val id: String,
    val customerCreditCard: CustomerCreditCard
): ParcelableItem(PaymentMethod.CREDIT_CARD){
    /**
     * Reads fields in the order writeToParcel writes them: the id string first, then the card read
     * inline by its creator. A null id string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        CustomerCreditCard.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The card is written inline, without a class name header
        customerCreditCard.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerCreditCardPaymentMethodInput> {
        override fun createFromParcel(parcel: Parcel): CustomerCreditCardPaymentMethodInput {
            return CustomerCreditCardPaymentMethodInput(parcel)
        }

        override fun newArray(size: Int): Array<CustomerCreditCardPaymentMethodInput?> {
            return arrayOfNulls(size)
        }
    }
}

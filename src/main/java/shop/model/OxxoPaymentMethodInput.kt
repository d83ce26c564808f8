/*
 * Parcelable OXXO cash payment input tagged OXXO_CASH; only the id is written, so its parcel holds
 * a single string.
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable

data class OxxoPaymentMethodInput(val id: String) :
    ParcelableItem(PaymentMethod.OXXO_CASH) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OxxoPaymentMethodInput> = ModelParcelCreator(10)
    }
}

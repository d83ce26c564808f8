/*
 * Parcelable voucher payment input holding one code, tagged PaymentMethod.VOUCHER through
 * ParcelableItem.
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable

data class VoucherPaymentMethodInput(
    val code: String,
) : ParcelableItem(PaymentMethod.VOUCHER) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the code is written, so the reading side must read exactly one string back.
        dest.writeString(code)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the plain static field that Android's Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherPaymentMethodInput> = ModelParcelCreator(13)
    }
}

/*
 * Parcelable holder for a tokenized card choice with a brand and an optional installment count,
 * written as three strings followed by the installments field.
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable

data class CustomerCreditCard(
    val creditCardToken: String,
    val cvv: String,
    val brand: String,
    val installments: Int?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(creditCardToken)
            writeString(cvv)
            writeString(brand)
            // A presence flag keeps null distinct from zero: null writes 0, while 3 installments
            // writes 1 then 3.
            if (installments == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(installments)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerCreditCard> = ModelParcelCreator(6)
    }
}

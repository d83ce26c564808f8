/*
 * Carries a card payment's token, CVV, card data, optional installment count and save-card choice,
 * and makes it Parcelable by hand. writeToParcel writes the fields in one fixed order and CREATOR
 * reads them back in that same order, so any field added, removed or moved must change in both
 * places.
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable

data class CreditCardPayment(
    val creditCardToken: String,
    val cvv: String,
    val brand: String,
    val installments: Int?,
    val shouldSaveCard: Boolean,
    val holder: String,
    val number: String,
    val expirationMonth: Int,
    val expirationYear: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardPayment> = object : Parcelable.Creator<CreditCardPayment> {
            override fun createFromParcel(source: Parcel): CreditCardPayment {
                return CreditCardPayment(
                    creditCardToken = source.readString()!!,
                    cvv = source.readString()!!,
                    brand = source.readString()!!,
                    installments = source.readInt().run<kotlin.Int?, kotlin.Int?> {
                        if (this == 0) null else source.readInt()
                    },
                    shouldSaveCard = source.readInt() != 0,
                    holder = source.readString()!!,
                    number = source.readString()!!,
                    expirationMonth = source.readInt(),
                    expirationYear = source.readInt(),
                )
            }

            override fun newArray(size: Int): Array<CreditCardPayment?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): kotlin.Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: kotlin.Int) {
        dest.writeString(this.creditCardToken)
        dest.writeString(this.cvv)
        dest.writeString(this.brand)
        // Mirrors the reader: null writes only 0, and a value writes 1 and then the value.
        installments.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }
        // Booleans travel as 1 or 0, and the reader treats any nonzero as true.
        dest.writeInt(if (this.shouldSaveCard) {
            1
        } else {
            0
        })
        dest.writeString(this.holder)
        dest.writeString(this.number)
        dest.writeInt(this.expirationMonth)
        dest.writeInt(this.expirationYear)
    }
}

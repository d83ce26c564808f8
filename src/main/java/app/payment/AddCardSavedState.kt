package app.payment

import android.os.Parcel
import android.os.Parcelable
import shop.model.CreditCardInput

/**
 * The add card screen's result for the payment screen below (no file held it; its users are
 * app/checkout3/SubmitHandler.kt, which builds it, and app/navigation5/CardResultHandler.kt,
 * which hands it back as "addCardResult"): the card entered and the installment options shown.
 */
data class AddCardSavedState(val input: CreditCardInput, val installmentOptions: List<*>?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(input, flags)
        dest.writeList(installmentOptions)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddCardSavedState> {
            override fun createFromParcel(source: Parcel) = AddCardSavedState(
                source.readParcelable(CreditCardInput::class.java.classLoader)!!,
                source.readArrayList(AddCardSavedState::class.java.classLoader),
            )

            override fun newArray(size: Int) = arrayOfNulls<AddCardSavedState>(size)
        }
    }
}

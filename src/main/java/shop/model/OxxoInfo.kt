/*
 * Parcelable OXXO cash-payment details: an id, a barcode URL, a reference code and two optional
 * times, all of them nullable.
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class OxxoInfo(
    val id: String?,
    val barcodeUrl: String?,
    val referenceCode: String?,
    val expirationTime: Date?,
    val generationTime: Date?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(barcodeUrl)
            writeString(referenceCode)
            // Dates are written as Serializable values, which lets a null time fill its slot
            // without a separate presence flag.
            writeSerializable(expirationTime)
            writeSerializable(generationTime)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OxxoInfo> = ModelParcelCreator(9)
    }
}

/*
 * Carries a click-and-collect product's display and stock fields through Android parcels.
 * writeToParcel writes the seven fields in a fixed order, and the creator built with code 2 must
 * read them back in that same order.
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Click & Collect product data for parceling
 */
data class ClickAndCollectProduct(
    val id: String,
    val name: String,
    val brand: String,
    val thumbUrl: String?,
    val thumbAlt: String?,
    val isAvailable: Boolean,
    val availableQuantity: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(brand)
        dest.writeString(thumbUrl)
        dest.writeString(thumbAlt)
        // The Boolean is written as an Int, 1 for true and 0 for false.
        dest.writeInt(if (isAvailable) 1 else 0)
        dest.writeInt(availableQuantity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClickAndCollectProduct> = ModelParcelCreator(2)
    }
}

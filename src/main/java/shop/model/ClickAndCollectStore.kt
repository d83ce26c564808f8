/*
 * Models a pickup store that can be written to an Android Parcel, with its CREATOR built by
 * ModelParcelCreator(0). writeToParcel writes the fields in declaration order. Nullable numbers,
 * booleans and lists are preceded by an int flag, 0 for null and 1 for present, and lists also
 * write their size before their elements. Any reader must consume exactly this sequence in the
 * same order.
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable

data class ClickAndCollectStore(
    override val id: String,
    override val name: String?,
    val address:String?,
    val distance: Double?,
    val openingHours: List<ClickAndCollectStoreOpeningHours>?,
    val eta:String?,
    val currentlyOpen: Boolean?,
    val nextTimeOpen:String?,
    val openUntil:String?,
    val phone:String?,
    val available: Boolean,
    val items: List<ClickAndCollectProduct>?
) : PricedItem, Parcelable {
    /**
     * The PricedItem price is the store's distance, so a null distance gives a null price.
     */
    override fun getPrice(): Double? = distance

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClickAndCollectStore> = ModelParcelCreator(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeString(this.address)

        // The flag comes before the value: a distance of 2.5 writes 1 then 2.5, and null writes
        // only 0.
        if (this.distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.distance)
        }

        if (this.openingHours == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.openingHours.size)
            // Each opening-hours entry writes its own two strings inline after the count.
            this.openingHours.forEach { it.writeToParcel(dest, flags) }
        }

        dest.writeString(this.eta)


        if (this.currentlyOpen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A nullable Boolean takes two ints: true writes 1, 1; false writes 1, 0; null writes
            // a single 0.
            dest.writeInt(if(this.currentlyOpen) 1 else 0)
        }


        dest.writeString(this.nextTimeOpen)
        dest.writeString(this.openUntil)

        dest.writeString(this.phone)

        dest.writeInt(if (this.available) 1 else 0)

        if (this.items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.items.size)
            this.items.forEach { it.writeToParcel(dest, flags) }
        }
    }
}

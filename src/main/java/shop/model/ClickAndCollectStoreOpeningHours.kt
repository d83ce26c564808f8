/*
 * Stores one day's opening hours and parcels them as two strings, day first and hours second, with
 * its CREATOR built by ModelParcelCreator(1).
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable

data class ClickAndCollectStoreOpeningHours(
    val dayOfTheWeek: String,
    val openingHours: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClickAndCollectStoreOpeningHours> = ModelParcelCreator(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.dayOfTheWeek)
        dest.writeString(this.openingHours)
    }
}

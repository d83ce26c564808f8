package app.order.compose

import android.os.Parcel
import android.os.Parcelable
import shop.model.OxxoInfo

/**
 * OxxoInfo must be parcelable too. oxxoInfo may be null. Written as a parcel by hand, as the
 * model classes are (the build has no parcelize plugin).
 */
data class OxxoDetailsNavParams(val orderId: String, val oxxoInfo: OxxoInfo?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeParcelable(oxxoInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OxxoDetailsNavParams> {
            override fun createFromParcel(source: Parcel) = OxxoDetailsNavParams(
                source.readString()!!,
                @Suppress("DEPRECATION") source.readParcelable(OxxoInfo::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<OxxoDetailsNavParams>(size)
        }
    }
}

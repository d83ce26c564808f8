/*
 * Carries an installment option's label, value and quantity, and lets it travel through an Android
 * Parcel by writing fields directly and rebuilding them through a shared creator.
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable

data class BasketInstallment(
  val label:String,
  val value:String, val quantity:Int):Parcelable{

  override fun describeContents() = 0

  /**
   * Fields go out as label, value, then quantity; the creator must read them back in exactly this
   * order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(label)
    writeString(value)
    writeInt(quantity)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BasketInstallment> = ModelParcelCreator(29)
  }
}

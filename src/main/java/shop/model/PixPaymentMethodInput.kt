/*
 * Wraps a single identifier as a parcelable item tagged with the PIX payment method.
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable

data class PixPaymentMethodInput(
  val id:String
): ParcelableItem(PaymentMethod.PIX){

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Only the id is written, so the parceled form is one string.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)

  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PixPaymentMethodInput> = ModelParcelCreator(12)
  }
}

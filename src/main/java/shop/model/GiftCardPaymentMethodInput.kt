/*
 * Holds a gift card number and PIN, both optional, as a parcelable item tagged with the gift card
 * payment method.
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable

data class GiftCardPaymentMethodInput(
  val number:String?,
  val pin:String?):ParcelableItem(PaymentMethod.GIFT_CARD){

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes number then pin, either of which may be null; the creator must read them in this same
   * order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(number)
    parcel.writeString(pin)

  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GiftCardPaymentMethodInput> = ModelParcelCreator(8)
  }
}

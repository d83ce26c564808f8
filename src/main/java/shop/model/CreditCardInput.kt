/*
 * Carries raw credit card entry data, including number and security code, and writes it into an
 * Android Parcel field by field.
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable

data class CreditCardInput(
  val brand: String,
  val number: String,
  val holderName: String,
  val expirationMonth: Int,
  val expirationYear: Int,
  val securityCode: String,
  val shouldSave: Boolean,
  val installments: Int?
) : Parcelable {
  /**
   * Returns 0 because the parcel holds no file descriptors or other special objects.
   */
  override fun describeContents(): Int = 0

  /**
   * Written in constructor order; the nullable installments get a presence flag first.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(brand)
    dest.writeString(number)
    dest.writeString(holderName)
    dest.writeInt(expirationMonth)
    dest.writeInt(expirationYear)
    dest.writeString(securityCode)
    // Booleans are written as 1 or 0.
    dest.writeInt(if (shouldSave) 1 else 0)
    if (installments == null) {
      // A 0 flag stands for null and nothing follows it, while a 1 is followed by the count.
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(installments)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CreditCardInput> = ModelParcelCreator(3)
  }
}

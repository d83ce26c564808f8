package shop.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every field, card number and security code included, into the Parcel.
 */
@Parcelize
data class CreditCardInput(
  val brand: String,
  val number: String,
  val holderName: String,
  val expirationMonth: Int,
  val expirationYear: Int,
  val securityCode: String,
  val shouldSave: Boolean,
  val installments: Int?
) : Parcelable

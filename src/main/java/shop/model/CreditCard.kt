/*
 * Holds a saved credit card's token, last digits, holder and expiry.
 */
package shop.model

data class CreditCard(
  val id: String,
  val creditCardToken: String,
  val lastDigits: String,
  val holderName: String,
  val expMonth: Int,
  val expYear: Int,
  val brand: String
)

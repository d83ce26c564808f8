/*
 * Describes a card issuer whose prefixes, lengths and code length may be null.
 */
package shop.model

data class CreditCardIssuer(
  val id: String,
  val name: String,
  val numberPrefixes: List<String>?,
  val numberLengths: List<Int>?,
  val securityCodeLength: Int?
)

/*
 * Voucher code with a float amount and balance, plus an enabled flag.
 */
package shop.model

data class Voucher(
    val code: String,
    val amount: Float,
    val balance: Float,
    val enabled: Boolean,
)

/*
 * Validates a string through f_2.p, using a ValidatorPredicate built from this validator and a
 * kind chosen by type. Length is kept on the instance beside the error message.
 */
package validation

import com.bumptech.glide.f_2
import predicates.ValidatorPredicate

class LengthValidator(
    val errorMessage: String,
    val length: Int,
    val type: Int
) : AddressItem {
    override fun errorMessage(): String = errorMessage
    /**
     * Type 0 selects kind 11 and type 1 kind 13. Every other value, negatives included, falls
     * through to kind 16.
     */
    override fun isValid(item: String?): Boolean =
        when (type) {
            0 -> f_2.p(item, ValidatorPredicate(this, 11))
            1 -> f_2.p(item, ValidatorPredicate(this, 13))
            else -> {
                f_2.p(item, ValidatorPredicate(this, 16))
            }
        }
}

/*
 * Validates a possibly null string by passing it, with a ValidatorPredicate built from this
 * validator and kind 14, to f_2.p. The validator also holds an error message, a date type string
 * and a minimum date.
 */
package validation

import com.bumptech.glide.f_2
import predicates.ValidatorPredicate
import java.util.Calendar
import java.util.Date

class CurrentDateValidator(
    val errorMessage: String,
    val typeDate: String
) : AddressItem {

    /**
     * Captured once at construction, so it holds the instant the validator was created, not the
     * time isValid is later called.
     */
    val minDate: Date = Calendar.getInstance().time
    override fun errorMessage(): String {
        return errorMessage
    }
    override fun isValid(item: String?): Boolean {
        return f_2.p(item, ValidatorPredicate(this, 14))
    }
}

/*
 * Validates a string against a stored limit, which is either a date or a list of lengths, via
 * f_2.p and a ValidatorPredicate kind picked from type.
 */
package validation

import com.bumptech.glide.f_2
import predicates.ValidatorPredicate
import java.util.Date

class RangeValidator : AddressItem {

    val errorMessage : String
    val type : Int
    // a Date for types 0 and 1, the list of lengths for type 2
    val limit : Any

    /**
     * The date form takes type from the caller. Only 0 and 1 get their own kinds; any other value
     * shares kind 17 with the list form.
     */
    constructor(errorMessage: String, date: Date, type:Int){
        this.type = type
        this.errorMessage = errorMessage
        this.limit = date
    }

    /**
     * The list form fixes type to 2, so isValid always takes the else branch here.
     */
    constructor(errorMessage:String, length: List<Int>){
        type = 2
        this.errorMessage = errorMessage
        this.limit = length
    }

    override fun errorMessage(): String {
        return errorMessage
    }

    override fun isValid(item: String?): Boolean {
        return when(type){
            0 -> f_2.p(item, ValidatorPredicate(this, 12))
            1 -> f_2.p(item, ValidatorPredicate(this, 15))
            else -> {
                f_2.p(item, ValidatorPredicate(this, 17))
            }
        }
    }
}

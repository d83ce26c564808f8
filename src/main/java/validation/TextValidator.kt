package validation

import com.bumptech.glide.f_2

class TextValidator(
    val errorMessage: String,
    val type: Int,
): AddressItem {

    override fun errorMessage(): String {
        return errorMessage
    }
    override fun isValid(item: String?): Boolean {
        // Types 1–6 map to TextRuleFunction kinds 0–5 and type 8 to kind 6. Type 7 accepts only
        // the exact string "true". Unlisted types use kind 7.
        return when(type){
            // Rejects both null and empty strings.
            0-> !item.isNullOrEmpty()
            1-> f_2.p(item, TextRuleFunction(0))
            2-> f_2.p(item, TextRuleFunction(1))
            3-> f_2.p(item, TextRuleFunction(2))
            4-> f_2.p(item, TextRuleFunction(3))
            5-> f_2.p(item, TextRuleFunction(4))
            6-> f_2.p(item, TextRuleFunction(5))
            7-> item == "true"
            8-> f_2.p(item, TextRuleFunction(6))
            else -> f_2.p(item, TextRuleFunction(7))
        }
    }
}

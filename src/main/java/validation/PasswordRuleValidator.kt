package validation

import org.passay.PasswordData
import org.passay.Rule

/** One password rule (passay's) as a field validator, failing with [message]. */
class PasswordRuleValidator(private val rule: Rule, private val message: String) : AddressItem {
    override fun errorMessage(): String = message
    override fun isValid(item: String?): Boolean = rule.validate(PasswordData(item.orEmpty())).isValid
}

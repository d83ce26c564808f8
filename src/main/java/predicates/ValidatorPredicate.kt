package predicates

import validation.CurrentDateValidator
import validation.LengthValidator
import validation.RangeValidator
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The rule a length, range or date validator applies to a non-empty value; [kind] selects it and
 * [validator] holds its limit.
 */
class ValidatorPredicate(
    @JvmField val validator: Any,
    @JvmField val kind: Int
) : (String) -> Boolean {

    override fun invoke(value: String): Boolean {
        return when (kind) {
            // LengthValidator: exactly, at least, at most length characters.
            11 -> value.length == (validator as LengthValidator).length
            13 -> value.length >= (validator as LengthValidator).length
            16 -> value.length <= (validator as LengthValidator).length
            // RangeValidator: a date (as typed in the ##/##/#### mask) not after, or not before, the limit.
            12 -> parse(value, DATE_DIGITS)?.let { !it.after((validator as RangeValidator).limit as Date) } ?: false
            15 -> parse(value, DATE_DIGITS)?.let { !it.before((validator as RangeValidator).limit as Date) } ?: false
            // RangeValidator: one of the allowed lengths.
            17 -> value.length in ((validator as RangeValidator).limit as List<*>)
            // CurrentDateValidator: a date in the validator's format, not before the current month.
            14 -> {
                val current = validator as CurrentDateValidator
                val date = parse(value, current.typeDate) ?: return false
                val start = Calendar.getInstance().apply {
                    time = current.minDate
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                !date.before(start.time)
            }
            else -> false
        }
    }

    private fun parse(value: String, pattern: String): Date? {
        val format = SimpleDateFormat(pattern, Locale.US)
        format.isLenient = false
        return try {
            format.parse(value)
        } catch (e: ParseException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private companion object {
        /** The digits a ##/##/#### field holds: day, month, year. */
        const val DATE_DIGITS = "ddMMyyyy"
    }
}

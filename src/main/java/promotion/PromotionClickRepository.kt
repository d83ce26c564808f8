/*
 * Keeps the last clicked promotion in Compose state for a sliding 30 minutes. savePromotion stores
 * it with the current time. Each getActivePromotion call inside the window returns it and renews
 * that time. A missing or expired time clears both values and returns null.
 */
package promotion

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import shop.model.PromotionParams
import java.util.Calendar
import java.util.Date

class PromotionClickRepository {

    val clickTime: MutableState<Date?> = mutableStateOf(null)
    val promotion: MutableState<PromotionParams?> = mutableStateOf(null)

    fun getActivePromotion(): PromotionParams? {
        val currentClickTime = clickTime.value

        return if (currentClickTime == null) {
            promotion.value = null
            clickTime.value = null
            null
        } else {
            val calendar = Calendar.getInstance().apply { time = currentClickTime }
            calendar.add(Calendar.MINUTE, 30)
            // For example, a click at 10:00 expires after 10:30. A read at 10:20 returns the
            // promotion and moves the expiry to 10:50.
            val isAfter = Calendar.getInstance().after(calendar)

            return if (isAfter) {
                promotion.value = null
                clickTime.value = null
                null
            } else {
                clickTime.value = Date()
                promotion.value
            }
        }
    }

    fun savePromotion(promotion: PromotionParams) {
        this.promotion.value = promotion
        val date = Date()
        clickTime.value = date
    }
}

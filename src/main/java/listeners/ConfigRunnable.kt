package listeners

import app.catalog.filter.AvailabilityNotificationBody
import app.product.ui.ProductDetailViewModel
import app.result.safeApiCall
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch
import shop.model.AppError

/**
 * The end of "notify me" (kind 2): once the push token is read (or failed to be), the
 * availability notification of [productId] for [email] is sent with it, and its outcome is the
 * view model's notifyMeState.
 */
class ConfigRunnable(
    val viewModel: ProductDetailViewModel,
    val productId: String?,
    val email: String?,
    val kind: Int,
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        val token = if (task.isSuccessful) task.result else null
        viewModel.viewModelScope.launch {
            viewModel.notifyMeState.value = safeApiCall {
                val response = viewModel.repository.postAvailabilityNotification(
                    AvailabilityNotificationBody(productId.orEmpty(), email.orEmpty(), token, viewModel.customerNumber()),
                )
                if (!response.isSuccessful) throw AppError(details = response.errorBody()?.string())
                Unit
            }
        }
    }
}

/*
 * Runs one of two product-detail actions as a suspend lambda. The secondary constructor picks the
 * action by argument order: viewModel first selects MODE_FETCH_TOKEN, and productIdArg first
 * selects MODE_LOAD_PRODUCT. Load mode stores value as the pending variant and starts loadProduct.
 * Fetch mode marks notifyMeState as loading and passes the Firebase messaging token result to
 * ConfigRunnable.
 */
package app.product.ui

import com.google.firebase.messaging.FirebaseMessaging
import listeners.ConfigRunnable
import shop.model.AppResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FirebaseTokenLambda private constructor(
    private val mode: Int,
    private val viewModel: ProductDetailViewModel,
    private val productIdArg: String?,
    private val value: String?,
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: ProductDetailViewModel, productIdArg: String?, value: String?) :
        this(MODE_FETCH_TOKEN, viewModel, productIdArg, value)

    constructor(productIdArg: String?, viewModel: ProductDetailViewModel, value: String?) :
        this(MODE_LOAD_PRODUCT, viewModel, productIdArg, value)

    companion object {
        const val MODE_LOAD_PRODUCT: Int = 0
        const val MODE_FETCH_TOKEN: Int = 1
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            MODE_LOAD_PRODUCT -> {
                // Loads the product only when none has been loaded yet
                if (productIdArg != null && viewModel.getProductState().data == null) {
                    viewModel.pendingVariantId.value = value
                    // The load runs on viewModelScope rather than the scope passed to invoke, so
                    // its lifetime follows the view model.
                    viewModel.viewModelScope.launch { viewModel.loadProduct(productIdArg) }
                }
            }
            else -> {
                // Any mode other than MODE_LOAD_PRODUCT takes this path, and loading is set before
                // the token request begins.
                viewModel.notifyMeState.value = AppResult(loading = true)
                FirebaseMessaging
                    .getInstance()
                    .getToken()
                    .addOnCompleteListener(ConfigRunnable(viewModel, productIdArg, value, 2))
            }
        }
    }
}

/*
 * Shows an error snackbar from a coroutine in one of two ways, chosen by the public constructor
 * used. The two constructors differ only in argument order and set variant to 0 or 1 for invoke.
 */
package checkout

import kotlinx.coroutines.CoroutineScope
import app.snackbar.SnackbarController

class DelayedSnackbarLambda private constructor(
    val variant: Int,
    val checkoutViewModel: CheckoutViewModel,
    val cancelOrder: SnackbarController,
    val error: String?,
) : suspend (CoroutineScope) -> Unit {

    constructor(checkoutViewModel: CheckoutViewModel, cancelOrder: SnackbarController, error: String?) :
        this(0, checkoutViewModel, cancelOrder, error)

    constructor(error: String?, cancelOrder: SnackbarController, checkoutViewModel: CheckoutViewModel) :
        this(1, checkoutViewModel, cancelOrder, error)

    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 0 shows error only once the first load is over; variant 1 shows it only when it
        // is non-null and then clears the checkout step index.
        when (variant) {
            0 -> {
                if (!checkoutViewModel.isFirstLoad.value) {
                    SnackbarController.show(cancelOrder, error, null, null, 50, 30)
                }
            }
            else -> {
                if (error != null) {
                    SnackbarController.show(cancelOrder, error, null, null, 50, 30)
                    checkoutViewModel.setStepIndex(null)
                }
            }
        }
    }
}

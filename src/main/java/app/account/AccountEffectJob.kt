/*
 * Bundles four post-composition side effects into one suspend function object that takes a
 * CoroutineScope. Each public constructor fixes kind to a value from 0 to 3 and stores its
 * arguments in six untyped slots, often in a different order from its parameters. invoke switches
 * on kind and casts the slots back, so a slot's meaning depends on which constructor filled it.
 * The private primary constructor keeps kind within those four values.
 */
package app.account

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import app.checkout.CheckoutViewModel
import app.feed2.SearchResultViewModel
import app.form.FormUiState
import shop.model.AppError
import shop.model.ErrorCode
import app.model.ResultState
import app.model.SortOption
import app.snackbar.SnackbarDelegate
import kotlinx.coroutines.CoroutineScope

// kind selects which effect runs; the slots hold the values captured for that effect
internal class AccountEffectJob private constructor(
    private val kind: Int,
    private val source: Any?,
    private val delegate: Any?,
    private val text: Any?,
    private val action: Any?,
    private val otherText: Any?,
    private val extra: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 0: the slots hold the view model, snackbar, relogin message, login callback, success
     * message and success callback, in the order the branch reads them.
     */
    constructor(
        viewModel: AccountFormViewModel,
        snackbarDelegate: SnackbarDelegate,
        reloginMessage: String,
        goToLogin: () -> Unit,
        successMessage: String,
        onSuccess: () -> Unit,
    ) : this(0, viewModel, snackbarDelegate, reloginMessage, goToLogin, successMessage, onSuccess)

    /**
     * Kind 1 reorders its arguments: delegate is sortBy, text is filteredCategory, action is
     * state, otherText is query and extra is categoryId.
     */
    constructor(
        filteredCategory: String?,
        viewModel: SearchResultViewModel,
        sortBy: SortOption?,
        state: ResultState,
        query: String,
        categoryId: String,
    ) : this(1, viewModel, sortBy, filteredCategory, state, query, categoryId)

    /**
     * Kind 2: source is the possibly null error, text and otherText are the offline and prepaid
     * messages, action is the mismatch callback and extra is the checkout view model.
     */
    constructor(
        error: AppError?,
        offlinePaymentMessage: String,
        prepaidMessage: String,
        snackbarDelegate: SnackbarDelegate,
        onAmountMismatch: () -> Unit,
        checkoutViewModel: CheckoutViewModel,
    ) : this(2, error, snackbarDelegate, offlinePaymentMessage, onAmountMismatch, prepaidMessage, checkoutViewModel)

    /**
     * Kind 3: text is the back stack entry this effect belongs to, action holds the visible
     * entries and otherText holds the z-index map.
     */
    constructor(
        transition: Transition<NavBackStackEntry>,
        navController: NavHostController,
        backStackEntry: NavBackStackEntry,
        zIndices: MutableObjectFloatMap<String>,
        visibleEntries: State<List<NavBackStackEntry>>,
        composeNavigator: ComposeNavigator,
    ) : this(3, transition, navController, backStackEntry, visibleEntries, zIndices, composeNavigator)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val viewModel = source as AccountFormViewModel
                val value = viewModel.uiState.value
                val error = value.error
                val snackbarDelegate = delegate as SnackbarDelegate
                // A relogin error is checked before the generic error branch. Only the generic
                // branch resets the form state, so the relogin and success branches leave uiState
                // as it was.
                if (error?.code == ErrorCode.ReloginError) {
                    snackbarDelegate.showSuccess(text as String)
                    (action as () -> Unit).invoke()
                } else if (error != null) {
                    snackbarDelegate.showError(error.message)
                    viewModel.setState(FormUiState())
                } else if (value.result != null) {
                    snackbarDelegate.showSuccess(otherText as String)
                    (extra as () -> Unit).invoke()
                }
            }
            1 -> {
                val viewModel = source as SearchResultViewModel
                val category = text as String?
                if (!category.isNullOrEmpty()) {
                    viewModel.filteredCategory = category
                }
                val sortBy = delegate as SortOption?
                if (sortBy != null) {
                    viewModel.sortByState.value = sortBy
                }
                // The query and category products load only while the state has no result yet. A
                // blank query such as "  " is sent as null.
                if ((action as ResultState).result == null) {
                    val query = otherText as String
                    viewModel.setSearchQuery(query.ifBlank { null })
                    viewModel.loadCategoryProducts(extra as String, null)
                }
            }
            2 -> {
                val error = source as AppError?
                if (error != null) {
                    val code = error.code
                    val snackbarDelegate = delegate as SnackbarDelegate
                    // AmountDontMatch has no message of its own and falls through to
                    // error.message, then also runs the mismatch callback. Every non-null error
                    // ends with the checkout state reset.
                    val message = when (code) {
                        ErrorCode.OfflinePaymentError -> text as String
                        ErrorCode.PlaceOrderPrepaidDoesNotCoverTotal -> otherText as String
                        else -> error.message
                    }
                    snackbarDelegate.showError(message)
                    if (code == ErrorCode.AmountDontMatch) {
                        (action as () -> Unit).invoke()
                    }
                    (extra as CheckoutViewModel).setState(ResultState())
                }
            }
            else -> {
                val transition = source as Transition<NavBackStackEntry>
                val navController = delegate as NavHostController
                // Acts only once the transition has settled (current equals target) and either the
                // back stack is empty or the settled target is this effect's entry.
                if (transition.currentState == transition.targetState &&
                    (navController.currentBackStackEntry == null || transition.targetState == text as NavBackStackEntry)
                ) {
                    val visibleEntries = action as State<List<NavBackStackEntry>>
                    val composeNavigator = extra as ComposeNavigator
                    for (entry in visibleEntries.value) {
                        composeNavigator.onTransitionComplete(entry)
                    }
                    val zIndices = otherText as MutableObjectFloatMap<String>
                    // Keeps only the z-index of the settled target entry. For example, with keys a
                    // and b and target b, a is removed.
                    zIndices.removeIf { key, _ -> key != transition.targetState.id }
                }
            }
        }
    }
}

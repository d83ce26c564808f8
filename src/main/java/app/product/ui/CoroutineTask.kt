/*
 * Reacts to view-model results on the UI side, choosing one of six behaviours by an integer mode:
 * product-detail feedback, search or brand listing reloads, voucher feedback, form clearing,
 * layout-pool work, or the payment outcome. The constructor slots are untyped, and each mode casts
 * them to the types it expects. A caller must therefore fill the positions that mode reads, or a
 * ClassCastException is thrown. The run method returns Unit in every mode except 5, which returns
 * the Job of its second launch. Several branches hand the view model a fresh state or call a reset
 * after showing a snackbar.
 */
package app.product.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.payment.PaymentViewModel
import app.payment.errorMessage
import app.search.BrandProductsViewModel
import app.feed2.SearchResultViewModel
import app.snackbar.SnackbarController
import app.ui.actions.ItemCollection
import app.ui.draw.LayoutRequester
import app.ui.draw.LayoutTarget
import app.ui.list.ListController
import app.ui.pool.CoroutinePool
import app.voucher.VoucherViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shop.model.AppResult
import shop.model.ErrorCode
import shop.model.ListingSortOrder
import shop.model.Order
import shop.model.PaymentAuthStatus
import shop.model.SortOption3

/**
 * The meaning of key, value, owner, host and callback depends entirely on mode, so read the
 * matching branch before passing arguments.
 */
class CoroutineTask(
  private val mode: Int,
  private val key: Any?,
  private val value: Any?,
  private val owner: Any?,
  private val host: Any?,
  private val callback: Any?
) {

  /**
   * The scope argument is only used by mode 5; other modes use view-model scopes or run their
   * calls inline in this suspend call.
   */
  suspend fun run(scope: CoroutineScope): Any {
    when (mode) {
      0 -> {
        // Mode 0 reads the product detail state once; the snackbar texts come from key and value,
        // and callback is the action the success snackbar receives.
        val vm = owner as ProductDetailViewModel
        val state = vm.productDetailsState.value
        if (state.data != null) {
          (host as SnackbarController).showSuccess(
            key as String,
            value as String,
            callback as () -> Unit, duration = 50
          )
          // After either snackbar the state is replaced with a new AppResult, and the error path
          // does the same.
          vm.setProductState(AppResult())
        } else {
          val error = state.error
          if (error != null) {
            (host as SnackbarController).showError(error.message, duration = 50)
            vm.setProductState(AppResult())
          }
        }
      }

      // Mode 1: value is the category id, key the optional keyword, owner an optional sort order,
      // and callback the current listing result.
      1 -> {
        val id = value as String
        val vm = host as SearchResultViewModel
        val sortOrder = owner as ListingSortOrder?
        if (sortOrder != null) {
          // The sort order is applied before the data check, so it changes even when a listing
          // already exists.
          vm.selectedFilters.sortBy = sortOrder
        }
        // Loading happens only when the current result has no data.
        if ((callback as AppResult<*>).data == null) {
          val keyword = key as String?
          vm.categoryId = id
          // A non-empty keyword goes through chip selection and is remembered as lastSearch; a
          // null or empty keyword launches a load in the view-model scope instead.
          if (!keyword.isNullOrEmpty()) {
            vm.onChipSelected(keyword)
            vm.lastSearch = keyword
          } else {
            vm.viewModelScope.launch { vm.loadCategoryProducts(id, null) }
          }
          // Whichever branch ran, the category is also loaded directly inside this suspend call.
          vm.loadCategoryProducts(id, null)
        }
      }

      // Mode 2 follows the same steps as mode 1 for a brand listing, using SortOption3 and
      // setSearchQuery.
      2 -> {
        val id = value as String
        val vm = host as BrandProductsViewModel
        val sortOption = owner as SortOption3?
        if (sortOption != null) {
          vm.sortOption.value = sortOption
        }
        if ((callback as AppResult<*>).data == null) {
          val keyword = key as String?
          if (!keyword.isNullOrEmpty()) {
            vm.setSearchQuery(keyword)
            vm.lastSearch = keyword
          } else {
            vm.viewModelScope.launch { vm.loadBrandProducts(id, null) }
          }
          vm.loadBrandProducts(id, null)
        }
      }

      3 -> {
        // Mode 3: owner is the voucher result, key the success text, and value the text shown for
        // an invalid voucher.
        val vm = callback as VoucherViewModel
        val result = owner as AppResult<*>
        val error = result.error
        if (result.data != null) {
          (host as SnackbarController).showSuccess(key as String)
          vm.resetState()
        } else if (error != null) {
          (host as SnackbarController).showError(
            if (error.type == ErrorCode.AddVoucherInvalidVoucher) {
              value as String
            } else {
              error.message
            }
          )
          vm.resetState()
        }
      }

      4 -> {
        // Mode 4: on success the two fields of the ItemCollection are emptied and unfocused, the
        // key text is shown, and callback runs last.
        if ((owner as AppResult<*>).data != null) {
          val fields = value as ItemCollection
          for (entry in listOf(fields.first, fields.second)) {
            entry.setText("")
            entry.setFocused(false)
          }
          (host as SnackbarController).showSuccess(key as String)
          (callback as () -> Unit)()
        }
      }

      5 -> {
        val pool = host as CoroutinePool
        // Mode 5 starts two jobs in the given scope; neither is awaited here, and only the
        // evaluate job is returned to the caller.
        scope.launch { pool.analyzeIndices(key as LayoutTarget, value as LayoutRequester) }
        return scope.launch { pool.evaluate(callback as ListController) }
      }

      else -> {
        // Default mode handles payment: key is the Context used to build error text, value the
        // order handler, and callback the extra action run on an amount mismatch.
        val context = key as Context
        val vm = owner as PaymentViewModel
        val state = vm.paymentState.value
        val error = state.error
        if (error != null) {
          // A PayPal cancellation shows no snackbar but still reaches resetPayment below.
          if (error.type != ErrorCode.PayPalCancellation) {
            // An amount mismatch runs callback and launches vm.reset besides showing the error.
            if (error.type == ErrorCode.AmountDontMatch) {
              (host as SnackbarController).showError(errorMessage(error, context))
              (callback as () -> Unit)()
              vm.viewModelScope.launch { vm.reset() }
            } else {
              (host as SnackbarController).showError(errorMessage(error, context))
            }
          }
          vm.resetPayment()
        } else {
          // With no error the order is read again from paymentState; a null order does nothing.
          val order = vm.paymentState.value.data as Order?
          if (order != null) {
            val methods = order.paymentMethods
            // Hand the order on only when none of its payment methods failed
            if (methods.none { it.status == PaymentAuthStatus.Error }) {
              (value as (Order) -> Unit)(order)
            }
          }
        }
      }
    }
    return Unit
  }

}

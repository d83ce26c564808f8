package app.util3

import app.payment.CheckoutRepository
import items.ItemsRepository
import java.util.Date
import l.h0_2
import app.util3.e_2
import model.ApiError
import model.ApiResult
import model.Checkout
import model.CheckoutLine
import shop.model.ErrorCode
import model.LineType
import model.OrderPayload
import model.VoucherRequest
import model.VoucherValidation
import orders.OrderRepository
import q3.o_2
import q3.q_2
import app.core.l0_2
import session.SessionState
import status.StatusResult
import status.StatusTimeout
import submission.SubmitResponse
import vouchers.VoucherApi
import wn.k2_2

/**
 * The app's members of MultiDelegate (the use cases that view models hold: voucher, items, order
 * status and order submission), moved here from MultiDelegate.kt, whose other members are
 * path-parser, menu, pager, web-view, barcode and coroutine internals. Each member works on
 * [delegate] cast to the type it expects.
 */
class MultiDelegate(@JvmField var delegate: Any?) {

    constructor() : this(null)

    constructor(repository: ItemsRepository) : this(repository as Any?)

    constructor(checkoutRepository: CheckoutRepository) : this(checkoutRepository as Any?)

    constructor(orderRepository: OrderRepository) : this(orderRepository as Any?)

    suspend fun awaitStatus(key: String, until: Date): Any {
        val result = k2_2.c(dw.g_2.s(until), l1.e_2(this, key, null, 21)) as StatusResult?
        if (result != null) {
            // A null from k2_2.c is reported as StatusTimeout.
            return result
        }
        return StatusTimeout
    }

    suspend fun applyVoucher(code: String): ApiResult {
        val repository = delegate as CheckoutRepository
        val voucherApi = repository.voucherApi as VoucherApi
        val validationResult = (voucherApi.runner as l0_2).t(ur.f_2(voucherApi, code, null, 1)) as ApiResult
        val validation = validationResult.data as VoucherValidation?
        if (validation == null) {
            return ApiResult(error = validationResult.error)
        }
        // A valid voucher with zero discount or a non-positive amount is rejected before anything
        // is applied.
        if (!validation.isValid || validation.discount == 0.0f || validation.amount <= 0.0f) {
            return ApiResult(error = ApiError(ErrorCode.AddVoucherInvalidVoucher))
        }
        val request = VoucherRequest(code)
        val enabled = (repository.session as SessionState).isEnabled
        val applied = repository.execute(ur.q_2(repository, request, null, enabled, null, 0)) as ApiResult
        val error = applied.error
        if (error != null) {
            return ApiResult(error = error)
        }
        val checkout = applied.data as Checkout?
        if (checkout != null) {
            val lines = checkout.lines
            if (lines != null && !lines.isEmpty()) {
                for (line in lines) {
                    if ((line as CheckoutLine).type == LineType.VOUCHER) {
                        return validationResult
                    }
                }
            }
        }
        // A null checkout or one without a voucher line is reported as an invalid voucher.
        return ApiResult(error = ApiError(ErrorCode.AddVoucherInvalidVoucher))
    }

    suspend fun loadItems(): ApiResult {
        val result = (delegate as ItemsRepository).getItems() as ApiResult
        // A result without data is returned as is, keeping its error. Otherwise only the
        // transformed list is kept.
        val data = result.data ?: return result
        val list = b.a_2.t(data as List<*>)
        return ApiResult(data = list)
    }

    suspend fun submit(key: String, payload: OrderPayload): ApiResult {
        val block = lr.c_2(this, key, payload, null, 11)
        val result = wn.h0_2.v(eo.e_2.b, bt.o_2(block, null, 5)) as ApiResult
        val error = result.error
        val data = result.data
        // An error takes precedence over any data.
        if (error != null) {
            return ApiResult(error = error)
        }
        val response = data as SubmitResponse?
        if (response?.hasErrors == true) {
            return ApiResult(
                error = ApiError(null, null, response.errors?.joinToString(transform = o8.z1_2(10)))
            )
        }
        return ApiResult(data = Unit)
    }
}

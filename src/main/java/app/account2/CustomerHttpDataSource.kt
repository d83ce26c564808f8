package app.account2

import auth2.AuthRepository
import shop.model.AppError
import shop.model.ErrorCode

// The customer members of PipelineNode (its kind 0), moved into their own class: the rest of
// PipelineNode is camera, barcode, image-loading and card-key internals.

/**
 * The customer service and the session store it reads the signed-in customer's id from.
 */
class CustomerHttpDataSource(
    httpClient: CustomerService,
    authenticationLocalDataSource: AuthRepository,
) {
    var state: Any? = httpClient
    var delegate: Any? = authenticationLocalDataSource

    val service: CustomerService
        get() = state as CustomerService

    companion object {
        @JvmStatic
        fun requireUserId(node: CustomerHttpDataSource): String {
            val session = (node.delegate as AuthRepository).authStateFlow.value
            if (session != null) {
                val customer = session.user
                if (customer != null) {
                    val userId = customer.id
                    if (userId != null) {
                        return userId
                    }
                }
            }
            throw AppError(ErrorCode.Internal, details = "[CustomerHttpDataSource] userId is null")
        }
    }
}

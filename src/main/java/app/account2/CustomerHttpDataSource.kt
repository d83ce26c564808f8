package app.account2

import auth2.AuthRepository
import app.utils.HttpErrors
import java.io.IOException
import retrofit2.HttpException
import shop.model.AppError
import shop.model.AppResult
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

    /**
     * The signed-in customer's loyalty score as a result; a failed call is its error (the lookup of
     * a customer outside the programme answers 404: NotFound).
     */
    suspend fun getCustomerLoyaltyProgramInfo(): AppResult = try {
        AppResult(data = loadLoyaltyScore())
    } catch (e: AppError) {
        AppResult(error = e)
    } catch (e: HttpException) {
        AppResult(error = AppError(HttpErrors.fromStatusCode(e.code()), details = e.message()))
    } catch (e: IOException) {
        AppResult(error = AppError(ErrorCode.Connection, details = e.message))
    }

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

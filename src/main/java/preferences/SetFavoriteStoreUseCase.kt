package preferences

import app.account2.CustomerApi
import app.account2.UpdateFavoriteStoreRequest
import app.result.safeApiCall
import auth2.AuthRepository
import shop.model.AppError
import shop.model.AppResult

/** Makes a store the signed-in customer's favourite (missing altogether); a guest gets an error. */
class SetFavoriteStoreUseCase(
    private val customerApi: CustomerApi,
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(storeId: String): AppResult {
        val customerId = authRepository.getAuth()?.customerId ?: return AppResult(error = AppError())
        return safeApiCall { customerApi.updateFavoriteStore(customerId, UpdateFavoriteStoreRequest(storeId)) }
    }
}

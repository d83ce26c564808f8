package usecases

import app.account2.AccountRepository
import shop.model.AppResult
import shop.model.UserUpdate

/**
 * The signed-in customer's data kept up to date (written from the account and loyalty view
 * models' calls), through the account repository, which also stores the answer in the session.
 */
class UpdateUserUseCase(private val accountRepository: AccountRepository) {

    /**
     * Sends the changed data of the signed-in customer ([email] is theirs). The update takes no
     * password: [currentPassword] goes as its verification code, empty when there is none.
     */
    suspend operator fun invoke(userInfo: UserUpdate, email: String, currentPassword: String): AppResult {
        val user = accountRepository.userState.value?.takeIf { it.email == email } ?: return AppResult()
        return accountRepository.updateCustomer(user.id, userInfo, currentPassword)
    }

    /** Reads the signed-in customer again from the backend; nothing without one. */
    suspend fun updateUser(): AppResult {
        val id = accountRepository.userState.value?.id ?: return AppResult()
        return accountRepository.validateSession(id)
    }
}

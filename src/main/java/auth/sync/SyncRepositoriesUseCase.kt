package auth.sync

import shop.model.AppResult

/**
 * The "sync repositories" step AuthSyncUseCase runs after an authentication step (the code names it
 * app.analytics.AuthRepository; the DI builds it as the session customer-data use case): once a
 * session exists, each repository that keeps customer data reloads it. The result passes through.
 */
class SyncRepositoriesUseCase(private val syncs: List<suspend () -> Unit> = emptyList()) {
    suspend operator fun invoke(result: AppResult): AppResult {
        if (result.data != null) {
            syncs.forEach { it() }
        }
        return result
    }
}

package app.auth2

import dagger.internal.DelegateFactory as DelegateProvider
import auth2.AuthRepository2
import shop.model.AuthenticationTokenPair

/**
 * Holds the repository provider and, once it has been set, the repository.
 */
class RepositoryHolder(
  repositoryProvider: DelegateProvider<*>,
) {
  val repositoryProvider: DelegateProvider<*> = repositoryProvider

  /**
   * This stays null until a caller assigns it, so readers must handle null.
   */
  var repository: AuthRepository2? = null

  /**
   * The tokens for the authenticated client; the repository is taken from the provider the
   * first time.
   */
  suspend fun getAuthenticationTokens(): AuthenticationTokenPair {
    val repo = repository ?: (repositoryProvider.get() as AuthRepository2).also { repository = it }
    return repo.authenticate()
  }
}

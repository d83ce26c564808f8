package app.auth2

import app.inject.DelegateProvider
import auth2.AuthRepository2
import providers.RepositoryProvider

/**
 * Holds the repository provider and, once it has been set, the repository.
 */
class RepositoryHolder(
  repositoryProvider: RepositoryProvider,
) {
  val repositoryProvider: DelegateProvider = repositoryProvider

  /**
   * This stays null until a caller assigns it, so readers must handle null.
   */
  var repository: AuthRepository2? = null
}

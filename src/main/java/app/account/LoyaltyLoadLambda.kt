package app.account

import app.membership.MembershipStateHolder

/**
 * Loads the loyalty information from the repository.
 */
suspend fun loadLoyalty(repository: MembershipStateHolder) {
    // Any failure from refresh propagates to the caller.
    repository.refresh()
}

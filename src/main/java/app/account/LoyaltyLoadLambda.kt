package app.account

import app.membership.MembershipStateHolder

/**
 * Loads the loyalty information from the repository.
 */
suspend fun loadLoyalty(repository: MembershipStateHolder) {
    // Any failure from load propagates to the caller.
    repository.load()
}

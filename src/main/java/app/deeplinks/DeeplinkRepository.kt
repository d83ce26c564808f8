package app.deeplinks

import app.loyalty.withIoContext
import app.support.MultiHandler

// MARK: - Repository

class DeeplinkRepository(val dataSource: MultiHandler) {

    suspend fun resolveDeeplink(link: String): ListDeeplinksResponse {
        // Runs the network lookup under withIoContext, passing the link as handle.
        return withIoContext {
            dataSource.deeplinkNetwork.fetchDeeplinks(link)
        }
    }
}

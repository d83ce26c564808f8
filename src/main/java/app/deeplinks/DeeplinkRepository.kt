package app.deeplinks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// MARK: - Repository

class DeeplinkRepository(val dataSource: DeeplinkApi) {

    suspend fun resolveDeeplink(link: String): ListDeeplinksResponse {
        // Runs the network lookup on the IO dispatcher, passing the link as handle.
        return withContext(Dispatchers.IO) {
            dataSource.fetchDeeplinks(link)
        }
    }
}

package app.contact

import app.data.ApiSource
import app.loyalty.withIoContext
import shop.model.AppError
import shop.model.AppResult
import shop.model.ContactInfo

class HelpCenterRepository(private val dataSource: ApiSource) {

    private var contactInfoCache: AppResult = AppResult()

    // Serves the cached contact info once a load has returned data; failed loads are not cached.
    suspend fun loadContactMethods(): AppResult {
        if (contactInfoCache.data != null) {
            return contactInfoCache
        }
        // The CONTACT_INFO kind is what makes the ContactInfo casts below hold.
        val result = withIoContext {
            try {
                AppResult(data = HelpCenterFetcher(dataSource, HelpCenterKindOld.CONTACT_INFO).fetch())
            } catch (e: Exception) {
                AppResult(error = e as? AppError ?: AppError(details = e.message))
            }
        }
        @Suppress("UNCHECKED_CAST")
        if (result.data == null) {
            return result as AppResult
        }
        // Nothing in this class clears the cache, so contact changes are not reloaded later.
        contactInfoCache = result as AppResult
        return contactInfoCache
    }

    /** The FAQ (GET helpCenter/faq), its answers as rich text; not cached. */
    suspend fun getFaqContent(): AppResult = load(HelpCenterKindOld.FAQ)

    /** The exchanges and returns policy (GET helpCenter/returnPolicy); not cached. */
    suspend fun getExchangeAndReturnsContent(): AppResult = load(HelpCenterKindOld.EXCHANGES)

    private suspend fun load(kind: HelpCenterKindOld): AppResult = withIoContext {
        try {
            AppResult(data = HelpCenterFetcher(dataSource, kind).fetch())
        } catch (e: Exception) {
            AppResult(error = e as? AppError ?: AppError(details = e.message))
        }
    }
}

package app.ads

import ads.AdsSession
import java.util.UUID

/**
 * The ads session id that the ads source and the beacon events share. A session lasts 14 days;
 * after that a new id is made.
 */
class AdsSessionRepository(private val clock: () -> Long = System::currentTimeMillis) {

    private var session: AdsSession? = null

    @Synchronized
    fun getOrCreateSession(): String {
        val now = clock()
        val current = session
        if (current != null && current.expiresAtMillis > now) {
            return current.id
        }
        val created = AdsSession(UUID.randomUUID().toString(), now + CacheDuration.DEFAULT_TTL)
        session = created
        return created.id
    }
}

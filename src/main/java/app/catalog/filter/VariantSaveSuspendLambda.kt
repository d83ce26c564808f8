/*
 * Extension that writes a cache entry keyed by product id, locale and region, running the write
 * inside withIoContext.
 */
package app.catalog.filter

import app.graphics2.DataHolder
import app.loyalty.withIoContext

/**
 * The suppression covers casting first to DataHolder; fetchCodeChallenge's result becomes the
 * serialization version.
 */
@Suppress("USELESS_CAST")
suspend fun DataHolder.saveVariant(keyProductId: String, keyLocale: String, keyRegion: String) =
    withIoContext {
        (first as DataHolder).writeCacheAsync(
            cacheId = keyProductId,
            locale = keyLocale,
            region = keyRegion,
            serializationVersion = fetchCodeChallenge(),
        )
    }

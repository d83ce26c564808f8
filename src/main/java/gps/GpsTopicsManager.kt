/*
 * Holds a cached thread pool, created only on first use, and a shared flag that starts false.
 */
package gps

import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {
    private val TAG = GpsTopicsManager::class.java.toString()
    private val executor: ExecutorService by lazy(ThreadPoolInitializer)

    @JvmField
    val started: AtomicBoolean = AtomicBoolean(false)
}

/*
 * Supplies a new cached thread pool for lazy initialisation.
 */
package gps

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadPoolInitializer : Function0<ExecutorService> {
    override fun invoke(): ExecutorService = Executors.newCachedThreadPool()
}

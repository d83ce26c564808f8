/*
 * Computes a value at most once using double-checked locking. A volatile read serves the fast
 * path. Only while the value is unset does it take the lock, recheck, run the initializer and then
 * drop it.
 */
package util.lazyext

import java.io.Serializable
import kotlin.InitializedLazyImpl
import kotlin.Lazy
import kotlin.UNINITIALIZED_VALUE

class SynchronizedLazy<T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    @JvmField var initializer: (() -> T)? = initializer

    @Volatile @JvmField var _value: Any? = UNINITIALIZED_VALUE

    /**
     * With no lock given, the instance itself is the monitor.
     */
    @JvmField val lock: Any = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Clearing the initializer after storing the value releases whatever it
                    // captured. If the initializer throws, _value stays unset and a later read
                    // retries.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun toString(): String =
        if (_value !== UNINITIALIZED_VALUE) {
            value.toString()
        } else {
            "Lazy value not initialized yet."
        }

    /**
     * Serialization writes an already initialized lazy, so reading value here forces
     * initialization first.
     */
    private fun writeReplace(): Any = InitializedLazyImpl(value)
}

/*
 * Keeps the customer's loyalty membership as JSON in a LocalDataSource under one key and mirrors
 * it in a state flow that observers read. Construction starts a background load on the IO
 * dispatcher. Reads, saves and clears each run under one mutex, so the stored JSON and the flow
 * value change together. getMembership loads on demand while the flow is still empty and returns
 * the value only when its userId matches.
 */
package app.membership

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import shop.model.LoyaltyMembership
import app.account3.LocalDataSource

private const val MEMBERSHIP_KEY = "key:loyalty_membership"

class LoyaltyMembershipRepository(
    private val localDataSource: LocalDataSource
) {
    private val mutableMembership = MutableStateFlow<LoyaltyMembership?>(null)

    private val storageMutex = Mutex()

    val membership = mutableMembership

    init {
        CoroutineScope(Dispatchers.IO).launch {
            readMembership()
        }
    }

    suspend fun readMembership() {
        storageMutex.withLock {
            val json = localDataSource.read(MEMBERSHIP_KEY)
            mutableMembership.value =
                try {
                    // A missing key gives a null string, which Gson turns into null; malformed
                    // JSON is logged and also leaves the flow null.
                    Gson().fromJson(json as String?, TypeToken.get(LoyaltyMembership::class.java))
                } catch (ex: JsonParseException) {
                    Timber.e(ex)
                    null
                }
        }
    }

    /**
     * The stored membership of this customer (read from storage first if not read yet), or null.
     */
    suspend fun getMembership(userId: String): LoyaltyMembership? {
        if (membership.value == null) readMembership()
        // A membership stored for another userId yields null here but stays in the flow.
        return membership.value?.takeIf { it.userId == userId }
    }

    suspend fun clearMembership() {
        storageMutex.withLock {
            localDataSource.remove(MEMBERSHIP_KEY)
            mutableMembership.value = null
        }
    }

    suspend fun saveMembership(data: LoyaltyMembership) {
        storageMutex.withLock {
            localDataSource.write(MEMBERSHIP_KEY, Gson().toJson(data))
            membership.value = data
        }
    }
}

package app.membership

import com.google.gson.reflect.TypeToken
import coroutine.CoroutineLauncher
import flow.StateFlowFactory
import json.JsonParseException
import logging.AppLogger
import mapping.JsonMapper
import shop.model.LoyaltyMembership
import app.account3.LocalDataSource

private const val MEMBERSHIP_KEY = "key:loyalty_membership"

class LoyaltyMembershipRepository(
    private val localDataSource: LocalDataSource
) {
    /**
     * Holds null until the stored copy has been read.
     */
    private val mutableMembership = StateFlowFactory.create<LoyaltyMembership?>(null)

    val membership = mutableMembership

    /**
     * Loads the stored membership on construction so collectors receive it without an explicit
     * read.
     */
    init {
        CoroutineLauncher.start {
            readMembership()
        }
    }

    suspend fun readMembership() {
        val json = localDataSource.read(MEMBERSHIP_KEY)
        mutableMembership.setState(
            try {
                JsonMapper.engine.fromJson(json, TypeToken.get(LoyaltyMembership::class.java))
            } catch (ex: JsonParseException) {
                AppLogger.logError(ex)
                null
            }
        )
    }

    suspend fun clearMembership() {
        localDataSource.remove(MEMBERSHIP_KEY)
        mutableMembership.setState(null)
    }

    suspend fun saveMembership(data: LoyaltyMembership) {
        // Storage is written before state, so a failed write leaves observers on the old value.
        localDataSource.write(MEMBERSHIP_KEY, JsonMapper.engine.toJson(data))
        membership.setState(data)
    }
}

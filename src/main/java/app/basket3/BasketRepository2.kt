/*
 * Keeps one BasketInfo as JSON in LocalDataSource under a single fixed key, and loadBasket reads
 * back what saveBasket last wrote.
 */
package app.basket3

import app.account3.LocalDataSource
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import shop.model.BasketInfo
import timber.log.Timber

class BasketRepository2(
    val storage: LocalDataSource
) {

    var initialLoad = true

    suspend fun loadBasket(): BasketInfo? {
        // With no stored entry the string is null, and Gson returns null for null input, so the
        // result is no basket.
        val localString = storage.get("key:basket") as String?
        return try {
            Gson().fromJson(
                localString,
                TypeToken.get(BasketInfo::class.java)
            )
        } catch(e: JsonParseException) {
            Timber.i(e)
            null
        }
    }

    suspend fun saveBasket(data: BasketInfo) {
        val basketString = Gson().toJson(data)
        storage.put("key:basket", basketString)
    }
}

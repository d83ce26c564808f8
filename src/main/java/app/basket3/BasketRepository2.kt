package app.basket3

import app.account3.LocalDataSource
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import shop.model.BasketInfo

class BasketRepository2(
    private val localDataSource: LocalDataSource
) {

    private var initialLoad = true

    /**
     * Returns null when the stored entry is missing or cannot be parsed; other exceptions still
     * propagate.
     */
    suspend fun loadBasket(): BasketInfo? {
        val localString = localDataSource.get("key:basket") as String?
        return try {
            JsonMapper.parser.fromJson(
                localString,
                TypeToken.get(BasketInfo::class.java)
            )
        } catch(e: JsonParseException) {
            AppLogger.logger.info(e)
            null
        }
    }

    /**
     * Overwrites the single basket entry that loadBasket reads back.
     */
    suspend fun saveBasket(data: BasketInfo) {
        val basketString = JsonMapper.parser.toJson(data)
        localDataSource.put("key:basket", basketString)
    }
}

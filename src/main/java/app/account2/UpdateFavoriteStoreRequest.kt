/*
 * Request body in which Gson serializes the store id under the key c_favoriteStore.
 */
package app.account2

import com.google.gson.annotations.SerializedName as b_2

data class UpdateFavoriteStoreRequest(
    @field:b_2("c_favoriteStore") private val storeId: String
)

package app.beacon

import app.brands.ActionHandler

class ProductRequestLambda(
    private val kind: Int,
    private val repository: ActionHandler,
    private val userId: String,
    private val mode: String,
    private val baseUri: String,
) {
    /**
     * Kind 0 adds the item and returns the API result; any other kind deletes it and returns Unit.
     */
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> (repository.target as ProductListApi).addItem(
            userId,
            mode,
            AddProductToWishlistDataRequest(baseUri),
        )

        // The call's result is taken before Unit is returned, so Unit is what a resumed call hands back.
        else -> (repository.target as ProductListApi).deleteItem(userId, mode, baseUri).let { Unit }
    }
}

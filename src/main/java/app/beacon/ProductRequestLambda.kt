package app.beacon

class ProductRequestLambda(
    private val kind: Int,
    private val repository: CallbackQueue,
    private val userId: String,
    private val mode: String,
    private val baseUri: String,
) {
    /**
     * Kind 0 adds the item and returns the API result; any other kind deletes it and returns Unit.
     */
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> repository.api.addItem(
            userId,
            mode,
            AddProductToWishlistRequest(baseUri),
        )

        else -> {
            repository.api.deleteItem(userId, mode, baseUri)
            Unit
        }
    }
}

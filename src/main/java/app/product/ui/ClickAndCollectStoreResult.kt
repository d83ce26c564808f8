package app.product.ui

/** A store picked on a click-and-collect store list, handed back to the product screen. */
data class ClickAndCollectStoreResult(
    val id: String,
    val name: String,
    val available: Boolean?,
)

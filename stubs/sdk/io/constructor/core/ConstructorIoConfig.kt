// Stand-in for io.constructor.core.ConstructorIoConfig of the Constructor.io Android SDK
// (constructorio-client-android, not served by the registry): the client configuration.
package io.constructor.core

data class ConstructorIoConfig(
    val apiKey: String,
    val serviceUrl: String = "ac.cnstrc.com",
    val autocompleteResultCount: Map<String, Int> = mapOf("Search Suggestions" to 10, "Products" to 0),
    val defaultItemSection: String = "Products",
    val testCells: List<Pair<String, String>> = emptyList(),
    val segments: List<String> = emptyList(),
)

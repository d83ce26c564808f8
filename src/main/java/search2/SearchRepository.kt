package search2

import app.analytics4.ConstructorTracker

/**
 * Holds only the ConstructorTracker, which is exposed as a public val.
 */
class SearchRepository(
    val constructorService: ConstructorTracker,
)

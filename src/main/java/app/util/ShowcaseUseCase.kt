package app.util

/**
 * The name the landing page's view model gives its showcase use case: the showcase kind (22) of the R8-merged
 * app.result.TaggedDelegate, which the home's view model takes under its own name.
 */
typealias ShowcaseUseCase = app.result.TaggedDelegate

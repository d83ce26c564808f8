/*
 * Pairs a map of stream specs with the maximum supported frame rate.
 */
package app.camera.usecase

data class StreamSpecQueryResult(
    val streamSpecs: Map<Any, Any?>,
    val maxSupportedFrameRate: Int,
)

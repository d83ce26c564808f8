/*
 * Bundles the results of one use-case calculation: the app's use cases, the camera use cases split
 * into attach, keep and detach lists, optional sharing and placeholder use cases, configs, and
 * stream spec query results.
 */
package app.camera.usecase

import app.camera.streamsharing.SharedStreamUseCase
import app.util2.PlaceholderUseCase
import java.util.HashMap
import java.util.LinkedHashSet

data class CalculatedUseCaseInfo(
    val appUseCases: LinkedHashSet<Any?>,
    val cameraUseCases: ArrayList<Any?>,
    val cameraUseCasesToAttach: ArrayList<Any?>,
    val cameraUseCasesToKeep: ArrayList<Any?>,
    val cameraUseCasesToDetach: ArrayList<Any?>,
    val streamSharing: SharedStreamUseCase?,
    val placeholderForExtensions: PlaceholderUseCase?,
    val useCaseConfigs: HashMap<Any?, Any?>,
    val primaryStreamSpecResult: StreamSpecQueryResult,
    val secondaryStreamSpecResult: StreamSpecQueryResult?,
)

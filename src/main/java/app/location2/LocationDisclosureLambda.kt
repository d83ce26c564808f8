/*
 * Marks the location disclosure as answered by saving true under "locationDisclosureAnswered" in
 * the tracker's store.
 */
package app.location2

import kotlinx.coroutines.CoroutineScope

internal class LocationDisclosureLambda(
    private val viewModel:BackgroundPermissionTracker
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
         viewModel.disclosureAnswerReader.store.saveBoolean("locationDisclosureAnswered", true)
                    }
}

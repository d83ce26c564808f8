/*
 * Event wrapping a feature flags request that completed with success.
 */
package app.cards

data class FeatureFlagsRequestSuccessEvent(
    val request: FeatureFlagsRequest
)

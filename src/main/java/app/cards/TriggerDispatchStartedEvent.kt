/*
 * Event marking that a trigger dispatch began for a filter option.
 */
package app.cards

data class TriggerDispatchStartedEvent(
    val request: FilterOption
)

/*
 * Event marking that a trigger dispatch finished for a filter option.
 */
package app.cards

data class TriggerDispatchCompletedEvent(
    val request: FilterOption
)

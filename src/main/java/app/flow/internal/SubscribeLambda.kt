package app.flow.internal

import app.events.processEvents
import kotlinx.coroutines.coroutineScope

/**
 * Handles the events of [EventRelay.bus] in a child scope and returns the result.
 */
suspend fun EventRelay.subscribe(): Any? = coroutineScope {
	// Returns only after every child started here completes; a failing child cancels the others.
	processEvents(bus)
}

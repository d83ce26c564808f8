package app.cards

import com.braze.support.BrazeLogger.Priority.E
import com.braze.support.BrazeLogger.brazelog

internal class RequestEndpointDestinationParser {
    /**
     * Parse a [RequestEndpointDestination] from its name.
     * @param serialName The name of the RequestEndpointDestination to parse.
     * @return The parsed RequestEndpointDestination, or null if invalid.
     */
    public fun fromName(serialName: String): RequestEndpointDestination? {
        // valueOf is case-sensitive and matches the constant name exactly.
        try {
            return RequestEndpointDestination.valueOf(serialName)
        } catch (ex: Exception) {
            brazelog(E, ex) { "No RequestEndpointDestination found for name: $serialName" }
            return null
        }
    }
}

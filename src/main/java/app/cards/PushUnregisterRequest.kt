/*
 * Builds a retriable request to the push/unregister path appended to baseUrl. The JSON body
 * carries the push token and, when present, the user id. The dispatcher's callbacks turn each
 * outcome into an event keyed by requestId. Success publishes PushUnregisterSuccessEvent, while
 * HTTP or other failures and local rate limiting publish PushUnregisterFailureEvent with a
 * retriability flag and a status code. In the success and failure paths the base-class handler
 * runs before the event is published.
 */
package app.cards

import com.braze.requests.util.RequestTarget
import com.braze.support.BrazeLogger.Priority.W
import com.braze.support.BrazeLogger.brazelog
import org.json.JSONException
import org.json.JSONObject

/**
 * Request for the push unregister endpoint. This will unregister the user's push token from Braze.
 */
class PushUnregisterRequest(
    requestContext: RequestContext,
    baseUrl: String,
    userId: String?,
    private val pushToken: String,
    private val requestId: String
) : BrazeRequest(
    requestTarget = RequestTarget(baseUrl + "push/unregister"),
    userId = userId,
    requestContext = requestContext
) {
    override val endpoint: RequestEndpointDestination = RequestEndpointDestination.PUSH_UNREGISTER
    override val retriable: Boolean = true
    /**
     * Not exempt from local rate limiting, so onRateLimited below may run instead of a send.
     */
    override val bypassesRateLimit: Boolean = false

    override fun toJson(): JSONObject? {
        // A null base body means no body at all; a null or blank userId is left out rather than
        // sent empty.
        val json = super.toJson() ?: return null
        return try {
            if (!userId.isNullOrBlank()) {
                json.put("user_id", userId)
            }
            json.put("push_token", pushToken)
            json
        } catch (e: JSONException) {
            brazelog(W, e) { jsonErrorMessage() }
            null
        }
    }

    override fun onSuccess(apiDispatcher: ApiDispatcher, eventSink: EventSink, requestSuccess: RequestSuccess) {
        super.onSuccess(apiDispatcher, eventSink, requestSuccess)
        brazelog { successMessage() }

        val pushUnregisterSuccessEvent = PushUnregisterSuccessEvent(requestId = requestId)
        eventSink.publish(pushUnregisterSuccessEvent, PushUnregisterSuccessEvent::class.java)
    }

    override fun onFailure(apiDispatcher: ApiDispatcher, eventSink: EventSink, requestError: RequestError) {
        super.onFailure(apiDispatcher, eventSink, requestError)
        val errorResponse = requestError as? HttpRequestError
        // Non-HTTP errors leave this null. For example, 404 gives isRetriable false, while 429,
        // 503 or 0 give true, and any non-HTTP error gives false.
        val httpStatusCode = errorResponse?.response?.responseCode
        // Only HTTP errors are retriable, and only when rate limited (429), on server errors (5xx)
        // or when no valid status code is known.
        val isRetriable = errorResponse != null && (
            (httpStatusCode != null && httpStatusCode > 0) &&
                httpStatusCode != 429 &&
                httpStatusCode < 500
            ).not()

        // A null message falls back to a generic text, so listeners always receive a string.
        val errorMessage = requestError.errorMessage ?: "Failed to unregister push with Braze."
        brazelog(W) { describeFailure(errorMessage, isRetriable, httpStatusCode) }
        eventSink.publish(
            PushUnregisterFailureEvent(
                requestId = requestId,
                error = errorMessage,
                isRetriable = isRetriable,
                httpStatusCode = httpStatusCode,
            ),
            PushUnregisterFailureEvent::class.java
        )
    }

    /**
     * Reports local rate limiting as a retriable failure with no status code, under the same
     * requestId so listeners can match it.
     */
    override fun onRateLimited(apiDispatcher: ApiDispatcher, eventSink: EventSink) {
        brazelog(W) { rateLimitedMessage() }
        eventSink.publish(
            PushUnregisterFailureEvent(
                requestId = requestId,
                error = "Request was rate limited locally by the Braze SDK.",
                isRetriable = true,
                httpStatusCode = null,
            ),
            PushUnregisterFailureEvent::class.java
        )
    }

    /**
     * These builders feed log lines only, and each is called inside a brazelog lambda.
     */
    companion object {
        private fun describeFailure(
            error: String,
            isRetriable: Boolean,
            httpStatusCode: Int?,
        ): String = "PushUnregisterRequest failed. " +
            "error=$error isRetriable=$isRetriable httpStatusCode=$httpStatusCode"

        private fun rateLimitedMessage(): String =
            "PushUnregisterRequest rejected due to local rate limiting."

        private fun successMessage(): String =
            "PushUnregisterRequest executed successfully."

        private fun jsonErrorMessage(): String =
            "Experienced JSONException while creating PushUnregisterRequest. Returning null."
    }
}

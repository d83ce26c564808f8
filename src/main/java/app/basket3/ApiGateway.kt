package app.basket3

import app.core.TaggedDispatcher

/**
 * SensorUploadLambda uses only http from this gateway and never touches requestWrapper.
 */
class ApiGateway(
    val http: BasketApi,
    val requestWrapper: TaggedDispatcher
)

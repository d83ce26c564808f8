package app.brands

/**
 * The app's own role of [ActionHandler] (the rest of that file is image-loader, camera and Rx
 * internals, left out of the build): a holder of a service in target and the request wrapper in
 * payload, as the DI builds it for the brand and category repositories.
 */
class ActionHandler(var kind: Int, var target: Any?, var payload: Any?) {
    constructor(target: Any?, payload: Any?) : this(0, target, payload)
}

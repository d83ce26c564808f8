package shop.model

/** The Facebook log-in's reported state (app.facebook.FacebookLoginLambda's result): an [AppResult]. */
typealias AuthenticationBundle = AppResult

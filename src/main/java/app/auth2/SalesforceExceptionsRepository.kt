package app.auth2

/**
 * The request wrapper's second value (TaggedDispatcher kind 5) under the name the launch view
 * model gives it: the flag holder.
 */
typealias SalesforceExceptionsRepository = BooleanStateHolder

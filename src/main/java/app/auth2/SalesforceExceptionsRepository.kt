package app.auth2

/**
 * The second value of the request wrapper's error-mapper kind (TaggedDispatcher kind 5); the
 * wrapper keeps it and reads nothing from it.
 */
class SalesforceExceptionsRepository

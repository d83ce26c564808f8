package handlers

/**
 * What loyalty.FlagLambda's kind 1 builds around the Function1 its state holds; nothing else of it
 * is in the code (its constructor is the one call).
 */
class CallbackHandler(val callback: Function1<*, *>)

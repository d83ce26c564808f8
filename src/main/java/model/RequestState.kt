package model

/** A request's state under the name the shipping screen reads (its data typed by the caller): the app's [shop.model.AppResult]. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias RequestState<T> = shop.model.AppResult

package ui

import shop.model.AppResult

/** What a results load hands each state it emits to (missing; the view model's loads call it). */
typealias ResultCallback = (AppResult) -> Unit

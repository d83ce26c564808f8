/*
 * Gives four types from other packages short local names within app.ui4.
 */
package app.ui4

typealias Coordinates = uilayout.Coordinates
typealias ComposeNodeSetters = app.ui.actions.ComposeNodeSetters
typealias SimpleTopBars = storebar.SimpleTopBars
typealias PermissionCompat = permissions.PermissionCompat

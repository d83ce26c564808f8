package app.ui.components

/** The help centre's loaded state (its data a shop.model.ContactInfo) under the name HelpCenterContentLambda imports. */
typealias ExpandableState = app.scroll.UiState

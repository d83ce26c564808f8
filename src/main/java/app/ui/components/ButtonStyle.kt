package app.ui.components

/** The kit's button kinds (app/ui/buttons/AppButton.kt: Primary, Secondary, Link) under the name the screens import. */
typealias ButtonStyle = app.ui.buttons.ButtonStyle

package app.button

import app.ui.buttons.ButtonStyle

/** The kit's primary button kind (app/ui/buttons/AppButton.kt) under the name the screens import. */
val PrimaryButton: ButtonStyle = ButtonStyle.Primary

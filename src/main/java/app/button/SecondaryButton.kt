package app.button

import app.ui.buttons.ButtonStyle

/** The kit's secondary button kind (app/ui/buttons/AppButton.kt) under the name the screens import. */
val SecondaryButton: ButtonStyle = ButtonStyle.Secondary

package buttons

import app.ui.buttons.ButtonStyle

/** The kit's text button kind (app/ui/buttons/AppButton.kt) under the name the screens import. */
val ButtonStyleText: ButtonStyle = ButtonStyle.Link

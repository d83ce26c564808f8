package buttons

import app.ui.buttons.ButtonStyle

/** The kit's filled button kind (app/ui/buttons/AppButton.kt) under the name the screens import. */
val ButtonStyleFilled: ButtonStyle = ButtonStyle.Primary

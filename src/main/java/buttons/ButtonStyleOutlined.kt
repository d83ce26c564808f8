package buttons

import app.ui.buttons.ButtonStyle

/** The kit's outlined button kind (app/ui/buttons/AppButton.kt) under the name the screens import. */
val ButtonStyleOutlined: ButtonStyle = ButtonStyle.Secondary

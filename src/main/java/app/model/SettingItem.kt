package app.model

/**
 * One contact channel of the help centre (WhatsApp, e-mail or phone), null when the centre has none: the name
 * app/account/HelpCenterContentLambda.kt gives shop.model.ContactMethod (the lowered drawing's rows take the same).
 */
typealias SettingItem = shop.model.ContactMethod?

package gi.uiHelpers

/**
 * The base of the badge tints of app.badge (DefaultTint, CompletedTint, WarningTint, ...): stateless
 * singletons that the badge composables map to their colours.
 */
abstract class PrimitiveDecoder

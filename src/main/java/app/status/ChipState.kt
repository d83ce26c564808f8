package app.status

/** State of a filter chip; a DISABLED chip drops its clicks (see [ChipClickAction]). */
enum class ChipState {
    DEFAULT,
    SELECTED,
    DISABLED
}

/*
 * Click handler that runs onClick unless the chip state is DISABLED.
 */
package app.status

class ChipClickAction(val st: ChipState, val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        if (st != ChipState.DISABLED) {
            onClick()
        }
    }
}

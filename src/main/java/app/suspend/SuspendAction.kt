/*
 * A path-move action that can also run suspending work given a focus state and an address view
 * model.
 */
package app.suspend

import app.ui.actions.AddressViewModel
import app.ui.actions.FocusState
import app.ui.actions.PathMoveAbs

public interface SuspendAction : PathMoveAbs {
    public suspend fun process(focusState: FocusState, addressViewModel: AddressViewModel)
}

/*
 * Holds one Compose snapshot state, null at first, that compares written values with equals, so a
 * write of an equal value is not treated as a change.
 */
package auth2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class SessionHolder {
    public final MutableState state;

    public SessionHolder() {
        this.state = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}

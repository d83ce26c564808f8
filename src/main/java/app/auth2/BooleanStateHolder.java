/*
 * Holds one Compose snapshot boolean, starting false; writing an equal value counts as no change.
 */
package app.auth2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class BooleanStateHolder {
    public final MutableState flag = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
}

/*
 * Parcelable base that carries a parent superState. EMPTY_STATE stands for "no parent state" on
 * the way in and null stands for it inside, and the Parcel constructor turns a null read back into
 * EMPTY_STATE.
 */
package app.ui.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcels.AttestationObject;

public abstract class BaseSavedState implements Parcelable {
    public static final AuthEvent EMPTY_STATE = new AuthEvent();
    public static final Creator<BaseSavedState> CREATOR = new AttestationObject(6);
    public final Parcelable superState;

    public BaseSavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
    }

    public BaseSavedState(Parcelable superState) {
        // Callers must pass EMPTY_STATE, not null, when there is no parent state.
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        if (superState == EMPTY_STATE) {
            superState = null;
        }
        this.superState = superState;
    }

    public BaseSavedState(Parcel source, ClassLoader loader) {
        Parcelable parcelable = source.readParcelable(loader);
        // A null read from the parcel becomes EMPTY_STATE, so this field is never null after
        // unparceling.
        this.superState = parcelable == null ? EMPTY_STATE : parcelable;
    }
}

/*
 * Parcelable result holding status and result codes, a pending intent, extras, a body and a
 * version code, written as numbered fields; CREATOR is a ParcelCreator built with 20.
 */
package proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.a_2;

import androidx.annotation.NonNull;

import fido.parcel.ParcelCreator;
import safeparcel.AbstractSafeParcelable;

public final class ProxyResult extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ProxyResult> CREATOR = new ParcelCreator(20);
    public final int versionCode;
    public final int statusCode;
    public final int resultCode;
    public final Bundle extras;
    public final byte[] body;
    public final PendingIntent pendingIntent;

    public ProxyResult(int versionCode,
                       int statusCode,
                       PendingIntent pendingIntent,
                       int resultCode,
                       Bundle extras,
                       byte[] body) {
        super(0);
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resultCode = resultCode;
        this.extras = extras;
        this.body = body;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here goes to the last call, bracketing the field writes: 1
        // statusCode, 2 pendingIntent, 3 resultCode, 4 extras, 5 body, 1000 versionCode, which is
        // not the constructor's argument order.
        int m = a_2.K(parcel, 20293);

        a_2.J(parcel, 1, 4);
        parcel.writeInt(this.statusCode);

        // The caller's flags are passed on only for the pending intent.
        a_2.D(parcel, 2, this.pendingIntent, flags, false);

        a_2.J(parcel, 3, 4);
        parcel.writeInt(this.resultCode);

        a_2.v(parcel, 4, this.extras, false);

        a_2.w(parcel, 5, this.body, false);

        a_2.J(parcel, 1000, 4);
        parcel.writeInt(this.versionCode);
        a_2.L(parcel, m);
    }
}

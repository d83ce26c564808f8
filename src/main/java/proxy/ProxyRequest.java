/*
 * Parcelable request holding a url, method, timeout, body, extras and version code, written as
 * numbered fields; CREATOR is a ParcelCreator built with 19.
 */
package proxy;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.a_2;

import androidx.annotation.NonNull;

import fido.parcel.ParcelCreator;
import safeparcel.AbstractSafeParcelable;

public final class ProxyRequest extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ProxyRequest> CREATOR = new ParcelCreator(19);

    public final int versionCode;
    public final String url;
    public final int method;
    public final long timeout;
    public final byte[] body;
    public final Bundle extras;

    public ProxyRequest(int versionCode,
                        String url,
                        int method,
                        long timeout,
                        byte[] body,
                        Bundle extras) {
        super(0);
        this.versionCode = versionCode;
        this.url = url;
        this.method = method;
        this.timeout = timeout;
        this.body = body;
        this.extras = extras;
    }

    @Override
    public final String toString() {
        int i = this.method;
        // Only url and method appear in the string form; body and extras are left out.
        return "ProxyRequest[ url: " + this.url + ", method: " + i + " ]";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is passed to the last call, so the two bracket all field writes;
        // fields go out as 1 url, 2 method, 3 timeout, 4 body, 5 extras and 1000 versionCode.
        int m = a_2.K(parcel, 20293);

        a_2.E(parcel, 1, this.url, false);

        // The sizes 4 and 8 given before the int and long writes match the bytes writeInt and
        // writeLong produce.
        a_2.J(parcel, 2, 4);
        parcel.writeInt(this.method);

        a_2.J(parcel, 3, 8);
        parcel.writeLong(this.timeout);

        a_2.w(parcel, 4, this.body, false);

        a_2.v(parcel, 5, this.extras, false);

        a_2.J(parcel, 1000, 4);
        parcel.writeInt(this.versionCode);
        a_2.L(parcel, m);
    }

}

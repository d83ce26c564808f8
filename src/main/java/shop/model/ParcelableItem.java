/*
 * Abstract Android Parcelable base that keeps the PaymentMethod passed at construction in a public
 * final field.
 */
package shop.model;

import android.os.Parcelable;

public abstract class ParcelableItem implements Parcelable {

    public final PaymentMethod action;

    public ParcelableItem(PaymentMethod action) {
        this.action = action;
    }
}

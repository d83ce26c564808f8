/*
 * Wraps a Function1 callback and an Address into a no-argument action that passes the address to
 * the callback when invoked. Ids 0 to 2 call the callback even when address is null. Id 3, set
 * only by the two-argument constructor, skips the call when address is null.
 */
package address.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shop.model.Address;

public final class ValueCallbackAction implements Function0 {
    // Selects which variant of the callback this action performs.
    public final int id;
    public final Function1 callback;
    public final Address address;

    public ValueCallbackAction(Function1 callback, Address address, int id) {
        this.id = id;
        this.callback = callback;
        this.address = address;
    }

    @Override
    public final Object invoke() {
        // Ids 0, 1 and 2 behave the same way.
        switch (this.id) {
            case 0:
                this.callback.invoke(this.address);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.address);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.address);
                return Unit.INSTANCE;
            default:
                // Copies the field into a local before the null check, and the call uses that
                // checked local.
                Address address = this.address;
                if (address != null) {
                    this.callback.invoke(address);
                }
                return Unit.INSTANCE;
        }
    }

    public ValueCallbackAction(Address address, Function1 callback) {
        this.id = 3;
        this.address = address;
        this.callback = callback;
    }
}

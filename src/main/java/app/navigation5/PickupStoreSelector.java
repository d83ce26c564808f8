/*
 * Callback that hands a picked store back to the previous screen. With id 0 it writes the store's
 * id and name under the pickupFilter keys and then pops the back stack; any other id only pops.
 */
package app.navigation5;

import app.helpers.IntentUtils2;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shop.model.PricedItem;

public final class PickupStoreSelector implements Function1 {
    public final NavController $navigator;
    public final int $r8$classId;

    public PickupStoreSelector(NavController appNavigator, int i) {
        this.$r8$classId = i;
        this.$navigator = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                PricedItem pricedItem = (PricedItem) obj;
                // A null item skips the writes, so the screen still closes but no store values are
                // stored.
                if (pricedItem != null) {
                    NavController appNavigator = this.$navigator;
                    IntentUtils2.addInt(appNavigator, "pickupFilterStoreId", pricedItem.getId());
                    IntentUtils2.addInt(appNavigator, "pickupFilterStoreName", pricedItem.getName());
                }
                // Runs whether or not an item was given.
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
            default:
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
        }
    }
}

/*
 * Shares one capture of a list, a Function1 and a modifier among three list composables picked by
 * kind: 0 CreditCardListDialog, 1 KitProductList, and 2 or any other value QuicklinksRow. All
 * three receive the same arguments in the same order.
 */
package app.account;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.home.HomeSections;
import app.modifier.Modifier3;
import app.product.ui.ProductSections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 onSelect;
    public final Modifier3 modifier;

    /**
     * kind is the second int parameter and the first is discarded, so swapping the two ints still
     * compiles but selects a different composable.
     */
    public ListContentLambda(int unused1, int kind, Modifier3 modifier, List items, Function1 onSelect) {
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        // Computed once before the switch, because every branch passes the same
        // updateChangedFlags(1). No captured flags exist to merge in.
        int changedFlags = ComposeUtils.updateChangedFlags(1);
        switch (kind) {
            case 0:
                AccountComposables.CreditCardListDialog(items, onSelect, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                ProductSections.KitProductList(items, onSelect, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                HomeSections.QuicklinksRow(items, onSelect, modifier, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Unboxes a Boolean argument and passes it to StoresViewModel.updateSearchSource, together with
 * the two captured strings and the list. It returns Unit.
 */
package app.shop.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductSelectionAction implements Function1 {
    public final int variant;
    public final StoresViewModel viewModel;
    public final String firstText;
    public final String secondText;
    public final List items;

    public ProductSelectionAction(StoresViewModel storesViewModel, String str, String str2, List list, int i) {
        this.variant = i;
        this.viewModel = storesViewModel;
        this.firstText = str;
        this.secondText = str2;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches make the same call, so the variant number does not change the behaviour.
        switch (variant) {
            case 0: {
                // The argument must be a Boolean. A null throws NullPointerException and any other
                // type throws ClassCastException.
                boolean isGranted = ((Boolean) obj).booleanValue();
                StoresViewModel storesViewModel = viewModel;
                // Only the flag comes from the caller. The texts and list are the values captured
                // at construction.
                storesViewModel.updateSearchSource(isGranted, firstText, secondText, items);
                return Unit.INSTANCE;
            }
            default: {
                boolean isGranted2 = ((Boolean) obj).booleanValue();
                StoresViewModel storesViewModel2 = viewModel;
                storesViewModel2.updateSearchSource(isGranted2, firstText, secondText, items);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Runs one of two no-argument actions on a CheckoutViewModel, picked by kind.
 */
package checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import shop.model.AppResult;

public final class ViewModelAction implements Function0<Object> {
    public final int kind;
    public final CheckoutViewModel viewModel;

    public ViewModelAction(CheckoutViewModel viewModel,int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 clears the holder's state to null and returns Unit.INSTANCE.
                this.viewModel.holder.mutableState.setValue(null);
                break;
            default:
                // Other kinds return the loading value of the current click-and-collect result
                // instead of Unit.
                return ((AppResult) this.viewModel.clickCollectState.getValue()).loading;
        }
        return Unit.INSTANCE;
    }
}

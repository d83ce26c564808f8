/*
 * Reads an id from a CheckoutViewModel and hands it to a one-argument callback when invoked with
 * no arguments. Kind chooses which state is read and whether the view model's loaded field is set.
 */
package checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shop.model.Address;
import shop.model.AppResult;
import shop.model.Basket;

public final class ValueForwarder implements Function0<Object> {
    public final int kind;
    public final CheckoutViewModel viewModel;
    public final Function1 callback;

    public ValueForwarder(CheckoutViewModel viewModel,Function1 function1,int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
        this.callback = function1;
    }

    @Override
    public Object invoke() {

        switch (kind) {
            // Kind 0 passes null while isFirstLoad is true, and otherwise the id of the checkout
            // result's Address, or null when there is no data; then it sets loaded. A null
            // isFirstLoad would throw when unboxed.
            case 0:
                Boolean booleanValue = (Boolean) viewModel.isFirstLoad.getValue();
                String checkoutResultState = null;
                if (!booleanValue) {
                    Address data = (Address) viewModel.getCheckoutResultState().data;
                    checkoutResultState = data != null ? data.id : null;
                }
                callback.invoke(checkoutResultState);
                viewModel.loaded = true;
                return Unit.INSTANCE;
            // Kind 1 does the same with isRequired and basketState2, and also always sets loaded
            // to true.
            case 1:
                boolean booleanValue2 = ((Boolean)this.viewModel.isRequired.getValue()).booleanValue();
                String selectedPayment = null;

                if (!booleanValue2) {
                    Address data2 = (Address)((AppResult)this.viewModel.basketState2.getValue()).data;
                    if (data2 != null) selectedPayment = data2.id;
                }
                this.callback.invoke(selectedPayment);
                (this.viewModel).loaded = true;
                return Unit.INSTANCE;
            // Any other kind reads the selected option as a Basket and calls back only for a
            // non-null basketId, leaving loaded unchanged.
            default:
                Basket basket = (Basket) viewModel.getSelectedOption();
                String it = null;
                if (basket != null) it = basket.basketId;
                if (it != null) {
                    String it2 = it;
                    callback.invoke(it2);
                }
                return Unit.INSTANCE;
        }
    }
}

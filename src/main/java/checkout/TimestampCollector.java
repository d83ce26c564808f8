package checkout;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.z0_2;

import wn.h0_2;

import flow.j_2;

import shop.model.AppResult;
import shop.model.Basket;

public final class TimestampCollector implements j_2 {
    public final int kind;
    public final BasketViewModel2 session;

    public TimestampCollector(BasketViewModel2 session,int kind) {
        super();
        this.kind = kind;
        this.session = session;
    }

    @Override
    public Object emit(Object o, Continuation continuation) {
        // Both kinds store a copy of the result with loading set to false, then stamp
        // pendingUpdateId with the current epoch milliseconds. Only the default kind also passes a
        // new StateUpdater to h0_2.q.
        switch (kind) {
            case 0:
                AppResult it = (AppResult)o;
                Basket basket = it != null ? (Basket)it.data : null;
                String error = it != null ? it.error : null;
                // A null emission does not fail; it stores a result whose basket and error are
                // both null.
                AppResult result = new AppResult(basket, error, false, 4);
                BasketViewModel2 viewModel = this.session;
                viewModel.setBasketState(result);
                viewModel.pendingUpdateId = Long.valueOf((new Date()).getTime());
                return Unit.INSTANCE;
            default:
                AppResult it2 = (AppResult)o;
                Basket basket2 = it2 != null ? (Basket)it2.data : null;
                String error2 = it2 != null ? it2.error : null;
                AppResult result2 = new AppResult(basket2, error2, false, 4);
                BasketViewModel2 viewModel2 = this.session;
                viewModel2.setBasketState(result2);
                viewModel2.pendingUpdateId = Long.valueOf((new Date()).getTime());
                h0_2.q(z0_2.j(viewModel2), null, null, new StateUpdater(viewModel2, null, 0), 3);
                return Unit.INSTANCE;
        }
    }
}

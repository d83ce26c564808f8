package checkout;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import shop.model.AppError;
import shop.model.AppResult;
import shop.model.Basket;

public final class TimestampCollector implements FlowCollector<Object> {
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
        // pendingUpdateId with the current epoch milliseconds. The default kind also started a
        // StateUpdater.
        switch (kind) {
            case 0:
                AppResult it = (AppResult)o;
                Basket basket = it != null ? (Basket)it.getData() : null;
                AppError error = it != null ? it.getError() : null;
                // A null emission does not fail; it stores a result whose basket and error are
                // both null.
                AppResult result = new AppResult(basket, error, false);
                BasketViewModel2 viewModel = this.session;
                viewModel.updateBasketState(result);
                viewModel.setPendingUpdateId(Long.valueOf((new Date()).getTime()));
                return Unit.INSTANCE;
            default:
                AppResult it2 = (AppResult)o;
                Basket basket2 = it2 != null ? (Basket)it2.getData() : null;
                AppError error2 = it2 != null ? it2.getError() : null;
                AppResult result2 = new AppResult(basket2, error2, false);
                BasketViewModel2 viewModel2 = this.session;
                viewModel2.updateBasketState(result2);
                viewModel2.setPendingUpdateId(Long.valueOf((new Date()).getTime()));
                // The StateUpdater launched here (over ActionCallback, in no file) is out of the build: see README.
                return Unit.INSTANCE;
        }
    }
}

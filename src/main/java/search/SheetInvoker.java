/*
 * Kotlin two-argument function that holds every argument of
 * ShowcaseComposables.ProductListSection, from the title and item list through the AppResult
 * actions, callbacks, store and dismissible flag. invoke casts its first argument to q2.q_2 and
 * requires the second to be a non-null Integer. It then calls ProductListSection with the stored
 * values, that composer and flags from q2.c_2.t(1), and returns Unit.
 */
package search;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.model.AppResult;

public final class SheetInvoker implements Function2 {
    public final String title;
    public final List items;
    public final AppResult primaryAction;
    public final AppResult secondaryAction;
    public final Function2 onSelectFirst;
    public final Function2 onSelectSecond;
    public final Function1 onResult;
    public final d3.s_2 store;
    public final boolean dismissible;
    public final Function1 onShow;
    public final Function1 onHide;
    public final Function1 onError;
    public final Function1 onDone;
    public final Function0 onClose;

    public SheetInvoker(
        String title,
        List items,
        AppResult primaryAction,
        AppResult secondaryAction,
        Function2 onSelectFirst,
        Function2 onSelectSecond,
        Function1 onResult,
        d3.s_2 store,
        boolean dismissible,
        Function1 onShow,
        Function1 onHide,
        Function1 onError,
        Function1 onDone,
        Function0 onClose,
        int flags
    ) {
        this.title = title;
        this.items = items;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.onSelectFirst = onSelectFirst;
        this.onSelectSecond = onSelectSecond;
        this.onResult = onResult;
        this.store = store;
        this.dismissible = dismissible;
        this.onShow = onShow;
        this.onHide = onHide;
        this.onError = onError;
        this.onDone = onDone;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The composer cast fails with ClassCastException for any other type. On the next line a
        // null changedObject throws NullPointerException from getClass.
        q2.q_2 composer = (q2.q_2) composerObject;
        ((Integer) changedObject).getClass();
        // The flag value is recomputed from q2.c_2.t(1) on every call, independent of
        // changedObject.
        int changedFlags = q2.c_2.t(1);
        ShowcaseComposables.ProductListSection(
            this.title,
            this.items,
            this.primaryAction,
            this.secondaryAction,
            this.onSelectFirst,
            this.onSelectSecond,
            this.onResult,
            this.store,
            this.dismissible,
            this.onShow,
            this.onHide,
            this.onError,
            this.onDone,
            this.onClose,
            composer,
            changedFlags
        );
        // Returning Unit.INSTANCE satisfies Function2 for a call made only for its effect.
        return Unit.INSTANCE;
    }
}

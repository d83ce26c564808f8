/*
 * Kotlin two-argument function that captures the arguments of ShowcaseComposables.SearchScreen and
 * replays them when invoked with a composer and a changed value. The constructor copies fifteen
 * values into final fields. invoke forwards them, together with the composer, and returns Unit.
 * The same instance can be invoked repeatedly with identical captured inputs.
 */
package search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.model.SortOption3;

public final class ActionInvoker implements Function2 {
    public final String title;
    public final String description;
    public final Function0 onConfirm;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final Function1 onItemClick;
    public final Function0 onReset;
    public final FilterState state;
    public final Function0 onRetry;
    public final Function1 onValue;
    public final d3.s_2 store;
    public final SearchViewModel2 controller;
    public final SortOption3 presenter;

    public ActionInvoker(
        String title,
        String description,
        Function0 onConfirm,
        Function1 onSelect,
        Function1 onChange,
        Function0 onCancel,
        Function0 onDismiss,
        Function1 onItemClick,
        Function0 onReset,
        FilterState state,
        Function0 onRetry,
        Function1 onValue,
        d3.s_2 store,
        SearchViewModel2 controller,
        SortOption3 presenter,
        int flags
    ) {
        this.title = title;
        this.description = description;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.onItemClick = onItemClick;
        this.onReset = onReset;
        this.state = state;
        this.onRetry = onRetry;
        this.onValue = onValue;
        this.store = store;
        this.controller = controller;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The composer is cast to q2.q_2. The next line casts changedObject to Integer, and
        // getClass throws NullPointerException if it is null; its value is not used further.
        q2.q_2 composer = (q2.q_2) composerObject;
        ((Integer) changedObject).getClass();
        // The flags handed to SearchScreen are always q2.c_2.t(1), computed afresh on each call
        // and not taken from changedObject.
        int changedFlags = q2.c_2.t(1);

        ShowcaseComposables.SearchScreen(
            this.title,
            this.description,
            this.onConfirm,
            this.onSelect, 
            this.onChange, 
            this.onCancel,
            this.onDismiss, 
            this.onItemClick, 
            this.onReset, 
            this.state,
            this.onRetry, 
            this.onValue, 
            this.store,
            this.controller,
            this.presenter,
            composer,
            changedFlags
        );

        // Unit.INSTANCE is the Kotlin result of a function that returns nothing meaningful.
        return Unit.INSTANCE;
    }
}

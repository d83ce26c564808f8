/*
 * Defers one of three composables as a two-argument function run with a Composer. Each constructor
 * sets an id and spreads its arguments over the shared untyped fields primary, secondary,
 * tertiary, firstExtra and secondExtra, plus a flag, action, modifier and changed int. invoke
 * casts those fields back according to the id, so the slot a value lands in differs between
 * constructors. The changed int is a mask for ids 0 and 2, but a plain argument for id 1.
 */
package app.reviews.ui;

import app.checkout2.PaymentComposables;
import app.compose.ComposeUtils;
import app.compose.Composer;
import app.composable.ComposableLambda;
import app.coroutines2.ProductInfo;
import app.coroutines3.ListComposables;
import app.coroutines3.ListItemModel;
import app.image.ImageState;
import app.resources.ResourceRef;
import app.ui.Modifier3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.model.AppResult;
import shop.model.SortOption;

public final class ScreenOpenLambda implements Function2 {
    // Selects which composable call this lambda performs.
    public final int id;
    /**
     * Holds the query String (id 0), the text String (id 1) or a ListItemModel (id 2).
     */
    public final Object primary;
    /**
     * A changed mask for ids 0 and 2; for id 1, a value passed to SecurityCodeField.
     */
    public final int changed;
    /**
     * Holds a SortOption (id 0), an AppResult (id 1) or a ResourceRef (id 2).
     */
    public final Object secondary;
    /**
     * Holds a Function0 (id 0), a code String (id 1) or a ComposableLambda (id 2).
     */
    public final Object tertiary;
    public final Object firstExtra;
    public final boolean flag;
    public final Object secondExtra;
    public final Function0 action;
    public final Modifier3 modifier;

    /**
     * Fixes id 1. The trailing int is not stored, and changed here is the field's data argument.
     */
    public ScreenOpenLambda(String text, int changed, AppResult appResult, String code, boolean flag, Function1 firstHandler, Function1 secondHandler, Function0 action, Modifier3 modifier, int ignoredChanged) {
        this.id = 1;
        this.primary = text;
        this.changed = changed;
        this.secondary = appResult;
        this.tertiary = code;
        this.flag = flag;
        this.firstExtra = firstHandler;
        this.secondExtra = secondHandler;
        this.action = action;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Each branch casts the untyped fields in the slot order its constructor used. Mixing ids
        // with the wrong constructor throws ClassCastException.
        switch (this.id) {
            case 0: {
                SortOption sortOption = (SortOption) this.secondary;
                String query = (String) this.primary;
                Function1 firstHandler = (Function1) this.firstExtra;
                Function1 secondHandler = (Function1) this.secondExtra;
                Function0 secondAction = (Function0) this.tertiary;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Sets the lowest bit of the stored mask, so 6 becomes 7.
                int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
                ReviewComposablesKt.searchBar(sortOption, query, this.flag, firstHandler, this.action, secondHandler, secondAction, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) this.primary;
                AppResult appResult = (AppResult) this.secondary;
                String code = (String) this.tertiary;
                Function1 firstHandler = (Function1) this.firstExtra;
                Function1 secondHandler = (Function1) this.secondExtra;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Builds flags from 1 because changed is passed to SecurityCodeField as data just
                // below.
                int flags = ComposeUtils.updateChangedFlags(1);
                PaymentComposables.SecurityCodeField(text, this.changed, appResult, code, this.flag, firstHandler, secondHandler, this.action, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                ResourceRef resourceRef = (ResourceRef) this.secondary;
                ListItemModel listItemModel = (ListItemModel) this.primary;
                ProductInfo productInfo = (ProductInfo) this.firstExtra;
                ImageState imageState = (ImageState) this.secondExtra;
                ComposableLambda composableLambda = (ComposableLambda) this.tertiary;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
                ListComposables.ListItemCard(this.action, this.modifier, this.flag, resourceRef, listItemModel, productInfo, imageState, composableLambda, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes id 0. The query goes in primary and the sort option in secondary, and the second
     * action is kept in tertiary.
     */
    public ScreenOpenLambda(SortOption sortOption, String query, boolean flag, Function1 firstHandler, Function0 action, Function1 secondHandler, Function0 secondAction, Modifier3 modifier, int changed) {
        this.id = 0;
        this.secondary = sortOption;
        this.primary = query;
        this.flag = flag;
        this.firstExtra = firstHandler;
        this.action = action;
        this.secondExtra = secondHandler;
        this.tertiary = secondAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Fixes id 2. ProductInfo and ImageState share the extra slots that hold handlers for the
     * other ids.
     */
    public ScreenOpenLambda(Function0 action, Modifier3 modifier, boolean flag, ResourceRef resourceRef, ListItemModel listItemModel, ProductInfo productInfo, ImageState imageState, ComposableLambda composableLambda, int changed) {
        this.id = 2;
        this.action = action;
        this.modifier = modifier;
        this.flag = flag;
        this.secondary = resourceRef;
        this.primary = listItemModel;
        this.firstExtra = productInfo;
        this.secondExtra = imageState;
        this.tertiary = composableLambda;
        this.changed = changed;
    }
}

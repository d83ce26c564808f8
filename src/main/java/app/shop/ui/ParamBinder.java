/*
 * Acts as a composable call taking a composer and an int. It stores up to four arguments plus the
 * caller's changed flags. invoke casts the fields to the types that the variant's composable
 * expects and calls it. Fields do not follow the parameter order: variant 4 keeps the query in
 * third, and variant 3 keeps the filter content in first. The six-argument constructor accepts any
 * variant, so its caller must supply objects that match that case's casts, or invoke throws
 * ClassCastException.
 */
package app.shop.ui;

import java.util.List;

import app.compose.ComposeUtils;
import app.coroutines3.BasketComposables;
import app.coroutines3.BasketModel;
import app.coroutines3.PaymentRequest;
import app.coroutines3.Product;
import app.coroutines3.ViewCoordinator;
import app.order.compose.OrderScreensKt;
import app.ui.components.FavoriteComposables;
import app.ui5.UiHelpers;
import app.ui3.SessionCloser;
import app.util2.SheetController;

import filter.FilterScopeContent;

import modifier.Modifier3;

import catalog.ProductCatalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import filtersheet.FilterComposables;

// Forwards a stored set of arguments to the composable chosen by variant.
public final class ParamBinder implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The caller's changed flags. Most cases OR them with 1 before passing them through
     * updateChangedFlags.
     */
    public final int changed;

    /**
     * Sets variant 2, which renders FavoriteContent with these four values in this order.
     */
    public ParamBinder(ProductCatalog productCatalog, y2.b_2 content, ViewCoordinator viewCoordinator, y2.b_2 bottomContent, int i) {
        this.variant = 2;
        this.first = productCatalog;
        this.second = content;
        this.third = viewCoordinator;
        this.fourth = bottomContent;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0: {
                List stores = (List) this.first;
                Function1 onStoreSelected = (Function1) this.second;
                Function1 onStoreShown = (Function1) this.third;
                Modifier3 modifier = (Modifier3) this.fourth;
                // The composer is the first invoke argument.
                q2.q_2 $composer = (q2.q_2) obj;
                ((Number) obj2).intValue();
                // Adding bit 1 keeps the lowest flag bit set whatever the caller passed. For
                // example, changed 6 becomes 7 before the update.
                StoreScreens.StoreList(stores, onStoreSelected, onStoreShown, modifier, $composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                BasketModel uiState = (BasketModel) this.first;
                Product product = (Product) this.second;
                PaymentRequest screen = (PaymentRequest) this.third;
                y2.b_2 content = (y2.b_2) this.fourth;
                q2.q_2 $composer = (q2.q_2) obj;
                ((Number) obj2).intValue();
                // The basket variant uses the same flag handling as case 0.
                BasketComposables.BasketContent(uiState, product, screen, content, $composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                ProductCatalog uiState2 = (ProductCatalog) this.first;
                y2.b_2 content2 = (y2.b_2) this.second;
                ViewCoordinator screen2 = (ViewCoordinator) this.third;
                y2.b_2 content3 = (y2.b_2) this.fourth;
                q2.q_2 $composer = (q2.q_2) obj;
                ((Number) obj2).intValue();
                FavoriteComposables.FavoriteContent(uiState2, content2, screen2, content3, $composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Function1 onApply = (Function1) this.second;
                Modifier3 modifier3 = (Modifier3) this.fourth;
                // Filter content comes from first and the sheet controller from third, matching
                // the constructor at the bottom of the class.
                FilterScopeContent filterContent = (FilterScopeContent) this.first;
                SheetController sheetController = (SheetController) this.third;
                q2.q_2 $composer = (q2.q_2) obj;
                ((Number) obj2).intValue();
                FilterComposables.FilterSheet(onApply, modifier3, filterContent, sheetController, $composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                // The query is read from third, where the variant 4 constructor puts it.
                String query = (String) this.third;
                List suggestions = (List) this.first;
                Function1 onSuggestionClick = (Function1) this.second;
                Modifier3 modifier3 = (Modifier3) this.fourth;
                q2.q_2 $composer2 = (q2.q_2) obj;
                ((Number) obj2).intValue();
                UiHelpers.TypedTextSuggestions(query, suggestions, onSuggestionClick, modifier3, $composer2, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                y2.b_2 lambda = (y2.b_2) this.first;
                SessionCloser sessionCloser = (SessionCloser) this.second;
                q2.q_2 $composer3 = (q2.q_2) obj;
                ((Number) obj2).intValue();
                // This case runs updateChangedFlags on the raw value first and then ORs in 1. With
                // changed 6, that is updateChangedFlags(6) | 1, not updateChangedFlags(7).
                int $changed = ComposeUtils.updateChangedFlags(this.changed) | 1;
                // The third and fourth fields are passed to the lambda uncast, so their types are
                // whatever that lambda accepts.
                lambda.a(sessionCloser, this.third, this.fourth, $composer3, $changed);
                return Unit.INSTANCE;
            }
            // Default covers every variant outside 0–5. It expects a String address and two
            // Function0 callbacks.
            default: {
                String selectedStoreAddress = (String) this.first;
                Function0 onChangeAddress = (Function0) this.second;
                Function0 onDownload = (Function0) this.third;
                Modifier3 modifier4 = (Modifier3) this.fourth;
                q2.q_2 $composer4 = (q2.q_2) obj;
                ((Number) obj2).intValue();
                OrderScreensKt.InvoiceSection(selectedStoreAddress, onChangeAddress, onDownload, modifier4, $composer4, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * i is the changed flags and i2 the variant, the reverse of their usual order elsewhere in the
     * file.
     */
    public ParamBinder(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changed = i;
    }

    /**
     * Sets variant 4 and puts suggestions in first and the query in third, matching case 4's
     * reads.
     */
    public ParamBinder(String query, List suggestions, Function1 onSuggestionClick, Modifier3 modifier3, int i) {
        this.variant = 4;
        this.third = query;
        this.first = suggestions;
        this.second = onSuggestionClick;
        this.fourth = modifier3;
        this.changed = i;
    }

    /**
     * Sets variant 3, with filter content in first and the sheet controller in third, to match
     * case 3.
     */
    public ParamBinder(Function1 onApply, Modifier3 modifier3, FilterScopeContent filterContent, SheetController sheetController, int i) {
        this.variant = 3;
        this.second = onApply;
        this.fourth = modifier3;
        this.first = filterContent;
        this.third = sheetController;
        this.changed = i;
    }
}

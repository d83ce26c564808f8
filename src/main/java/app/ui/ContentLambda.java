/*
 * Packs any of many composable calls into a two-argument function. Each constructor records a
 * branch number, up to two captured objects and an int. invoke, called with a Composer and a
 * changed value, casts the captured objects to the types that branch needs and forwards them with
 * the composer. Most branches send the stored int, with its lowest bit set, through
 * updateChangedFlags as the callee's changed argument; a few pass it as an ordinary argument and
 * build the changed value from 1 instead. Every branch returns Unit, and the final branch composes
 * a row of tabs directly, remembering one click callback per tab.
 */
package app.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.product.ui.DeferredAction;
import app.reviews.ui.IntegerCallbackAction;
import app.cards.HeaderCards;
import app.composable.ComposableLambda;
import app.compose.ComposeHelpers;
import app.compose.Composer;
import app.compose.ComposerEmpty;
import app.compose.ComposerImpl;
import app.compose.ProvidedValue;
import app.coroutines3.ProgressComposables;
import app.coroutines3.StyleProvider;
import app.filter.FilterPanels;
import app.filter.FilterSheetKt;
import app.filter.ValueRange;
import app.host.NavigationHost;
import app.lazygrid.GridItemProvider;
import app.lazylayout.LazyItemProvider;
import app.lazylist.ListItemProvider;
import app.modifier.Modifier;
import app.options.OptionContent;
import app.checkout3.PaymentFormState;
import app.payment.CreditCardFormKt;
import app.product.price.ProductPriceLabel;
import app.ui.text2.AnnotatedTextRenderer;
import app.snackbar.SnackbarHelper;
import app.staggeredgrid.StaggeredItemProvider;
import app.storehours.ui.StoreOpeningHoursKt;
import app.tab.TabItemKt;
import app.text.Alignment;
import app.text.AnnotatedText;
import timeline.TimePeriod;
import app.widgets.UiHelpers;

import shop.model.BasketItem;
import shop.model.ClickAndCollectStore;
import shop.model.Installment;
import shop.model.Paragraph;
import shop.model.SearchFilterRange;

public final class ContentLambda implements Function2 {
    /**
     * Selects the branch in invoke; values 0 to 21 have their own case, and any other value, such
     * as 22, takes the tab-row default.
     */
    public final int index;
    /**
     * Usually the caller's changed bits, forwarded with the lowest bit set; in cases 5, 11, 17, 19
     * and 20 and in the default branch it is a plain int argument instead.
     */
    public final int flags;
    /**
     * The types of firstArg and secondArg depend on index, and invoke casts them without checks,
     * so a mismatch fails with ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Always builds the tab row: the list of labels, the selected position i and the selection
     * callback.
     */
    public ContentLambda(int i, List list, Function1 function1) {
        this.index = 22;
        this.secondArg = list;
        this.flags = i;
        this.firstArg = function1;
    }

    /**
     * Lets the caller choose any index, so the two objects must match the types that case reads.
     */
    public ContentLambda(Object first, Object second, int i, int index) {
        this.index = index;
        this.firstArg = first;
        this.secondArg = second;
        this.flags = i;
    }

    /**
     * The string goes into secondArg and the annotated text into firstArg, which is the order case
     * 6 reads them.
     */
    public ContentLambda(String str, AnnotatedText annotatedText, int i) {
        this.index = 6;
        this.secondArg = str;
        this.firstArg = annotatedText;
        this.flags = i;
    }

    /**
     * Index 10: the element list and the lambda that case 10 passes to buildAnnotatedText.
     */
    public ContentLambda(List list, ComposableLambda composableLambda, int i) {
        this.index = 10;
        this.secondArg = list;
        this.firstArg = composableLambda;
        this.flags = i;
    }

    /**
     * Index 3: the click callback goes first and the content second.
     */
    public ContentLambda(Function0 function0, ComposableLambda composableLambda, int i) {
        this.index = 3;
        this.firstArg = function0;
        this.secondArg = composableLambda;
        this.flags = i;
    }

    /**
     * Index 5: i is stored as the chip's first argument, not as changed bits.
     */
    public ContentLambda(int i, DeferredAction deferredAction, Modifier modifier, int mask) {
        this.index = 5;
        this.flags = i;
        this.firstArg = deferredAction;
        this.secondArg = modifier;
    }

    /**
     * Index 11: i becomes the last argument of snackbarHost.
     */
    public ContentLambda(ProgressComposables progressComposables, Modifier modifier, int mask, int i) {
        this.index = 11;
        this.firstArg = progressComposables;
        this.secondArg = modifier;
        this.flags = i;
    }

    /**
     * For item providers: cases 17, 19 and 20 pass i as the first argument of Item and obj as the
     * second.
     */
    public ContentLambda(LazyItemProvider itemProvider, int i, Object obj, int mask, int index) {
        this.index = index;
        this.firstArg = itemProvider;
        this.flags = i;
        this.secondArg = obj;
    }

    /**
     * $changed must be an Integer; most branches only cast it, and only the default branch reads
     * its bits.
     */
    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.index) {
            case 0: {
                AnnotatedText text = (AnnotatedText) this.firstArg;
                List segments = (List) this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).intValue();
                // flags | 1 sets the lowest bit before updateChangedFlags, so for flags 4 the call
                // gets updateChangedFlags(5).
                SegmentRenderer.renderSegments(text, segments, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            // Like case 0, cases 1 to 4, 6 to 10, 12 to 16 and 18 cast the two captured objects
            // and forward flags | 1 through updateChangedFlags.
            case 1: {
                NavigationHost host = (NavigationHost) this.firstArg;
                ComposableLambda content = (ComposableLambda) this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                KeyCodes.renderHost(host, content, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                PaymentFormState formState = (PaymentFormState) this.firstArg;
                Modifier modifier = (Modifier) this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                CreditCardFormKt.SecurityCodeField(formState, modifier, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Function0 onClick = (Function0) this.firstArg;
                ComposableLambda content = (ComposableLambda) this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                UiHelpers.ClickableContainer(onClick, content, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                SearchFilterRange range = (SearchFilterRange) this.firstArg;
                ValueRange bounds = (ValueRange) this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).intValue();
                FilterPanels.PriceRangeRow(range, bounds, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                DeferredAction onClick = (DeferredAction) this.firstArg;
                Modifier modifier = (Modifier) this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                int t = ComposeHelpers.updateChangedFlags(1);
                // flags is the chip's first argument here, so the changed value comes from 1
                // alone.
                FilterSheetKt.StoreFilterChip(this.flags, onClick, modifier, composer, t);
                return Unit.INSTANCE;
            }
            case 6: {
                String header = (String) this.secondArg;
                AnnotatedText body = (AnnotatedText) this.firstArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                HeaderCards.HeaderCard(header, body, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                OptionContent optionContent = (OptionContent) this.firstArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).intValue();
                int t2 = ComposeHelpers.updateChangedFlags(this.flags | 1);
                // secondArg is passed through untyped as the render argument.
                optionContent.render(this.secondArg, composer, t2);
                return Unit.INSTANCE;
            }
            case 8: {
                ClickAndCollectStore store = (ClickAndCollectStore) this.firstArg;
                Modifier modifier = (Modifier) this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                StoreOpeningHoursKt.StoreOpeningHours(store, modifier, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                Paragraph paragraph = (Paragraph) this.firstArg;
                Modifier modifier = (Modifier) this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                AnnotatedTextRenderer.renderPlainItem(paragraph, modifier, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                List elements = (List) this.secondArg;
                ComposableLambda dsl = (ComposableLambda) this.firstArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                AnnotatedTextRenderer.buildAnnotatedText(elements, dsl, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                ProgressComposables host = (ProgressComposables) this.firstArg;
                Modifier modifier = (Modifier) this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                // The stored int goes last, and the changed value again comes from 1.
                SnackbarHelper.snackbarHost(host, modifier, composer, ComposeHelpers.updateChangedFlags(1), this.flags);
                return Unit.INSTANCE;
            }
            case 12: {
                Installment price = (Installment) this.firstArg;
                Modifier modifier = (Modifier) this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                com.bumptech.glide.e_2.b(price, modifier, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                Alignment verticalArrangement = (Alignment) this.firstArg;
                ComposableLambda content = (ComposableLambda) this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                StyleProvider.provide(verticalArrangement, content, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                BasketItem item = (BasketItem) this.firstArg;
                Modifier modifier = (Modifier) this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                ProductPriceLabel.showPrice(item, modifier, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                ProvidedValue element = (ProvidedValue) this.firstArg;
                Function2 content = (Function2) this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).intValue();
                // Provides a single value around content; case 16 does the same with an array of
                // values.
                ComposeHelpers.provideValue(element, content, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                ProvidedValue[] values = (ProvidedValue[]) this.firstArg;
                Function2 content = (Function2) this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).intValue();
                ComposeHelpers.provideValues(values, content, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                ListItemProvider listItemProvider = (ListItemProvider) this.firstArg;
                Object obj = this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                int t3 = ComposeHelpers.updateChangedFlags(1);
                // flags is the item position and secondArg the other Item argument; cases 19 and
                // 20 follow the same pattern for grid and staggered providers.
                listItemProvider.Item(this.flags, obj, composer, t3);
                return Unit.INSTANCE;
            }
            case 18: {
                TimePeriod period = (TimePeriod) this.firstArg;
                Modifier modifier = (Modifier) this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                androidx.datastore.preferences.protobuf.r1_2.e(period, modifier, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                GridItemProvider gridItemProvider = (GridItemProvider) this.firstArg;
                Object obj = this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                int t4 = ComposeHelpers.updateChangedFlags(1);
                gridItemProvider.Item(this.flags, obj, composer, t4);
                return Unit.INSTANCE;
            }
            case 20: {
                StaggeredItemProvider staggeredItemProvider = (StaggeredItemProvider) this.firstArg;
                Object obj = this.secondArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                int t5 = ComposeHelpers.updateChangedFlags(1);
                staggeredItemProvider.Item(this.flags, obj, composer, t5);
                return Unit.INSTANCE;
            }
            case 21: {
                ComposableLambda content = (ComposableLambda) this.firstArg;
                Composer composer = (Composer) $composer;
                ((Integer) $changed).intValue();
                // Unlike the other cases, the lowest bit is set after updateChangedFlags, so the
                // result always has it.
                int i = ComposeHelpers.updateChangedFlags(this.flags) | 1;
                // secondArg is forwarded untyped as the first argument of call.
                content.call(this.secondArg, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                // One tab per label; the tab at position flags is the selected one.
                Iterable menu = (List) this.secondArg;
                Function1 onSelect = (Function1) this.firstArg;
                Composer composer = (Composer) $composer;
                int $dirty = (Integer) $changed;
                // Both values come from the low two bits: $dirty 2 gives false and a stableBit of
                // 0, while $dirty 3 gives true and 1.
                boolean changedBits = ($dirty & 3) != 2;
                int stableBit = $dirty & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When shouldExecute returns false, skipToGroupEnd runs instead and no tabs are
                // emitted in this pass.
                if (composerImpl.shouldExecute(stableBit, changedBits)) {
                    int index = 0;
                    for (Object item : menu) {
                        int nextIndex = index + 1;
                        // The int counter wraps negative after Integer.MAX_VALUE items, and
                        // throwIndexOverflow then raises the overflow.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        String label = (String) item;
                        boolean selected = index == this.flags;
                        // The single | runs both change checks every time instead of stopping at
                        // the first true one.
                        boolean invalid = composerImpl.changed(onSelect) | composerImpl.changedInt(index);
                        Object value = composerImpl.rememberedValue();
                        // A new callback is built only when onSelect or index changed or nothing
                        // is cached yet; otherwise each tab reuses its cached one.
                        if (invalid || value == ComposerEmpty.EMPTY) {
                            // Built from onSelect and this tab's index.
                            value = new IntegerCallbackAction(onSelect, index, 2);
                            composerImpl.updateRememberedValue(value);
                        }
                        // Each tab gets its label, the cached callback and whether its position
                        // equals flags.
                        TabItemKt.TabItem(0, null, label, (Function0) value, composerImpl, selected);
                        index = nextIndex;
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Renders one entry of items at a given index, as a Function4 over an item scope, an index, a
 * composer and change flags. It derives a dirty value from the incoming flags. When composerImpl.R
 * accepts it, the code builds or reuses the callbacks it needs and hands the item plus the
 * captured fields to HomeSectionsKt.renderSlot, followed by ComposeUtilities.ItemDivider. The
 * expanded flag decides whether onExpandChange and onSelectItem are passed directly or replaced by
 * CallbackPairLambda wrappers around onConfirm and onDismiss. Otherwise composerImpl.U() is called
 * and nothing is rendered.
 */
package app.product.ui;

import java.util.List;
import java.util.Map;

import app.home.HomeSectionsKt;
import app.ui.common.ComposeUtilities;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import shop.model.AppResult;
import shop.model.ComponentItem;

public final class ScreenContentLambda implements Function4 {
    public final Function0 onConfirm;
    public final Function1 onDismiss;
    public final boolean expanded;
    public final Function1 onExpandChange;
    public final Function1 onSelectItem;
    public final Function1 onClose;
    public final AppResult scrollState;
    public final Function1 modifier;
    public final Map overlays;
    public final List items;
    public final Function1 onScroll;
    public final Function1 onDrag;
    public final Function1 onDragEnd;
    public final Function0 onReset;
    public final Function1 onAnchor;
    public final Function1 onFocus;
    public final Function1 onBlur;
    public final Function3 contentOne;
    public final Function3 contentTwo;

    public ScreenContentLambda(List items, boolean expanded, Function1 onExpandChange, Function1 onDismiss, Function0 onConfirm, Function1 onSelectItem, Function1 onClose, AppResult scrollState, Function1 modifier, Map overlays, Function1 onDrag, Function1 onDragEnd, Function0 onReset, Function1 onAnchor, Function1 onFocus, Function1 onBlur, Function3 contentOne, Function3 contentTwo, Function1 onScroll) {
        this.items = items;
        this.expanded = expanded;
        this.onExpandChange = onExpandChange;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onSelectItem = onSelectItem;
        this.onClose = onClose;
        this.scrollState = scrollState;
        this.modifier = modifier;
        this.overlays = overlays;
        this.onDrag = onDrag;
        this.onDragEnd = onDragEnd;
        this.onReset = onReset;
        this.onAnchor = onAnchor;
        this.onFocus = onFocus;
        this.onBlur = onBlur;
        this.contentOne = contentOne;
        this.contentTwo = contentTwo;
        this.onScroll = onScroll;
    }

        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
            t1.b_2 itemScope = (t1.b_2) obj;
            // obj2 must be a Number. Its int value indexes items, so it must lie between 0 and
            // items.size() - 1.
            int index = ((Number) obj2).intValue();
            q2.q_2 composer = (q2.q_2) obj3;
            int changed = ((Number) obj4).intValue();
            int dirty;
            // Bits under mask 6 are filled in only when the caller left them clear: f(itemScope)
            // true adds 4, false adds 2. Bits under mask 48 follow the same rule, with d(index)
            // adding 32 or 16. For example, changed 0 with f true and d false gives dirty 4 | 16 =
            // 20.
            if ((changed & 6) == 0) {
                dirty = (((q2.u_2) composer).f(itemScope) ? 4 : 2) | changed;
            } else {
                dirty = changed;
            }
            if ((changed & 48) == 0) {
                dirty |= ((q2.u_2) composer).d(index) ? 32 : 16;
            }
            q2.u_2 composerImpl = (q2.u_2) composer;
            // 147 keeps bits 0, 1, 4 and 7. The second argument is false only when bits 1, 4 and 7
            // are set and bit 0 is clear, as in dirty 146 or 402. Dirty 20 gives 20 & 147 = 16, so
            // it is true.
            if (composerImpl.R(dirty & 1, (dirty & 147) != 146)) {
                ComponentItem item = (ComponentItem) this.items.get(index);
                // Each a0 call in this block is paired with a p(false) on the same path. This one
                // is closed at the end of the block, just before the else.
                composerImpl.a0(-1046561011);
                kotlin.collections.q_2 firstCollection = kotlin.collections.w_2.c();
                kotlin.collections.q_2 secondCollection = kotlin.collections.w_2.c();
                q2.f1_2 empty = q2.p_2.a;
                Function1 expandChange;
                if (this.expanded) {
                    composerImpl.a0(-1419178619);
                    composerImpl.p(false);
                    expandChange = this.onExpandChange;
                } else {
                    composerImpl.a0(-1044793237);
                    // The non-short-circuit | makes f run on both onDismiss and onConfirm every
                    // time. The wrapper is rebuilt and passed to l0 when either call returns true
                    // or O() returns the q2.p_2.a sentinel; otherwise the object O() returned is
                    // used.
                    boolean invalid = composerImpl.f(this.onDismiss) | composerImpl.f(this.onConfirm);
                    Object remembered = composerImpl.O();
                    if (invalid || remembered == empty) {
                        // This is the kind-0 wrapper. The selectItem branch below builds the same
                        // class with kind 1 and the same two callbacks.
                        remembered = new CallbackPairLambda(0, this.onConfirm, this.onDismiss);
                        composerImpl.l0(remembered);
                    }
                    expandChange = (Function1) remembered;
                    composerImpl.p(false);
                }
                Function1 selectItem;
                if (this.expanded) {
                    composerImpl.a0(-1419167478);
                    composerImpl.p(false);
                    selectItem = this.onSelectItem;
                } else {
                    composerImpl.a0(-1044443061);
                    boolean invalid = composerImpl.f(this.onDismiss) | composerImpl.f(this.onConfirm);
                    Object remembered = composerImpl.O();
                    if (invalid || remembered == empty) {
                        remembered = new CallbackPairLambda(1, this.onConfirm, this.onDismiss);
                        composerImpl.l0(remembered);
                    }
                    selectItem = (Function1) remembered;
                    composerImpl.p(false);
                }
                // Each NoOpFunction1 constant is passed to l0 only when O() returns the sentinel;
                // otherwise the value O() returns is used as is.
                Object first = composerImpl.O();
                if (first == empty) {
                    first = NoOpFunction1.NOOP_ONE;
                    composerImpl.l0(first);
                }
                Function1 noOpOne = (Function1) first;
                Object second = composerImpl.O();
                if (second == empty) {
                    second = NoOpFunction1.NOOP_TWO;
                    composerImpl.l0(second);
                }
                Function1 noOpTwo = (Function1) second;
                Object third = composerImpl.O();
                if (third == empty) {
                    third = NoOpFunction1.NOOP_THREE;
                    composerImpl.l0(third);
                }
                Function1 noOpThree = (Function1) third;
                // The predicate wrapper depends on expanded and onScroll, so a true result from
                // g(expanded) or f(onScroll) rebuilds it.
                boolean invalidFilter = composerImpl.g(this.expanded) | composerImpl.f(this.onScroll);
                Object filter = composerImpl.O();
                if (invalidFilter || filter == empty) {
                    filter = new FilteredPredicateLambda(this.onScroll, this.expanded);
                    composerImpl.l0(filter);
                }
                Function1 filterPredicate = (Function1) filter;
                // Besides item, every argument comes from fields, the values built above, or
                // literals that are the same for every index.
                HomeSectionsKt.renderSlot(item, this.onClose, this.scrollState, this.modifier, this.overlays, firstCollection, secondCollection, this.onDrag, this.onDragEnd, this.onReset, this.onAnchor, this.onFocus, this.onBlur, this.contentOne, this.contentTwo, this.onDrag, noOpOne, noOpTwo, noOpThree, null, null, true, false, filterPredicate, expandChange, selectItem, composerImpl, 1769472, 114819072, 48, 5767168);
                // A divider follows each rendered item, the last one included.
                ComposeUtilities.ItemDivider(48, 1, null, composerImpl, true);
                composerImpl.p(false);
            } else {
                // Reached when R returns false. No element is read from items on this path, so
                // index is not checked here.
                composerImpl.U();
            }
            return Unit.INSTANCE;
        }
    }

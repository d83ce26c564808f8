/*
 * Stores three objects and an int under a caseId so one Function2 class can re-run any of
 * twenty-two branches, each ending in a single call and returning Unit. Constructors either fix
 * caseId themselves or take it from the caller. Invoke casts flag, obj1 and obj2 back to the types
 * that branch expects, so a caseId paired with the wrong objects fails with ClassCastException.
 * The Integer argument is unboxed but not used; only the Composer and opt shape the flags.
 */
package app.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.cards.CardComposables;
import app.cards.CardData;
import app.compose.ComposeUtils;
import app.compose.Composer;
import app.compose.MutableState;
import app.compose.RuntimeValue;
import app.containers.ContainerComposables;
import app.details.DetailComposables;
import app.dialogs.DialogComposables;
import app.dialogs.DialogDefaults;
import app.forms.FormModel;
import app.host.ContainerStyle;
import app.items.ItemEntry;
import app.labels.LabelComposables;
import app.lambda.ComposableLambda;
import app.lazy.LazyComposables;
import app.lazy.LazyItemProvider;
import app.lazy.LazyScope;
import app.coroutines3.ListComposables;
import app.maps.MapWrapper;
import app.material.BarComposables;
import app.material.BarState;
import app.material.ItemStyle;
import app.material.SurfaceComposables;
import app.modifier.ContentAlignment;
import app.modifier.Modifier3;
import app.notices.NoticeComposables;
import app.panels.PanelComposables;
import app.panels.PanelOptions;
import app.resources.TextResource;
import app.rows.RowComposables;
import app.scrolling.ScrollComposables;
import app.scrolling.ScrollModel;
import app.sheets.SheetConfig;
import app.sheets.SheetState;
import app.styling.StyleComposables;
import app.toggles.ToggleComposables;
import shop.model.EntryModel;
import shop.model.FilterModel;
import shop.model.ListSection;

/**
 * Recomposes one of several composables, chosen by caseId, with the captured arguments.
 */
public final class RecomposeAction implements Function2 {
    public final int caseId;
    /**
     * Holds each branch's first captured argument; case 6 is the only branch that casts it to
     * Boolean.
     */
    public final Object flag;
    /**
     * Most branches OR 1 into opt before updateChangedFlags; cases 3, 13, 17 and 19 pass opt as an
     * ordinary argument instead, and the default branch ORs 1 into the result.
     */
    public final int opt;
    public final Object obj1;
    public final Object obj2;

    /**
     * Fixes caseId to 3, where opt is handed straight to the card call as a plain argument.
     */
    public RecomposeAction(CardData flag, int opt, ItemEntry obj1, Modifier3 obj2, int i) {
        caseId = 3;
        this.flag = flag;
        this.opt = opt;
        this.obj1 = obj1;
        this.obj2 = obj2;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer ctx = (Composer) arg1;
        ((Integer) arg2).intValue();
        final int opt = this.opt;
        // Each branch returns right after its call, so none falls through; caseId values below 0
        // or above 20 reach the default branch.
        switch (caseId) {
            // Case 0 calls render on the captured KeyedContent itself, with the key array and
            // block as its arguments.
            case 0: {
                final KeyedContent content = (KeyedContent) flag;
                final Object[] keys = (Object[]) obj1;
                final Function1 block = (Function1) obj2;
                content.render(keys, block, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            // obj1 is passed on uncast, so only flag and obj2 are type-checked in this branch.
            case 1: {
                final MapWrapper map = (MapWrapper) flag;
                final ComposableLambda content = (ComposableLambda) obj2;
                map.display(obj1, content, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            // Common pattern, also used by cases 5, 7, 9 to 12, 14 to 16 and 18: cast flag, obj1
            // and obj2, pass them in that order with the composer, and build flags from opt | 1;
            // opt 6 becomes 7 and opt 7 stays 7.
            case 2: {
                final ItemEntry entry = (ItemEntry) flag;
                final Function0 onClick = (Function0) obj1;
                final Modifier3 modifier = (Modifier3) obj2;
                RowComposables.entryRow(entry, onClick, modifier, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            // Flags come from 1 alone here, and opt travels as the second plain argument of the
            // card call.
            case 3: {
                final CardData card = (CardData) flag;
                final ItemEntry entry = (ItemEntry) obj1;
                final Modifier3 modifier = (Modifier3) obj2;
                final int changed = ComposeUtils.updateChangedFlags(1);
                CardComposables.card(card, opt, entry, modifier, ctx, changed);
                return Unit.INSTANCE;
            }
            // Cases 4 and 6 read the modifier from obj1 and the callback from obj2, the layout
            // made by the Function1 constructor, yet pass them callback first.
            case 4: {
                final FormModel form = (FormModel) flag;
                final Function1 onChange = (Function1) obj2;
                final Modifier3 modifier = (Modifier3) obj1;
                CardComposables.editableCard(form, onChange, modifier, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                final List items = (List) flag;
                final ListSection section = (ListSection) obj1;
                final Modifier3 modifier = (Modifier3) obj2;
                ListComposables.itemList(items, section, modifier, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                final Boolean checked = (Boolean) flag;
                final Function1 onChange = (Function1) obj2;
                final Modifier3 modifier = (Modifier3) obj1;
                ToggleComposables.toggleRow(checked, onChange, modifier, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                final SheetState sheetState = (SheetState) flag;
                final SheetConfig config = (SheetConfig) obj1;
                final Function0 onDismiss = (Function0) obj2;
                DialogComposables.sheet(sheetState, config, onDismiss, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                final Modifier3 modifier = (Modifier3) flag;
                final RuntimeValue value = (RuntimeValue) obj1;
                final ComposableLambda defaultContent = DialogDefaults.defaultContent;
                final ComposableLambda content = (ComposableLambda) obj2;
                com.bumptech.glide.d_2.d(modifier, value, content, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                final String first = (String) flag;
                final String second = (String) obj1;
                final Modifier3 modifier = (Modifier3) obj2;
                LabelComposables.labelPair(first, second, modifier, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                final FilterModel filter = (FilterModel) flag;
                final PanelOptions options = (PanelOptions) obj1;
                final Modifier3 modifier = (Modifier3) obj2;
                PanelComposables.panel(filter, options, modifier, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                final EntryModel entry = (EntryModel) flag;
                final TextResource text = (TextResource) obj1;
                final Modifier3 modifier = (Modifier3) obj2;
                DetailComposables.detail(entry, text, modifier, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                final ContainerStyle style = (ContainerStyle) flag;
                final ContentAlignment alignment = (ContentAlignment) obj1;
                final ComposableLambda content = (ComposableLambda) obj2;
                ContainerComposables.container(style, alignment, content, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            // Flags come from 1, and opt is appended after them as a separate last argument.
            case 13: {
                final Modifier3 modifier = (Modifier3) flag;
                final ScrollModel model = (ScrollModel) obj1;
                final Function1 content = (Function1) obj2;
                ScrollComposables.scrollList(modifier, model, content, ctx, ComposeUtils.updateChangedFlags(1), opt);
                return Unit.INSTANCE;
            }
            case 14: {
                final ScrollModel model = (ScrollModel) flag;
                final Modifier3 modifier = (Modifier3) obj1;
                final ComposableLambda content = (ComposableLambda) obj2;
                ScrollComposables.scrollBox(model, modifier, content, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                final ComposableLambda header = (ComposableLambda) flag;
                final Modifier3 modifier = (Modifier3) obj1;
                final ComposableLambda content = (ComposableLambda) obj2;
                SurfaceComposables.surface(header, modifier, content, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                final BarState barState = (BarState) flag;
                final Modifier3 modifier = (Modifier3) obj1;
                final Function3 content = (Function3) obj2;
                BarComposables.bar(barState, modifier, content, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            // The notice call takes opt and the flags first and the objects in the order modifier,
            // text, resource; the flags come from the fixed value 385 whatever opt holds.
            case 17: {
                final String text = (String) flag;
                final Modifier3 modifier = (Modifier3) obj1;
                final TextResource resource = (TextResource) obj2;
                final int changed = ComposeUtils.updateChangedFlags(385);
                NoticeComposables.notice(opt, changed, modifier, text, resource, ctx);
                return Unit.INSTANCE;
            }
            case 18: {
                final ItemStyle style = (ItemStyle) flag;
                final MutableState state = (MutableState) obj1;
                final ComposableLambda content = (ComposableLambda) obj2;
                StyleComposables.styled(style, state, content, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            // obj1 and obj2 go through uncast with opt between them, the order the LazyScope
            // constructor stores them in.
            case 19: {
                final LazyScope scope = (LazyScope) flag;
                final int changed = ComposeUtils.updateChangedFlags(1);
                LazyComposables.keyedItem(scope, this.obj1, opt, this.obj2, ctx, changed);
                return Unit.INSTANCE;
            }
            // Like case 1, obj1 is passed uncast to the provider's itemContent.
            case 20: {
                final LazyItemProvider provider = (LazyItemProvider) flag;
                final ComposableLambda content = (ComposableLambda) obj2;
                provider.itemContent(obj1, content, ctx, ComposeUtils.updateChangedFlags(opt | 1));
                return Unit.INSTANCE;
            }
            // Here 1 is ORed into the result of updateChangedFlags(opt) rather than into opt, so
            // bit 0 of what the lambda receives is always set, whatever the conversion returns.
            default: {
                final ComposableLambda lambda = (ComposableLambda) flag;
                lambda.call(obj1, obj2, ctx, ComposeUtils.updateChangedFlags(opt) | 1);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes caseId to 13; here opt is the fifth parameter, whereas the general constructor takes
     * opt fourth and caseId fifth.
     */
    public RecomposeAction(Modifier3 flag, ScrollModel obj1, Function1 obj2, int i, int opt) {
        caseId = 13;
        this.flag = flag;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.opt = opt;
    }

    /**
     * Fixes caseId to 8 with the modifier, value and content that branch casts back.
     */
    public RecomposeAction(Modifier3 flag, RuntimeValue obj1, ComposableLambda obj2, int opt) {
        this.caseId = 8;
        ComposableLambda defaultContent = DialogDefaults.defaultContent;
        this.flag = flag;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.opt = opt;
    }

    /**
     * The caller picks caseId and must supply objects matching that branch's casts; nothing is
     * checked until invoke runs.
     */
    public RecomposeAction(Object flag, Object obj1, Object obj2, int opt, int caseId) {
        this.caseId = caseId;
        this.flag = flag;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.opt = opt;
    }

    /**
     * Chosen over the Object constructor whenever the second argument is statically a Function1
     * and the third a Modifier3. It stores them swapped, Function1 in obj2 and Modifier3 in obj1,
     * the slots cases 4 and 6 read.
     */
    public RecomposeAction(Object flag, Function1 obj2, Modifier3 obj1, int opt, int caseId) {
        this.caseId = caseId;
        this.flag = flag;
        this.obj2 = obj2;
        this.obj1 = obj1;
        this.opt = opt;
    }

    /**
     * Fixes caseId to 17 for the notice branch.
     */
    public RecomposeAction(String flag, Modifier3 obj1, TextResource obj2, int opt, int i) {
        caseId = 17;
        this.flag = flag;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.opt = opt;
    }

    /**
     * Fixes caseId to 18, whose branch passes these three objects in the same order.
     */
    public RecomposeAction(ItemStyle flag, MutableState obj1, ComposableLambda obj2, int opt) {
        caseId = 18;
        this.flag = flag;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.opt = opt;
    }

    /**
     * Fixes caseId to 19; opt is the third parameter, between the two uncast objects.
     */
    public RecomposeAction(LazyScope flag, Object obj1, int opt, Object obj2, int i) {
        caseId = 19;
        this.flag = flag;
        this.obj1 = obj1;
        this.opt = opt;
        this.obj2 = obj2;
    }
}

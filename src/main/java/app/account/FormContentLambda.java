/*
 * Four unrelated composable calls share one capture class, chosen by the kind each constructor
 * sets: 0 password form fields, 1 a filter item list, 2 a store map and 3 a slot layout. Fields
 * first through fifth and slot hold different types per kind, and invoke casts them back, so each
 * field is meaningful only with the kind that stored it. The flags field is the changed flags for
 * kinds 1 and 2, a trailing argument for kind 0 and the first argument for kind 3.
 */
package app.account;

import app.analytics.AuthRepository;
import app.compose.ComposeUtils;
import app.compose.Composer;
import app.content.ComposableLambda;
import app.coroutines3.SlotLayouts;
import app.filter.FilterPanels;
import app.layout.LayoutValues;
import app.modifier.Modifier3;
import app.shop.ui.StoreScreenKt;
import app.ui.ImeActions;
import app.ui.KeyboardOptions;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import shop.model.Coordinates;
import shop.model.FilterType;

public final class FormContentLambda implements Function2 {
    public final int kind;
    public final int flags;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Holds a Modifier3 for kinds 0 to 2, and the status message Function2 for kind 3.
     */
    public final Object slot;
    public final Object fourth;
    public final Object fifth;

    /**
     * The int before flags is not stored. flags is later passed after the changed flags, as the
     * last argument of PasswordFormFields.
     */
    public FormContentLambda(AuthRepository authRepo, String password, String confirmPassword, Modifier3 modifier,
                      KeyboardOptions keyboardOptions, ImeActions imeActions, int unused, int flags) {
        this.kind = 0;
        this.first = authRepo;
        this.second = password;
        this.third = confirmPassword;
        this.slot = modifier;
        this.fourth = keyboardOptions;
        this.fifth = imeActions;
        this.flags = flags;
    }

    public FormContentLambda(List items, FilterType filterType, LinkedHashSet selected, Function2 onSelect,
                      Function0 onClear, Modifier3 modifier, int flags) {
        this.kind = 1;
        this.first = items;
        this.second = filterType;
        this.third = selected;
        this.fourth = onSelect;
        this.fifth = onClear;
        this.slot = modifier;
        this.flags = flags;
    }

    public FormContentLambda(Coordinates coordinates, List stores, Function1 onStoreClick,
                      Function1 onPermissionRequest, Modifier3 modifier, Function1 onNavigateToDetail, int flags) {
        this.kind = 2;
        this.first = coordinates;
        this.second = stores;
        this.third = onStoreClick;
        this.fourth = onPermissionRequest;
        this.slot = modifier;
        this.fifth = onNavigateToDetail;
        this.flags = flags;
    }

    /**
     * maxWidth is kept in flags and the trailing int is dropped. SlotLayout therefore receives
     * maxWidth as its first argument and fixed changed flags of updateChangedFlags(1).
     */
    public FormContentLambda(int maxWidth, ComposableLambda header, ComposableLambda description,
                      Function2 requirements, Function2 statusMessage, LayoutValues whatsNew,
                      Function2 actionButtons, int unused) {
        this.kind = 3;
        this.flags = maxWidth;
        this.first = header;
        this.second = description;
        this.third = requirements;
        this.slot = statusMessage;
        this.fourth = whatsNew;
        this.fifth = actionButtons;
    }

    @Override
    public Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        // The kinds are checked from 3 down. Kind 0, and any unlisted value, falls to the
        // password-field default.
        switch (kind) {
            case 3:
                SlotLayouts.SlotLayout(this.flags, (ComposableLambda) first, (ComposableLambda) second,
                        (Function2) third, (Function2) slot, (LayoutValues) fourth,
                        (Function2) fifth, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 2:
                // The casts follow the kind 2 constructor: fourth holds onPermissionRequest, fifth
                // holds onNavigateToDetail and slot holds the modifier.
                StoreScreenKt.StoreMap((Coordinates) first, (List) second, (Function1) third,
                        (Function1) fourth, (Modifier3) slot, (Function1) fifth, composer,
                        ComposeUtils.updateChangedFlags(this.flags | 1));
                break;
            case 1:
                // As for kind 2, bit 0 is ORed into the captured flags, so 0 becomes 1 and 6
                // becomes 7 before updateChangedFlags.
                FilterPanels.FilterItemList((List) first, (FilterType) second,
                        (LinkedHashSet) third, (Function2) fourth, (Function0) fifth,
                        (Modifier3) slot, composer, ComposeUtils.updateChangedFlags(this.flags | 1));
                break;
            default:
                // PasswordFormFields gets fixed changed flags of updateChangedFlags(1), plus the
                // captured flags as a separate final argument.
                AccountScreensKt.PasswordFormFields((AuthRepository) first, (String) second,
                        (String) third, (Modifier3) slot, (KeyboardOptions) fourth,
                        (ImeActions) fifth, composer, ComposeUtils.updateChangedFlags(1), this.flags);
        }
        return Unit.INSTANCE;
    }
}

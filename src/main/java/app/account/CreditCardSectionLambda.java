/*
 * Two composable bodies share this class, chosen by kind. Kind 0 reads the card list from the view
 * model's cardNumberState. When the list is present, it shows CreditCardListDialog with a delete
 * callback remembered in the composer. Kind 1 hands the modifier and view model to
 * StatefulPageContent. The two constructors differ only in parameter order and in the extra int
 * that selects kind 1.
 */
package app.account;

import app.compose.ComposeUtils;
import app.compose.ComposerEmpty;
import app.compose.Composer;
import app.compose.ComposerImpl;
import app.modifier.Modifier3;
import app.scroll.UiState;
import app.ui.LambdaDispatcher;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class CreditCardSectionLambda implements Function2 {
    public final int kind;
    public final CreditCardViewModel viewModel;
    public final Modifier3 modifier;

    public CreditCardSectionLambda(CreditCardViewModel viewModel, Modifier3 modifier) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.modifier = modifier;
    }

    /**
     * The int parameter is not stored; having it in the signature is what selects kind 1.
     */
    public CreditCardSectionLambda(Modifier3 modifier, CreditCardViewModel viewModel, int unused) {
        this.kind = 1;
        this.modifier = modifier;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer = (Composer) obj1;
        switch (kind) {
            case 0:
                // Only kind 0 reads the second argument, as the Integer changed flags.
                int changedFlags = (Integer) obj2;
                // The second argument is false only when the low two bits equal 2. Flags 6 give 6
                // & 3 = 2 and false, while flags 7 give 3 and true. When shouldExecute returns
                // false, the group is skipped to its end.
                if (((ComposerImpl) composer).shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    CreditCardViewModel viewModel = this.viewModel;
                    List data = (List) ((UiState) viewModel.cardNumberState.getValue()).data;
                    // A null list still opens a replace group, under a different key from the
                    // non-null branch, so the single end call below balances either branch.
                    if (data == null) {
                        ((ComposerImpl) composer).startReplaceGroup(-34681230);
                    } else {
                        ((ComposerImpl) composer).startReplaceGroup(-34681229);
                        boolean changed = ((ComposerImpl) composer).changed(viewModel);
                        Object obj = ((ComposerImpl) composer).rememberedValue();

                        // Reuse the remembered function reference unless the view model changed
                        if (changed || obj == ComposerEmpty.EMPTY) {
                            // Stored with updateRememberedValue so the next recomposition finds
                            // it. EMPTY marks a slot that has nothing remembered yet, which is the
                            // case on first composition.
                            LambdaDispatcher reference = new LambdaDispatcher(1, viewModel,
                                    CreditCardViewModel.class, "deleteCreditCard",
                                    "deleteCreditCard(Llatam/valnodor/domain/model/CreditCard;)V", 0, 6);
                            ((ComposerImpl) composer).updateRememberedValue(reference);
                            obj = reference;
                        }

                        // The remembered object is cast through KFunction to Function1 to serve as
                        // the dialog's delete callback. The changed flags passed are 0.
                        AccountComposables.CreditCardListDialog(data, (Function1) (KFunction) obj, this.modifier,
                                (ComposerImpl) composer, 0);
                    }
                    ((ComposerImpl) composer).end(false);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Kind 1 does not consult the composer's skip check; it always calls
                // StatefulPageContent with updateChangedFlags(1).
                AccountComposables.StatefulPageContent(this.modifier, this.viewModel, composer,
                        ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Bundles the arguments of four form composables and replays the one that matches kind: 0 an
 * expandable section, 1 card form fields, 2 a postal code section and 3 a content button. The
 * boolean expanded and the untyped slots first to fourth carry different meanings per kind, and
 * invoke casts them back. Every constructor ends in an int that is not stored. invoke uses fixed
 * changed flags instead of its flags argument: updateChangedFlags(7) for the content button and
 * updateChangedFlags(1) for the others.
 */
package app.account;

import app.checkout3.PaymentFormState;
import app.compose.ComposeUtils;
import app.compose.Composer;
import app.content.ComposableLambda;
import app.coroutines3.ButtonStyle;
import app.coroutines3.ContentButtons;
import app.layout.LayoutOptions;
import app.modifier.Modifier3;
import app.payment.CreditCardFormKt;
import app.product.ui.ProductSections;
import app.product.ui.ShippingMethodsFormState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormSectionLambda implements Function2 {
    public final int kind;
    /**
     * Per kind, this holds the expanded state (0), isBuyerFlow (1), isLoading (2) and expanded
     * (3).
     */
    public final boolean expanded;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Modifier3 modifier;
    public final Object fourth;

    public FormSectionLambda(boolean expanded, Function0 label, Function0 status, Function1 onToggle,
                      Function0 conversion, Modifier3 modifier, int unused) {
        this.kind = 0;
        this.expanded = expanded;
        this.first = label;
        this.second = status;
        this.third = onToggle;
        this.fourth = conversion;
        this.modifier = modifier;
    }

    /**
     * The Boolean cardNumber goes to fourth and isBuyerFlow goes to expanded. invoke passes fourth
     * before expanded to match the parameter order of CardFormFields.
     */
    public FormSectionLambda(PaymentFormState formState, List cardList, Boolean cardNumber, boolean isBuyerFlow,
                      Function1 cardNumberChange, Modifier3 modifier, int unused) {
        this.kind = 1;
        this.first = formState;
        this.second = cardList;
        this.fourth = cardNumber;
        this.expanded = isBuyerFlow;
        this.third = cardNumberChange;
        this.modifier = modifier;
    }

    public FormSectionLambda(List shippingAddresses, String selectedAddressId, boolean isLoading,
                      Function1 onShowAll, ShippingMethodsFormState shippingMethodsUi,
                      Modifier3 modifier, int unused) {
        this.kind = 2;
        this.first = shippingAddresses;
        this.second = selectedAddressId;
        this.expanded = isLoading;
        this.third = onShowAll;
        this.fourth = shippingMethodsUi;
        this.modifier = modifier;
    }

    /**
     * Label is stored in first and content in second, the reverse of the parameter order; invoke
     * swaps them back so ContentButton receives the content first. Summaries go to fourth and
     * actionRow to third.
     */
    public FormSectionLambda(ComposableLambda content, Function0 label, Modifier3 modifier, boolean expanded,
                      ButtonStyle summaries, LayoutOptions actionRow, int unused) {
        this.kind = 3;
        this.first = label;
        this.second = content;
        this.modifier = modifier;
        this.expanded = expanded;
        this.fourth = summaries;
        this.third = actionRow;
    }

    @Override
    public Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 3:
                ContentButtons.ContentButton((ComposableLambda) second, (Function0) first, modifier,
                        expanded, (ButtonStyle) fourth, (LayoutOptions) third, composer, ComposeUtils.updateChangedFlags(7));
                break;
            case 2:
                // Kind 2 reads the address list, the selected id, isLoading from expanded, the
                // show-all callback and the shipping methods state, in constructor order.
                ProductSections.PostalCodeSection((List) first, (String) second, expanded,
                        (Function1) third, (ShippingMethodsFormState) fourth, modifier, composer,
                        ComposeUtils.updateChangedFlags(1));
                break;
            case 1:
                // Casts restore formState, cardList and the Boolean from first, second and fourth.
                // The Function1 card number change comes from third.
                CreditCardFormKt.CardFormFields((PaymentFormState) first,
                        (List) second, (Boolean) fourth, expanded,
                        (Function1) third, modifier, composer, ComposeUtils.updateChangedFlags(1));
                break;
            default:
                // Kind 0, and any other value, renders ExpandableSection with label, status,
                // toggle and conversion in the order the first constructor stored them.
                AccountComposables.ExpandableSection(expanded, (Function0) first,
                        (Function0) second, (Function1) third, (Function0) fourth,
                        modifier, composer, ComposeUtils.updateChangedFlags(1));
        }
        return Unit.INSTANCE;
    }
}

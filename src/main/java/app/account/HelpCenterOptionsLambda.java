package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import app.loyalty.PaddedModifierKt;
import app.scroll.UiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import latam.valnodor.R;

import shop.model.ContactInfo;
import shop.model.ContactMethod;

/**
 * The help centre's contact channels and working hours (HelpCenterContentLambda.kt's HelpCenterOptionsLambda), moved
 * here from ScreenContentLambda.java, whose case 0 it was (that class's other cases are other parts' and stay out), on
 * the runtime's real names: StringCallback is ContactMethodSelection (the same three values), the rows and the working
 * hours are HelpCenterItems.kt's, ComposeUtilities.divider its helpDivider.
 */
public final class HelpCenterOptionsLambda implements Function2 {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;

    /**
     * Each contact method is paired with the handler three slots later: arg0 with arg3, arg1 with
     * arg4, and arg2 with arg5. Branch 0 shows them in that order as the WhatsApp, email and phone
     * rows. A null contact hides only its own row.
     */
    public HelpCenterOptionsLambda(ContactMethod contactMethod, Function1 function1, ContactMethod contactMethod2, Function1 function12, ContactMethod contactMethod3, Function1 function13, UiState uiState) {
        this.arg0 = contactMethod;
        this.arg3 = function1;
        this.arg1 = contactMethod2;
        this.arg4 = function12;
        this.arg2 = contactMethod3;
        this.arg5 = function13;
        this.arg6 = uiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = (Integer) obj2;
        // The body is skipped only when the low two bits of changedFlags equal 2 (2 and 6
        // skip when the composer may skip, 0, 1, 3 and 7 never do); a skip only calls
        // skipToGroupEnd.
        if ((changedFlags & 3) != 2 || (changedFlags & 1) != 0 || !composer.getSkipping()) {
            ContactMethod contactMethod = (ContactMethod) this.arg0;
            Function1 function1 = (Function1) this.arg3;
            ContactMethod contactMethod2 = (ContactMethod) this.arg1;
            Function1 function12 = (Function1) this.arg4;
            ContactMethod contactMethod3 = (ContactMethod) this.arg2;
            Function1 function13 = (Function1) this.arg5;
            UiState uiState = (UiState) this.arg6;
            // Both branches of each if open and close a replace group; a null
            // contact still gets its own pair with a fixed key. Keep that pairing when
            // adding or removing rows.
            if (contactMethod != null) {
                composer.startReplaceGroup(-814135123);
                String stringResource = StringResources_androidKt.stringResource(R.string.help_center_screen_whatsapp, composer, 0);
                // This uses | rather than || so both changed calls run every time, even when
                // the first returns true; short-circuiting would skip the second call. The
                // callback is rebuilt when either check is true or nothing is stored yet,
                // so it follows both the handler and the contact.
                boolean changed = composer.changed(function1) | composer.changed(contactMethod);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    // The third argument of ContactMethodSelection is 0, 1 and 2 for the WhatsApp,
                    // email and phone rows. Keep each number with its own row when
                    // reordering.
                    rememberedValue = new ContactMethodSelection(function1, contactMethod, 0);
                    composer.updateRememberedValue(rememberedValue);
                }
                HelpCenterItemsKt.HelpCenterItem(stringResource, R.drawable.ic_whatsapp, R.drawable.ic_arrow_up_right, (Function0) rememberedValue, composer, 432);
                HelpCenterItemsKt.helpDivider(true, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-819167260);
                composer.endReplaceGroup();
            }
            if (contactMethod2 != null) {
                composer.startReplaceGroup(-813695047);
                String stringResource2 = StringResources_androidKt.stringResource(R.string.help_center_screen_email, composer, 0);
                boolean changed2 = composer.changed(function12) | composer.changed(contactMethod2);
                Object rememberedValue2 = composer.rememberedValue();
                if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new ContactMethodSelection(function12, contactMethod2, 1);
                    composer.updateRememberedValue(rememberedValue2);
                }
                HelpCenterItemsKt.HelpCenterItem(stringResource2, R.drawable.ic_email, R.drawable.ic_arrow_up_right, (Function0) rememberedValue2, composer, 432);
                HelpCenterItemsKt.helpDivider(true, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-819167260);
                composer.endReplaceGroup();
            }
            if (contactMethod3 != null) {
                composer.startReplaceGroup(-813266503);
                String stringResource3 = StringResources_androidKt.stringResource(R.string.help_center_screen_phone, composer, 0);
                boolean changed3 = composer.changed(function13) | composer.changed(contactMethod3);
                Object rememberedValue3 = composer.rememberedValue();
                if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                    rememberedValue3 = new ContactMethodSelection(function13, contactMethod3, 2);
                    composer.updateRememberedValue(rememberedValue3);
                }
                HelpCenterItemsKt.HelpCenterItem(stringResource3, R.drawable.ic_phone, R.drawable.ic_arrow_up_right, (Function0) rememberedValue3, composer, 432);
                HelpCenterItemsKt.helpDivider(true, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-819167260);
                composer.endReplaceGroup();
            }
            // This divider is drawn unconditionally after the contact rows, even when all
            // three contacts are null.
            HelpCenterItemsKt.helpDivider(false, composer, 0);
            // uiState.data is cast without a check, so anything other than a ContactInfo
            // or null throws ClassCastException. Null hides only the working hours
            // section.
            ContactInfo contactInfo = (ContactInfo) uiState.getData();
            if (contactInfo != null) {
                composer.startReplaceGroup(-812813035);
                HelpCenterItemsKt.WorkingHoursSection(contactInfo.getWorkingHours(), PaddedModifierKt.paddedModifier(Modifier.Companion, false), composer, 0, 0);
                HelpCenterItemsKt.helpDivider(true, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-812813036);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Runs one of six action composables, chosen by the kind passed to either constructor. Each
 * composable takes changed flags, a modifier, an onClick action, the composer and an enabled flag,
 * in that order. The two constructors store the same fields and differ only in where enabled and
 * modifier sit in the parameter list, so a call site picks one by argument types.
 */
package app.account;

import app.banner.BannerComposables;
import app.compose.ComposeUtils;
import app.compose.Composer;
import app.modifier.Modifier3;
import app.panel.PanelComposables;
import app.prompt.PromptComposables;
import app.sheet.SheetComposables;
import app.util4.MiscUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SimpleActionLambda implements Function2 {
    public final int kind;
    public final Function0 onClick;
    public final Modifier3 modifier;
    public final boolean enabled;

    /**
     * kind is taken as given. 0 to 4 each pick a named composable, and every other value,
     * including negatives, reaches MiscUtils.ActionItem.
     */
    public SimpleActionLambda(Function0 onClick, Modifier3 modifier, boolean enabled, int flags, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    public SimpleActionLambda(Function0 onClick, boolean enabled, Modifier3 modifier, int flags, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                // Changed flags are fixed per branch: updateChangedFlags(1) here and for the
                // sheet, banner and prompt, and updateChangedFlags(385) for ActionPanel and
                // ActionItem.
                AccountComposables.SubmitButton(ComposeUtils.updateChangedFlags(1), this.modifier, this.onClick, composer, this.enabled);
                return Unit.INSTANCE;
            case 1:
                PanelComposables.ActionPanel(ComposeUtils.updateChangedFlags(385), this.modifier, this.onClick, composer, this.enabled);
                return Unit.INSTANCE;
            case 2:
                SheetComposables.ActionSheet(ComposeUtils.updateChangedFlags(1), this.modifier, this.onClick, composer, this.enabled);
                return Unit.INSTANCE;
            case 3:
                BannerComposables.ActionBanner(ComposeUtils.updateChangedFlags(1), this.modifier, this.onClick, composer, this.enabled);
                return Unit.INSTANCE;
            case 4:
                PromptComposables.ActionPrompt(ComposeUtils.updateChangedFlags(1), this.modifier, this.onClick, composer, this.enabled);
                return Unit.INSTANCE;
            default:
                // The default covers kind 5 and every value outside 0 to 4.
                MiscUtils.ActionItem(ComposeUtils.updateChangedFlags(385), this.modifier, this.onClick, composer, this.enabled);
                return Unit.INSTANCE;
        }
    }
}

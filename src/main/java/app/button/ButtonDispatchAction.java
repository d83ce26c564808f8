/*
 * Deferred call with two targets, chosen by kind. Kind 0 renders ButtonSample, and any other value
 * renders AppUtils.LevelProgressBar. The onClick and colors fields are typed Object because each
 * path casts them to different types, so the stored values have to match the kind given to the
 * constructor.
 */
package app.button;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.util.shared.AppUtils;
import app.ui.Modifier3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import shop.model.LoyaltyLevel;
import shop.model.LoyaltyScore;

public final class ButtonDispatchAction implements Function2 {
    public final int kind;
    /**
     * Holds a Function0 for kind 0 or a LoyaltyScore otherwise. A non-null value of the wrong type
     * makes the cast in invoke throw ClassCastException, and colors follows the same rule with
     * Modifier3 or LoyaltyLevel.
     */
    public final Object onClick;
    public final Object colors;
    public final boolean enabled;
    public final boolean flag;
    public final int key;

    public ButtonDispatchAction(Object onClick, Object colors, boolean enabled, boolean flag, int key, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.colors = colors;
        this.enabled = enabled;
        this.flag = flag;
        this.key = key;
    }

    // kind selects which composable the captured arguments are replayed into
    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(this.kind) {
            case 0: {
                Function0 onClick = (Function0)this.onClick;
                Modifier3 colors = (Modifier3)this.colors;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // The changed flags come first here but last in LevelProgressBar. Bit 0 of key is
                // set in both paths, so key 2 becomes 3 before updateChangedFlags.
                ButtonSample.ButtonSample(ComposeUtils.updateChangedFlags(this.key | 1), colors, onClick, composer, this.enabled, this.flag);
                return Unit.INSTANCE;
            }
            default: {
                LoyaltyScore loyaltyScore = (LoyaltyScore)this.onClick;
                LoyaltyLevel loyaltyLevel = (LoyaltyLevel)this.colors;
                Composer composer_3 = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                AppUtils.LevelProgressBar(loyaltyScore, loyaltyLevel, this.enabled, this.flag, composer_3, ComposeUtils.updateChangedFlags(this.key | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

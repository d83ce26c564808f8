/*
 * Defers one of two composable calls behind a Kotlin Function2 that takes a Composer and an
 * Integer. A constructor fixes kind and fills shared slots. Later, invoke reads kind, casts the
 * slots back and forwards them to LayoutUtils.b for kind 0 or to TaskAwaiter.e otherwise, adding
 * the composer and an adjusted change mask. Each call returns Unit.INSTANCE.
 */
package app.navigation2;

import modifier.Modifier3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.Composer;
import app.compose.ComposeUtils;
import app.navigation4.AutoSelectEventData;
import app.ui.helpers.LayoutUtils;

import layout.BoxScope;

import tasks.TaskAwaiter;

public final class ComposeRouteLambda implements Function2 {
    /**
     * Only the constructors set this, to 0 or 1, and it decides how invoke reads first, second and
     * third.
     */
    public final int kind;
    /**
     * For kind 0 the three slots hold Function0 callbacks. For kind 1 they hold a BoxScope, an
     * AutoSelectEventData and a String, in that order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean firstFlag;
    public final Function0 action;
    public final Modifier3 modifier;
    public final boolean secondFlag;
    public final int changed;

    /**
     * Builds kind 0: onFirst, onSecond and onThird go to first, second and third, and invoke
     * passes them to LayoutUtils.b right after action.
     */
    public ComposeRouteLambda(boolean firstFlag, boolean secondFlag, Function0 action, Function0 onFirst, Function0 onSecond, Function0 onThird, Modifier3 modifier, int changed) {
        this.kind = 0;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.action = action;
        this.first = onFirst;
        this.second = onSecond;
        this.third = onThird;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Builds kind 1, and invoke passes the values on to TaskAwaiter.e in this same order.
     */
    public ComposeRouteLambda(BoxScope boxScope, AutoSelectEventData autoSelectEventData, boolean firstFlag, String str, Function0 action, Modifier3 modifier, boolean secondFlag, int changed) {
        this.kind = 1;
        this.firstFlag = firstFlag;
        this.first = boxScope;
        this.action = action;
        this.second = autoSelectEventData;
        this.third = str;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Function0 onFirst = (Function0) this.first;
                Function0 onSecond = (Function0) this.second;
                Function0 onThird = (Function0) this.third;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Bit 0 is forced on before ComposeUtils.t, so a stored changed of 6 goes in as 7
                // and 7 stays 7. The Integer argument is unboxed but its value is not used.
                int changedFlags = ComposeUtils.t(this.changed | 1);
                boolean firstFlag = this.firstFlag;
                boolean secondFlag = this.secondFlag;
                Function0 action = this.action;
                Modifier3 modifier = this.modifier;
                LayoutUtils.b(firstFlag, secondFlag, action, onFirst, onSecond, onThird, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Reached for kind 1, and for any other kind value.
            default: {
                BoxScope boxScope = (BoxScope) this.first;
                AutoSelectEventData autoSelectEventData = (AutoSelectEventData) this.second;
                String str = (String) this.third;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = ComposeUtils.t(this.changed | 1);
                boolean firstFlag = this.firstFlag;
                Modifier3 modifier = this.modifier;
                boolean secondFlag = this.secondFlag;
                Function0 action = this.action;
                TaskAwaiter.e(boxScope, autoSelectEventData, firstFlag, str, action, modifier, secondFlag, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}

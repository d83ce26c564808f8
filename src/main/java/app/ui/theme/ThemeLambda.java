/*
 * Wraps a b_2 content value in a two-argument function whose kind decides how that content is
 * used. It is passed to AppThemeKt.AppTheme, r4_2.a or c0_2.c with a fixed mask run through c_2.t,
 * or it is invoked directly.
 */
package app.ui.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.coroutines3.r4_2;
import app.compose.c_2;
import app.compose.q_2;
import app.compose.u_2;
import v1.c0_2;

public final class ThemeLambda implements Function2 {
    public final int kind;
    public final y2.b_2 content;

    public ThemeLambda(y2.b_2 content) {
        // The one-argument constructor always yields kind 3, which reaches the direct-invoke
        // branch.
        this.kind = 3;
        this.content = content;
    }

    public ThemeLambda(y2.b_2 content, int flags, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        q_2 composer = (q_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                AppThemeKt.AppTheme(this.content, composer, c_2.t(385));
                break;
            case 1:
                r4_2.a(this.content, composer, c_2.t(55));
                break;
            case 2:
                c0_2.c(this.content, composer, c_2.t(7));
                break;
            default:
                // Runs the content unless the composer skips this group.
                u_2 composerImpl = (u_2) composer;
                // R receives bit 0 of intValue and whether its low two bits differ from 2. For
                // example, 2 gives 0 and false, and 3 gives 1 and true. A false result leads to U
                // instead of the content call.
                if (composerImpl.R(intValue & 1, (intValue & 3) != 2)) {
                    this.content.invoke(composerImpl, 0);
                } else {
                    composerImpl.U();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Returns one of several values chosen by the kind fixed at construction, as a no-argument
 * Function0 that callers can invoke repeatedly. Kinds 1 and 2 build their values directly, kinds 4
 * through 28 each delegate to one static method on a class from app.cards, and any other kind,
 * including negatives, falls through to c8_2.a().
 */
package app.home;

import app.cards.a3_2;
import app.cards.b_2;
import app.cards.b3_2;
import app.cards.b5_2;
import app.cards.b8_2;
import app.cards.b9_2;
import app.cards.bf_2;
import app.cards.bi_2;
import app.cards.c3_2;
import app.cards.c5_2;
import app.cards.c8_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.compose.ComposeUtils;
import app.compose.EmptyState;

public final class ScreenFactory implements Function0 {
    /**
     * Selects the branch in invoke and cannot change after construction.
     */
    public final int kind;

    public ScreenFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {

        switch (kind) {

            // Kinds 0 and 3 both yield Unit.INSTANCE rather than a built object.
            case 0:
                return Unit.INSTANCE;

            case 1:
                // Passes Boolean.TRUE to ComposeUtils.l and returns whatever that call gives.
                return ComposeUtils.l(Boolean.TRUE);

            case 2:
                // A new EmptyState is created on every invoke, so callers never share an instance
                // from this branch.
                return new EmptyState(0); // слот 2

            case 3:
                return Unit.INSTANCE;

            case 4:
                return a3_2.a();

            case 5:
                return b_2.b();

            case 6:
                return b3_2.a();

            case 7:
                return b5_2.a();

            // Kinds 8 to 11 all call into b8_2, through four different methods, d, e, a and b, in
            // that order.
            case 8:
                return b8_2.d();

            case 9:
                return b8_2.e();

            case 10:
                return b8_2.a();

            case 11:
                return b8_2.b();

            case 12:
                return b9_2.g();

            case 13:
                return b9_2.d();

            case 14:
                return b9_2.b();

            case 15:
                return bf_2.m();

            case 16:
                return bi_2.a();

            case 17:
                return bi_2.b();

            case 18:
                return bi_2.c();

            case 19:
                return bi_2.d();

            case 20:
                return bi_2.e();

            case 21:
                return bi_2.f();

            case 22:
                return c3_2.a();

            case 23:
                return c5_2.j();

            case 24:
                return c5_2.g();

            case 25:
                return c5_2.h();

            case 26:
                return c5_2.a();

            case 27:
                return c5_2.d();

            case 28:
                return c5_2.e();

            // Reached for kind 29 and above as well as for any negative kind.
            default:
                return c8_2.a();
        }
    }
}

/*
 * Composable content lambdas for the loyalty screen that show a retry view wired to the screen's
 * view model. For kind 0 the retry action depends on the loyalty state: a menu fetch when the
 * state has an error, and a history fetch otherwise. Any other kind always retries the menu fetch.
 * Each path remembers its callback in the composer, so the same Function0 instance is reused
 * across recompositions until a different view model instance arrives.
 */
package loyalty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import brush.BrushFactory;

import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel;

public final class LoyaltyLambda implements Function2 {
    public final LoyaltyScreenViewModel viewModel;
    public final int kind;

    public LoyaltyLambda(LoyaltyScreenViewModel vm, int kind) {
        this.kind = kind;
        viewModel = vm;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer;
        int i;
        switch (kind){
            default:
                composer = (Composer) o;
                i = ((Integer) o2).intValue();
                // Skips only when the low two bits of the changed mask equal 2 and the composer
                // allows skipping. With i = 2 and skipping on, the body is skipped; with i = 0, 1
                // or 3 it runs.
                if (!((i & 3) != 2 || (i & 1) != 0 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // A new lambda is built when the view model instance changed or when nothing
                    // is remembered yet, meaning rememberedValue returns the Empty marker.
                    // Otherwise the stored lambda is reused.
                    boolean z = composer.changedInstance(viewModel);
                    Object value = composer.rememberedValue();
                    Object cVar = Composer.Companion.getEmpty();
                    if (z || value == cVar) {
                        value = (Function0<Unit>) () -> {
                            viewModel.fetchLoyaltyMenu();
                            return Unit.INSTANCE;
                        };
                        composer.updateRememberedValue(value);
                    }
                    BrushFactory.RetryContent(
                            48,
                            1,
                            null,
                            (Function0<Unit>) value,
                            composer,
                            true
                    );
                }
                return Unit.INSTANCE;
            case 0:
                composer = (Composer) o;
                i = ((Integer) o2).intValue();
                if (!((i & 3) != 2 || (i & 1) != 0 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                } else if (viewModel.getLoyaltyState().getError() != null) {
                    // Each branch opens its own replace group with a distinct key, so the
                    // remembered slot of one branch is kept apart from the other's.
                    composer.startReplaceGroup(-1998838242);
                    boolean z = composer.changedInstance(
                            viewModel
                    );
                    Object value = composer.rememberedValue();
                    Object cVar = Composer.Companion.getEmpty();
                    if (z || value == cVar) {
                        value = (Function0<Unit>) () -> {
                            viewModel.fetchLoyaltyMenu();
                            return Unit.INSTANCE;
                        };
                        composer.updateRememberedValue(value);
                    }
                    composer.endReplaceGroup();
                    BrushFactory.RetryContent(
                            48,
                            1,
                            null,
                            (Function0<Unit>) value,
                            composer,
                            true
                    );
                } else {
                    composer.startReplaceGroup(-1998805413);
                    boolean z = composer.changedInstance(
                            viewModel
                    );
                    Object value = composer.rememberedValue();
                    Object cVar = Composer.Companion.getEmpty();
                    if (z || value == cVar) {
                        value = (Function0<Unit>) () -> {
                            viewModel.fetchLoyaltyHistory();
                            return Unit.INSTANCE;
                        };
                        composer.updateRememberedValue(value);
                    }
                    composer.endReplaceGroup();
                    BrushFactory.RetryContent(
                            48,
                            1,
                            null,
                            (Function0<Unit>) value,
                            composer,
                            true
                    );
                }
                return Unit.INSTANCE;

        }
    }
}

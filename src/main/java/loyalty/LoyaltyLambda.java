package loyalty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import app.compose.ComposerEmpty;
import compose.ComposerImpl;

import app.home.HomeActionDispatcher;

import brush.BrushFactory;

/**
 * kind 0 picks the retry action from the loyalty state. Any other kind always retries
 * fetchLoyaltyMenu, without a replace group.
 */
public final class LoyaltyLambda implements Function2 {
    public final PaymentViewModel viewModel;
    public final int kind;

    public LoyaltyLambda(PaymentViewModel vm, int kind) {
        this.kind = kind;
        viewModel = vm;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ComposerImpl composer;
        int i;
        switch (kind){
            default:
                composer = (ComposerImpl) o;
                i = ((Integer) o2).intValue();
                // Runs unless the low two bits equal 2 (nothing changed) and skipping is allowed.
                if (!composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    boolean z = composer.changedInstance(viewModel);
                    Object value = composer.rememberedValue();
                    Object cVar = ComposerEmpty.EMPTY;
                    // Builds the dispatcher only when the view model instance changed or nothing
                    // is remembered yet. Otherwise the same callback object is reused across
                    // recompositions.
                    if (z || value == cVar) {
                        value = new HomeActionDispatcher(
                                0,
                                viewModel,
                                PaymentViewModel.class,
                                "fetchLoyaltyMenu",
                                "fetchLoyaltyMenu()V",
                                0,
                                17
                        );
                        composer.updateRememberedValue(value);
                    }
                    BrushFactory.RetryContent(
                            48,
                            1,
                            null,
                            (Function0<Unit>) ((KFunction) value),
                            composer,
                            true
                    );
                }
                return Unit.INSTANCE;
            case 0:
                composer = (ComposerImpl) o;
                i = ((Integer) o2).intValue();
                if (!composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else if (viewModel.getLoyaltyState().error != null) {
                    // The two branches use distinct group keys, so the remembered dispatcher of
                    // one branch is never handed to the other.
                    composer.startReplaceGroup(-1998838242);
                    boolean z = composer.changedInstance(
                            viewModel
                    );
                    Object value = composer.rememberedValue();
                    Object cVar = ComposerEmpty.EMPTY;
                    if (z || value == cVar) {
                        value = new HomeActionDispatcher(
                                0,
                                viewModel,
                                PaymentViewModel.class,
                                "fetchLoyaltyMenu",
                                "fetchLoyaltyMenu()V",
                                0,
                                13
                        );
                        composer.updateRememberedValue(value);
                    }
                    // The group closes after the remember step and before RetryContent, so the
                    // group holds only the remembered dispatcher.
                    composer.end(false);
                    BrushFactory.RetryContent(
                            48,
                            1,
                            null,
                            (Function0<Unit>) ((KFunction) value),
                            composer,
                            true
                    );
                } else {
                    composer.startReplaceGroup(-1998805413);
                    boolean z = composer.changedInstance(
                            viewModel
                    );
                    Object value = composer.rememberedValue();
                    Object cVar = ComposerEmpty.EMPTY;
                    if (z || value == cVar) {
                        value = new HomeActionDispatcher(
                                0,
                                this.viewModel,
                                PaymentViewModel.class,
                                "fetchLoyaltyHistory",
                                "fetchLoyaltyHistory()V",
                                0,
                                14
                        );
                        composer.updateRememberedValue(value);
                    }
                    // Same pairing as the error branch: every startReplaceGroup here has exactly
                    // one end(false).
                    composer.end(false);
                    BrushFactory.RetryContent(
                            48,
                            1,
                            null,
                            (Function0<Unit>) ((KFunction) value),
                            composer,
                            true
                    );
                }
                return Unit.INSTANCE;

        }
    }
}

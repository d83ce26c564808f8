package loyalty;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import shop.model.LoyaltyMenu;
import shop.model.User;

import app.compose.ComposeState;
import app.compose.ComposeUtils;
import compose.Composer;
import app.compose.ComposerEmpty;
import compose.ComposerImpl;
import app.compose.MutableState2;

import app.home.HomeActionDispatcher;

import app.scroll.UiState;

import modifiers.Modifier3;

/**
 * The four-argument constructor gives kind 1, which replays GoToHomeScreen. The three-argument
 * constructor gives kind 0, which draws the offer sheet for the current loyalty menu.
 */
public final class ScoreLambda implements Function2 {
    public final Function0 onTryAgain;
    public final Modifier3 modifier;
    public final PaymentViewModel viewModel;
    public final int kind;

    public ScoreLambda(Function0 tryAgain, Modifier3 modifier, PaymentViewModel vm, int argCount) {
        this.kind =1;
        onTryAgain = tryAgain;
        this.modifier = modifier;
        viewModel = vm;
    }

    public ScoreLambda(PaymentViewModel vm, Function0 tryAgain, Modifier3 modifier) {
        this.kind =0;
        viewModel = vm;
        onTryAgain = tryAgain;
        this.modifier = modifier;
    }


    @Override
    public final Object invoke(Object o, Object o2) {
        ComposerImpl composer;
        int i;
        Object value;
        List list;
        switch (kind) {
            case 1:
                // Passing 1 forces the callee to recompose.
                int $dirty = ComposeUtils.updateChangedFlags(1);
                LoyaltyScreensKt.GoToHomeScreen(
                        this.onTryAgain,
                        this.modifier,
                        this.viewModel,
                        (Composer) o,
                        $dirty
                );
                return Unit.INSTANCE;
            default:
                // The states are read from the view model once per invocation. The values go to
                // both sheet variants.
                MutableState2 dataState = viewModel.dataState;
                ComposeState state2 = viewModel.uiState;
                MutableState2 userState = viewModel.userState;
                composer = (ComposerImpl) o;
                i = ((Integer) o2).intValue();
                // Runs unless the low two bits equal 2 (nothing changed) and skipping is allowed.
                if (!composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    LoyaltyMenu menu = (LoyaltyMenu) viewModel.getLoyaltyState().data;
                    // With no menu loaded, an empty group is opened. The end(false) below closes
                    // it, so the group structure stays balanced with nothing drawn.
                    if (menu == null) {
                        composer.startReplaceGroup(-1654072949);
                    } else {
                        ArrayList levelsInfo = menu.levels;
                        // This key differs from the no-menu key by one, so the composer treats
                        // "menu present" as a different group.
                        composer.startReplaceGroup(-1654072948);
                        boolean loading = (Boolean) viewModel.loadingState.getValue();
                        Function0 onFirst = onTryAgain;
                        Modifier3 scoreModifier = modifier;
                        Object cVar = ComposerEmpty.EMPTY;
                        User user;
                        Boolean beautyClub;
                        UiState uiData;
                        // While loading, ShowOfferSheet is drawn. Otherwise ShowOfferSheetAlt is
                        // drawn. Each has its own nested group and remembered dispatcher.
                        if (loading) {
                            composer.startReplaceGroup(244600815);
                            String name = viewModel.getName();
                            user = (User) userState.getValue();
                            // beautyClub is null when no user is set, and is passed on as null.
                            beautyClub = user != null
                                    ? user.beautyClub
                                    : null;
                            uiData = (UiState) state2.getValue();
                            list = (List) ((UiState) dataState.getValue()).data;
                            boolean k = composer.changedInstance(viewModel);
                            value = composer.rememberedValue();
                            // Recreates the handleScoreTryAgain dispatcher only when the view
                            // model instance changed or nothing is remembered yet.
                            if (k || value == cVar) {
                                value = new HomeActionDispatcher(
                                        0,
                                        this.viewModel,
                                        PaymentViewModel.class,
                                        "handleScoreTryAgain",
                                        "handleScoreTryAgain()V",
                                        0,
                                        15
                                );
                                composer.updateRememberedValue(value);
                            }
                            // onFirst is the caller's callback. The remembered dispatcher goes in
                            // the second callback slot.
                            LoyaltyScreensKt.ShowOfferSheet(
                                    name,
                                    beautyClub,
                                    uiData,
                                    levelsInfo,
                                    list,
                                    onFirst,
                                    (Function0) ((KFunction) value),
                                    scoreModifier,
                                    composer,
                                    0
                            );
                            // Closes the loading group. The outer menu group is closed separately
                            // below.
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(245126885);
                            String name = viewModel.getName();
                            user = (User) userState.getValue();
                            beautyClub = user != null
                                    ? user.beautyClub
                                    : null;
                            uiData = (UiState) state2.getValue();
                            list = (List) ((UiState) dataState.getValue()).data;
                            boolean m = composer.changedInstance(this.viewModel);
                            value = composer.rememberedValue();
                            // Same remember rule as the loading branch, but under this branch's
                            // own group key.
                            if (m || value == cVar) {
                                value = new HomeActionDispatcher(
                                        0,
                                        this.viewModel,
                                        PaymentViewModel.class,
                                        "handleScoreTryAgain",
                                        "handleScoreTryAgain()V",
                                        0,
                                        16
                                );
                                composer.updateRememberedValue(value);
                            }
                            LoyaltyScreensKt.ShowOfferSheetAlt(
                                    name,
                                    beautyClub,
                                    uiData,
                                    levelsInfo,
                                    list,
                                    onFirst,
                                    (Function0) ((KFunction) value),
                                    scoreModifier,
                                    composer,
                                    0
                            );
                            composer.end(false);
                        }
                    }
                    // Closes the outer group opened in either the no-menu or the menu branch.
                    composer.end(false);
                }
                return Unit.INSTANCE;

        }
    }
}

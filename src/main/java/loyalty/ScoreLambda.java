/*
 * Two composable lambdas over the loyalty screen view model. The four-argument constructor sets
 * kind 1, which re-invokes GoToHomeScreen with the stored callback, modifier and view model. The
 * three-argument constructor sets kind 0. Its body waits for loyalty menu data, derives the level
 * list from it, and shows ShowOfferSheet while the screen state reports loading or
 * ShowOfferSheetAlt otherwise. Both sheets receive the full name, club membership, screen state,
 * level list, data list, the stored callback and a remembered refresh callback.
 */
package loyalty;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel;

import app.membership.LoyaltyMenuResponse;
import shop.model.User;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;


import app.scroll.UiState;

import androidx.compose.ui.Modifier;

public final class ScoreLambda implements Function2 {
    public final Function0 onTryAgain;
    public final Modifier modifier;
    public final LoyaltyScreenViewModel viewModel;
    public final int kind;

    /**
     * argCount is not stored; this constructor always yields kind 1.
     */
    public ScoreLambda(Function0 tryAgain, Modifier modifier, LoyaltyScreenViewModel vm, int argCount) {
        this.kind =1;
        onTryAgain = tryAgain;
        this.modifier = modifier;
        viewModel = vm;
    }

    public ScoreLambda(LoyaltyScreenViewModel vm, Function0 tryAgain, Modifier modifier) {
        this.kind =0;
        viewModel = vm;
        onTryAgain = tryAgain;
        this.modifier = modifier;
    }


    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer;
        int i;
        Object value;
        List list;
        switch (kind) {
            case 1:
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(1);
                LoyaltyHistoryScreenKt.GoToHomeScreen(
                        this.onTryAgain,
                        this.modifier,
                        this.viewModel,
                        (Composer) o,
                        $dirty
                );
                return Unit.INSTANCE;
            default:
                // These three states are read before the skip check, so they are fetched even when
                // the body ends up skipped.
                MutableState dataState = viewModel.getDataState();
                UiState state2 = viewModel.getScreenState();
                MutableState userState = viewModel.getOrderState();
                composer = (Composer) o;
                i = ((Integer) o2).intValue();
                // Skips only when the changed mask's low two bits are 2 and the composer can skip.
                // With i = 2 the body is skipped; with 0, 1 or 3 it runs.
                if (!((i & 3) != 2 || (i & 1) != 0 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // The cast expects the loyalty state's data to be a LoyaltyMenuResponse or
                    // null. Null means there is no menu yet, and then only an empty group is
                    // emitted.
                    LoyaltyMenuResponse menu = (LoyaltyMenuResponse) viewModel.getLoyaltyState().getData();
                    if (menu == null) {
                        // This group, or the one opened in the else branch, is closed by the
                        // single endReplaceGroup after the if, which keeps both paths balanced.
                        composer.startReplaceGroup(-1654072949);
                    } else {
                        ArrayList levelsInfo = LoyaltyRoutesKt.menuLevels(menu);
                        composer.startReplaceGroup(-1654072948);
                        // The loading flag decides between the two sheets, and each branch is
                        // wrapped in its own replace group with a distinct key.
                        boolean loading = state2.getLoading();
                        Function0 onFirst = onTryAgain;
                        Modifier scoreModifier = modifier;
                        Object cVar = Composer.Companion.getEmpty();
                        User user;
                        Boolean beautyClub;
                        UiState uiData;
                        if (loading) {
                            composer.startReplaceGroup(244600815);
                            String name = viewModel.getFullName();
                            user = (User) userState.getValue();
                            // Stays null when the order state holds no user, so the sheet receives
                            // null rather than false.
                            beautyClub = user != null
                                    ? user.isBeautyClubMember()
                                    : null;
                            uiData = state2;
                            // Throws ClassCastException if the data state does not hold a UiState
                            // or its data is not a List; null data passes through as null.
                            list = (List) ((UiState) dataState.getValue()).getData();
                            // The refresh callback is rebuilt only when the view model instance
                            // changed or the slot is still Empty. Otherwise the same Function0 is
                            // kept across recompositions.
                            boolean k = composer.changedInstance(viewModel);
                            value = composer.rememberedValue();
                            if (k || value == cVar) {
                                value = (Function0) () -> {
                                        viewModel.refresh();
                                        return Unit.INSTANCE;
                                };
                                composer.updateRememberedValue(value);
                            }
                            LoyaltyHistoryScreenKt.ShowOfferSheet(
                                    name,
                                    beautyClub,
                                    uiData,
                                    levelsInfo,
                                    list,
                                    onFirst,
                                    (Function0) value,
                                    scoreModifier,
                                    composer,
                                    0
                            );
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(245126885);
                            String name = viewModel.getFullName();
                            user = (User) userState.getValue();
                            beautyClub = user != null
                                    ? user.isBeautyClubMember()
                                    : null;
                            uiData = state2;
                            list = (List) ((UiState) dataState.getValue()).getData();
                            boolean m = composer.changedInstance(this.viewModel);
                            value = composer.rememberedValue();
                            if (m || value == cVar) {
                                value = (Function0) () -> {
                                        viewModel.refresh();
                                        return Unit.INSTANCE;
                                };
                                composer.updateRememberedValue(value);
                            }
                            // The argument list is identical to the loading branch; only the
                            // called composable differs.
                            LoyaltyHistoryScreenKt.ShowOfferSheetAlt(
                                    name,
                                    beautyClub,
                                    uiData,
                                    levelsInfo,
                                    list,
                                    onFirst,
                                    (Function0) value,
                                    scoreModifier,
                                    composer,
                                    0
                            );
                            composer.endReplaceGroup();
                        }
                    }
                    composer.endReplaceGroup();
                }
                return Unit.INSTANCE;

        }
    }
}

/*
 * Runs one of several small coroutine bodies from a single SuspendLambda class, chosen by caseId:
 * cases 0 to 11 each have their own branch, and any other number falls through to the default
 * branch, which handles the credit-card input. A caller builds an instance with a case number and
 * up to two captured objects. invoke calls create, which copies those captures into a fresh
 * instance, and then runs invokeSuspend on that instance, which switches on the same number. For
 * cases 1, 2, 4 and 6, create also stores invoke's first argument in value, so each run works on
 * its own copy and the original instance keeps its captures.
 */
package app.di;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.Choreographer;

import androidx.compose.runtime.MutableState;
import androidx.datastore.preferences.protobuf.r1_2;
import androidx.fragment.app.p0_2;
import androidx.lifecycle.z0_2;

import app.analytics2.AnalyticsEvent;
import app.analytics.AnalyticsEventType;
import app.analytics2.CampaignDetailsEventParams;
import app.auth.AuthRepository;
import app.checkout3.CheckoutHolder;
import app.checkout3.CheckoutViewModel;
import app.compose.SnapshotState;
import loyalty.LoyaltyMenuViewModel;
import app.loyalty.data.LoyaltyMenuState;
import shop.model.CreditCardInput;
import shop.model.DeepLinkParam;
import shop.model.DeepLinkRouter;
import shop.model.LoyaltyMenuItem;
import shop.model.NavigationTarget;
import app.model.Redirect;
import shop.model.RedirectParams;
import shop.model.UtmParameter;
import app.order.compose.GiftViewModel;
import app.order.compose.OrderDetailsViewModel;
import app.ui.StateCoroutine;
import app.validation.RedirectRules;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.firebase.inappmessaging.model.InAppMessage;

import coroutines.CoroutineLauncher;
import dynamic.ContextBinder;
import frames.FrameCallbackHandler;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import maps.ConfigLoader;
import maps.ConfigStatus;
import material.EffectLambda;
import migration.MigrationKeys;
import payment.PaymentClient;
import app.network.CoreConfig;
import payment.config.Environment;
import prefs.EventPayload;
import prefs.PreferenceMap;
import services.PlayServicesUnavailableException;
import store.StoreData;
import store.StoreState;
import tasks.TaskSource;

public final class InAppActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction and read by create, invoke and invokeSuspend, so all three always take
     * the branch for the same case.
     */
    public final int caseId;
    /**
     * Holds the first capture in most cases and the action state in case 8; in cases 1, 2, 4 and 6
     * it is null until create stores invoke's argument here, which is why it is not final.
     */
    public Object value;
    /**
     * Second capture; in cases 1, 2, 4 and 6 it is the only capture, set by the three-argument
     * constructor.
     */
    public final Object extra;

    /**
     * Two-capture form: obj goes to value and obj2 to extra, matching the order that create passes
     * them back in.
     */
    public InAppActionLambda(Object obj, Object obj2, Continuation continuation, int i8) {
        super(2, continuation);
        this.caseId = i8;
        this.value = obj;
        this.extra = obj2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Cases 1, 2, 4 and 6 carry over only extra and then assign obj to value; every other case
        // rebuilds from its two captures and ignores obj.
        switch (this.caseId) {
            case 0:
                return new InAppActionLambda((LaunchViewModel) this.value, (MutableState) this.extra, continuation, 0);
            case 1: {
                InAppActionLambda lambda = new InAppActionLambda((AuthRepository) this.extra, continuation, 1);
                lambda.value = obj;
                return lambda;
            }
            case 2: {
                InAppActionLambda lambda = new InAppActionLambda((StoreState) this.extra, continuation, 2);
                lambda.value = obj;
                return lambda;
            }
            case 3:
                return new InAppActionLambda((String) this.value, (LoyaltyMenuViewModel) this.extra, continuation, 3);
            case 4: {
                InAppActionLambda lambda = new InAppActionLambda((Set) this.extra, continuation, 4);
                lambda.value = obj;
                return lambda;
            }
            case 5:
                return new InAppActionLambda((Context) this.value, (ConfigLoader) this.extra, continuation, 5);
            case 6: {
                InAppActionLambda lambda = new InAppActionLambda((TaskSource) this.extra, continuation, 6);
                lambda.value = obj;
                return lambda;
            }
            case 7:
                return new InAppActionLambda((Choreographer) this.value, (FrameCallbackHandler) this.extra, continuation, 7);
            // Passes extra first because the case-8 constructor takes the enabled state before the
            // action, which keeps each state in the same field it came from.
            case 8:
                return new InAppActionLambda((MutableState) this.extra, (MutableState) this.value, continuation);
            case 9:
                return new InAppActionLambda((String) this.value, (GiftViewModel) this.extra, continuation, 9);
            case 10:
                return new InAppActionLambda((String) this.value, (OrderDetailsViewModel) this.extra, continuation, 10);
            case 11:
                return new InAppActionLambda((CheckoutViewModel) this.value, (Context) this.extra, continuation, 11);
            default:
                return new InAppActionLambda((CreditCardInput) this.value, (CheckoutViewModel) this.extra, continuation, 12);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to what the case reads from value: StoreState for case 2,
        // PreferenceMap for case 4, and CoroutineScope otherwise; a wrong type fails here with
        // ClassCastException.
        switch (this.caseId) {
            case 0:
                return ((InAppActionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((InAppActionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((InAppActionLambda) create((StoreState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((InAppActionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((InAppActionLambda) create((PreferenceMap) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((InAppActionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                ((InAppActionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                throw null;
            case 7:
                return ((InAppActionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((InAppActionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((InAppActionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((InAppActionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((InAppActionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((InAppActionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Branches other than case 9 call throwOnFailure before any side effect, so a failed
        // result resumed into the lambda is rethrown before any state is touched.
        switch (this.caseId) {
            case 0: {
                // Kind 0 (the launch screen's in-app message effect) moved to InAppActionLambdaApp.java.
                return Unit.INSTANCE;
            }
            // Starts a StateCoroutine bound to the captured AuthRepository on the scope that
            // invoke passed in, and returns whatever the launch call returns.
            case 1: {
                CoroutineScope scope = (CoroutineScope) this.value;
                ResultKt.throwOnFailure(obj);
                return CoroutineLauncher.launch(scope, null, null, new StateCoroutine((AuthRepository) this.extra, null, 25), 3);
            }
            // Yields true only when the incoming state is a StoreData whose version is not newer
            // than the captured one. For example, with captured version 5, an incoming StoreData
            // of version 5 gives true, version 6 gives false, and any non-StoreData gives false.
            case 2: {
                ResultKt.throwOnFailure(obj);
                StoreState state = (StoreState) this.value;
                return state instanceof StoreData && state.version <= ((StoreState) this.extra).version;
            }
            // A null title leaves both states untouched. Otherwise the pending item is published
            // to menuState only if its title equals the given one, or null if not, and the pending
            // slot is cleared either way. For example, pending "Drinks" with title "Drinks"
            // publishes the item, while title "Food" publishes null, and both consume the pending
            // item.
            case 3: {
                ResultKt.throwOnFailure(obj);
                String title = (String) this.value;
                if (title != null) {
                    LoyaltyMenuViewModel loyaltyMenuViewModel = (LoyaltyMenuViewModel) this.extra;
                    LoyaltyMenuState loyaltyMenuState = loyaltyMenuViewModel.menuDataSource;
                    SnapshotState state = loyaltyMenuState.state;
                    LoyaltyMenuItem item = (LoyaltyMenuItem) state.getValue();
                    LoyaltyMenuItem selected = item == null || !Intrinsics.areEqual(item.title, title) ? null : item;
                    loyaltyMenuViewModel.menuState.setValue(selected);
                    state.setValue(null);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ResultKt.throwOnFailure(obj);
                Iterable keys = ((PreferenceMap) this.value).asMap().keySet();
                // Presizes the list from the key set's size; 10 is only the fallback when the size
                // is not known.
                ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(keys, 10));
                for (EventPayload key : (Iterable<EventPayload>) keys) {
                    names.add(key.name);
                }
                Set rules = (Set) this.extra;
                // true unless every requested key is already among the stored names
                boolean result = true;
                // This is a reference comparison with the MIGRATE_ALL set, which always yields
                // true. An equal but distinct set still goes through the loop, and an empty rule
                // set yields false. For example, rules {a, b} with stored names [a] give true,
                // while stored names [a, b] give false.
                if (rules != MigrationKeys.MIGRATE_ALL) {
                    result = false;
                    for (Object rule : rules) {
                        if (!names.contains((String) rule)) {
                            result = true;
                            break;
                        }
                    }
                }
                return result;
            }
            case 5: {
                ResultKt.throwOnFailure(obj);
                Context context = (Context) this.value;
                ConfigLoader configLoader = (ConfigLoader) this.extra;
                // Read before the remote call so that the same id is sent whether the call
                // succeeds or not.
                String attributionId = configLoader.attributionId;
                try {
                    if (false) {
                        throw (PlayServicesUnavailableException) null;
                    }
                    if (false) {
                        throw (RemoteException) null;
                    }
                    zza creator = r1_2.A(context, null);
                    ContextBinder binder = new ContextBinder(context);
                    Parcel parcel = creator.zza();
                    // Parcel data is positional, so the binder is written before the attribution
                    // id, and both are written before the transaction is sent with code 12.
                    zzc.zzg(parcel, binder);
                    parcel.writeString(attributionId);
                    creator.zzc(12, parcel);
                } catch (PlayServicesUnavailableException | RemoteException e) {
                    Log.e("i", "Failed to add internal usage attribution id.", e);
                }
                // Reached even when the call failed, because the catch only logs, so status
                // becomes SUCCESS in both cases.
                configLoader.status.setValue(ConfigStatus.SUCCESS);
                return Unit.INSTANCE;
            }
            case 6: {
                ResultKt.throwOnFailure(obj);
                CoroutineScope scope = (CoroutineScope) this.value;
                throw null;
            }
            case 7:
                ResultKt.throwOnFailure(obj);
                ((Choreographer) this.value).postFrameCallback((FrameCallbackHandler) this.extra);
                return Unit.INSTANCE;
            case 8: {
                ResultKt.throwOnFailure(obj);
                MutableState enabledState = (MutableState) this.extra;
                // The flag is read when the effect runs, not when the lambda is built; unboxing
                // throws NullPointerException if the state holds null.
                boolean booleanValue = (Boolean) enabledState.getValue();
                if (booleanValue) {
                    // Reads the current action from its state at run time, so the latest function
                    // stored there is the one invoked.
                    Function0 function0 = (Function0) ((MutableState) this.value).getValue();
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                GiftViewModel giftViewModel = (GiftViewModel) this.extra;
                ResultKt.throwOnFailure(obj);
                String str5 = (String) this.value;
                // Starts EffectLambda kind 20 only for a non-null id and only while the current
                // state holds no order, so once an order is present a repeated id starts nothing.
                if (str5 != null && giftViewModel.currentState().order == null) {
                    CoroutineLauncher.launch(z0_2.j(giftViewModel), null, null, new EffectLambda(giftViewModel, str5, null, 20), 3);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                ResultKt.throwOnFailure(obj);
                String str6 = (String) this.value;
                // Unlike case 9 there is no state check, so every non-null id starts EffectLambda
                // kind 21.
                if (str6 != null) {
                    OrderDetailsViewModel orderDetailsViewModel = (OrderDetailsViewModel) this.extra;
                    CoroutineLauncher.launch(z0_2.j(orderDetailsViewModel), null, null, new EffectLambda(orderDetailsViewModel, str6, null, 21), 3);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                ResultKt.throwOnFailure(obj);
                CheckoutViewModel checkoutViewModel = (CheckoutViewModel) this.value;
                // The activity is derived from the captured Context each time, but it is used only
                // when no client exists yet.
                p0_2 activity = r1_2.k((Context) this.extra);
                CheckoutHolder checkout = checkoutViewModel.checkoutHolder;
                // Lazy setup: the first run on a holder creates a PaymentClient for the LIVE
                // environment, and later runs keep that existing client.
                if (checkout.client == null) {
                    CoreConfig config = new CoreConfig(Environment.LIVE);
                    checkout.client = new PaymentClient(activity, config);
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                CreditCardInput creditCard = (CreditCardInput) this.value;
                // A null card changes nothing. Otherwise the card is stored in voucherState before
                // isProcessing is set to true.
                if (creditCard != null) {
                    CheckoutViewModel checkoutViewModel2 = (CheckoutViewModel) this.extra;
                    checkoutViewModel2.voucherState.setValue(creditCard);
                    checkoutViewModel2.isProcessing.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Single-capture form used by cases 1, 2, 4 and 6: only extra is set, and value stays null
     * until create fills it.
     */
    public InAppActionLambda(Object obj, Continuation continuation, int i8) {
        super(2, continuation);
        this.caseId = i8;
        this.extra = obj;
    }

    /**
     * Fixes caseId to 8 and stores the enabled flag in extra and the action in value, the fields
     * case 8 of invokeSuspend reads.
     */
    public InAppActionLambda(MutableState enabledState, MutableState action, Continuation continuation) {
        super(2, continuation);
        this.caseId = 8;
        this.extra = enabledState;
        this.value = action;
    }
}

/*
 * Serves many small value factories from one Function0 class, with the int given at construction
 * choosing the branch invoke runs on every call. Some branches forward to static factory methods,
 * some produce fresh values (timestamps, a random UUID string, a new SynchronizedSet), and several
 * read a LocalReference field and then hand back null. One branch always throws. The class keeps
 * no state besides caseIndex, so one instance yields the same kind of value each time it is
 * invoked.
 */
package app.braze.factory;

import androidx.compose.foundation.d_2;

import app.collection.SynchronizedSet;
import app.compose.DefaultValue;
import app.compose.LocalReference;
import app.impression.ImpressionKt;
import app.lifecycle.LocalViewModelStoreOwner;
import app.locals.LocalDefaults;
import app.locals.LocalEntries;
import app.ui3.DefaultModifiers;

import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.banners.listeners.DefaultBannerWebViewClientListener;
import com.braze.ui.contentcards.managers.BrazeContentCardsManager;
import com.braze.ui.inappmessage.factories.DefaultInAppMessageHtmlFullViewFactory;
import com.braze.ui.inappmessage.factories.DefaultInAppMessageHtmlViewFactory;
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory;
import com.braze.ui.inappmessage.factories.DefaultInAppMessageSlideupViewFactory;
import com.braze.ui.support.ViewUtils;
import com.braze.ui.support.WebViewUtilsKt;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;
import kotlin.text.CharDirectionality;

import validation.ValidatorFunction;

public final class ValueSupplier implements Function0 {

    public final int caseIndex;

    public ValueSupplier(int index) {
        this.caseIndex = index;
    }

    @Override
    public final Object invoke() {

        // Indices 0 to 28 have their own cases, and any other index goes to the default branch.
        // Several cases return the same thing, so changing one of them leaves its twins alone.
        switch (caseIndex) {
            case 0:
                return BrazeActionParser.f();
            case 1:
                // Each call reads the wall clock again, so two invocations can return different
                // milliseconds. Case 2 is a duplicate of this case.
                return Long.valueOf(System.currentTimeMillis());
            case 2:
                return Long.valueOf(System.currentTimeMillis());
            case 3: {
                // the local is only read; the supplied value is null
                LocalReference local = ImpressionKt.impressionRenderer;
                return null;
            }
            case 4:
                return UUID.randomUUID().toString();
            // Follows the same pattern as case 3, reading the field and supplying null. Cases 6, 9
            // and 20 repeat it with other locals.
            case 5: {
                LocalReference local = LocalEntries.local;
                return null;
            }
            case 6: {
                LocalReference local = LocalDefaults.local;
                return null;
            }
            case 7:
                // This index never supplies a value, so any caller that invokes it must expect the
                // exception.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 8:
                return DefaultBannerWebViewClientListener.b();
            case 9: {
                LocalReference local = DefaultModifiers.defaultStyle;
                return null;
            }
            case 10:
                return BrazeContentCardsManager.a();
            case 11: {
                // The getClass call only touches Random.a, and the number comes from Random.b,
                // offset by 65536.
                Random.a.getClass();
                return Integer.valueOf(Random.b.c(2147418112) + 65536);
            }
            case 12:
                return DefaultInAppMessageHtmlFullViewFactory.a();
            case 13:
                return DefaultInAppMessageHtmlViewFactory.a();
            case 14:
                return DefaultInAppMessageModalViewFactory.b();
            case 15:
                return DefaultInAppMessageSlideupViewFactory.a();
            // Cases 16, 17, 18 and 27 supply only the Unit singleton, so a caller that invokes
            // them gets no data back.
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                // The set is initialized before it is returned, so callers never get one that has
                // not been set up. Each invocation builds a separate instance.
                SynchronizedSet synchronizedSet = new SynchronizedSet(new ValidatorFunction(20));
                synchronizedSet.initialize();
                return synchronizedSet;
            case 20: {
                LocalReference local = LocalViewModelStoreOwner.local;
                return null;
            }
            case 21:
                return ViewUtils.a();
            case 22:
                return ViewUtils.b();
            case 23:
                return ViewUtils.g();
            case 24:
                return ViewUtils.d();
            case 25:
                return ViewUtils.h();
            case 26:
                return WebViewUtilsKt.a();
            case 27:
                return Unit.INSTANCE;
            case 28:
                return CharDirectionality.b();
            // Any index not matched above, such as 29 or -1, reads d_2.a and supplies the shared
            // DefaultValue.value.
            default: {
                LocalReference local = d_2.a;
                return DefaultValue.value;
            }
        }
    }
}

/*
 * A Function0 whose $t selects one of three actions on a back-stack entry. 0 lazily obtains the
 * entry's SavedStateHandle after checking the lifecycle, 1 removes the "addCardResult" key, and
 * any other value removes "unavailableProductsMovedMethodId".
 */
package app.ui.navigation;

import androidx.lifecycle.g1_2;

import app.lifecycle.ViewModelLookup;
import app.nav.NavArguments;
import app.nav.SavedStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class NavEntrySupplier implements Function0 {
    public final int $t;
    public final NavBackStackEntry entry;

    public NavEntrySupplier(NavBackStackEntry navBackStackEntry, int i) {
        this.$t = i;
        this.entry = navBackStackEntry;
    }

    @Override
    public final Object invoke() {
        switch (this.$t) {
            case 0:
                NavArguments arguments = this.entry.arguments;
                // The handle may be read only once the entry has been added.
                if (!arguments.added) {
                    throw new IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                }
                // A destroyed lifecycle is rejected, so the handle can be read only between being
                // added and being destroyed.
                if (arguments.lifecycle.state == androidx.lifecycle.q_2.DESTROYED) {
                    throw new IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                }
                // Creates a ViewModel lookup from the owner, the lazily built default factory and
                // 4, then fetches the SavedStateHolder and returns its handle.
                return ((SavedStateHolder) ViewModelLookup.create(arguments.owner, (g1_2) arguments.defaultFactory.getValue(), 4).get(Reflection.a.b(SavedStateHolder.class))).handle;
            case 1:
                this.entry.getSavedStateHandle().remove("addCardResult");
                return Unit.INSTANCE;
            default:
                this.entry.getSavedStateHandle().remove("unavailableProductsMovedMethodId");
                return Unit.INSTANCE;
        }
    }
}

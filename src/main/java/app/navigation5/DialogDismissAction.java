/*
 * Maps a fixed integer id, chosen at construction, to one navigation action on a NavController, so
 * one class can serve as the no-argument callback for many dialogs. invoke switches on the id and
 * either pops the back stack or calls a NavigationKt helper that opens the login, camera or search
 * screen. It always returns Unit.INSTANCE. The id and the controller are final, so each instance
 * does the same thing every time it runs.
 */
package app.navigation5;

import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction implements Function0<Unit> {
    /**
     * Controller that every branch acts on; the caller supplies it and it is never replaced.
     */
    public final NavController $navigator;
    /**
     * Selects the branch in invoke: ids 0 to 28 have their own cases, and any other value falls to
     * default.
     */
    public final int $r8$classId;

    public DialogDismissAction(NavController navigationView, int i) {
        this.$r8$classId = i;
        this.$navigator = navigationView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Several ids share an action. Ids 1, 2, 3, 4, 7, 10, 14, 18, 22 and 27 pop the back
        // stack, and ids 0, 8, 11, 15, 19, 23 and 26 go to login. Ids 6, 13, 17, 21, 25 and 28 go
        // to search. Ids 5, 9, 12, 16, 20 and 24, plus default, go to camera.
        switch (this.$r8$classId) {
            case 0:
                NavigationKt.navigateToLogin(this.$navigator);
                return Unit.INSTANCE;
            case 1:
                // The boolean that popBackStack returns is ignored, so an empty back stack does
                // not change what invoke returns.
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
            case 2:
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
            case 3:
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
            case 4:
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
            case 5:
                NavigationKt.navigateToCamera(this.$navigator);
                return Unit.INSTANCE;
            case 6:
                NavigationKt.navigateToSearch(this.$navigator);
                return Unit.INSTANCE;
            case 7:
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
            case 8:
                NavigationKt.navigateToLogin(this.$navigator);
                return Unit.INSTANCE;
            case 9:
                NavigationKt.navigateToCamera(this.$navigator);
                return Unit.INSTANCE;
            case 10:
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
            case 11:
                NavigationKt.navigateToLogin(this.$navigator);
                return Unit.INSTANCE;
            case 12:
                NavigationKt.navigateToCamera(this.$navigator);
                return Unit.INSTANCE;
            case 13:
                NavigationKt.navigateToSearch(this.$navigator);
                return Unit.INSTANCE;
            case 14:
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
            case 15:
                NavigationKt.navigateToLogin(this.$navigator);
                return Unit.INSTANCE;
            case 16:
                NavigationKt.navigateToCamera(this.$navigator);
                return Unit.INSTANCE;
            case 17:
                NavigationKt.navigateToSearch(this.$navigator);
                return Unit.INSTANCE;
            case 18:
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
            case 19:
                NavigationKt.navigateToLogin(this.$navigator);
                return Unit.INSTANCE;
            case 20:
                NavigationKt.navigateToCamera(this.$navigator);
                return Unit.INSTANCE;
            case 21:
                NavigationKt.navigateToSearch(this.$navigator);
                return Unit.INSTANCE;
            case 22:
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
            case 23:
                NavigationKt.navigateToLogin(this.$navigator);
                return Unit.INSTANCE;
            case 24:
                NavigationKt.navigateToCamera(this.$navigator);
                return Unit.INSTANCE;
            case 25:
                NavigationKt.navigateToSearch(this.$navigator);
                return Unit.INSTANCE;
            case 26:
                NavigationKt.navigateToLogin(this.$navigator);
                return Unit.INSTANCE;
            case 27:
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
            case 28:
                NavigationKt.navigateToSearch(this.$navigator);
                return Unit.INSTANCE;
            // Covers id 29 and any value outside 0 to 28, negatives included, so an unknown id
            // opens the camera rather than failing.
            default:
                NavigationKt.navigateToCamera(this.$navigator);
                return Unit.INSTANCE;
        }
    }
}

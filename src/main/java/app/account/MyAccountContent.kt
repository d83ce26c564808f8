package app.account

import androidx.compose.foundation.layout.HorizontalAlignElement
import kotlin.reflect.KFunction
import latam.valnodor.R

/**
 * This draws the account menu column. Composed after that column, it also draws the logout
 * confirmation dialog.
 */
class MyAccountContent(
    val onLogout: () -> Any?,
    val isLoggedIn: Boolean,
    val userName: String,
    val isMember: Boolean?,
    val profile: app.scroll.UserProfile,
    val onHeaderClick: () -> Any?,
    val onLoyaltyClick: () -> Any?,
    val hasLoyalty: Boolean,
    val onProfileClick: () -> Any?,
    val onOrdersClick: () -> Any?,
    val guestMenuEnabled: Boolean,
    val onGuestClick: () -> Any?,
    val onGuestLogin: (Any?) -> Any?,
    val onGuestRegister: () -> Any?,
    val onStoreClick: () -> Any?,
    val servicesLabel: String?,
    val onServicesClick: () -> Any?,
    val onHelpClick: () -> Any?,
    val onSettingsClick: () -> Any?,
    val onPrivacyClick: () -> Any?,
    val footerText: String,
    val showLogoutDialog: q2.d1_2,
) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val columnScope = p1 as r1.v_2
        val composer = p2 as q2.q_2
        val changed = p3 as Int
        val shouldCompose = (changed and 0x11) != 16
        val forceFlag = changed and 1
        val impl = composer as q2.u_2
        if (impl.R(forceFlag, shouldCompose)) {
            val measurePolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, impl, 0)
            val hashCode = impl.T.hashCode()
            val localMap = impl.l()
            val modifier = d3.p_2.a
            val materialized = d3.a_2.c(modifier, impl)
            val factory = c4.k_2.b
            impl.e0()
            if (impl.S) {
                impl.k(factory)
            } else {
                impl.o0()
            }
            q2.c_2.p(measurePolicy, c4.k_2.f, impl)
            q2.c_2.p(localMap, c4.k_2.e, impl)
            val setHash = c4.k_2.g
            if (impl.S || impl.O() != hashCode) {
                unnamed.c_2.y(hashCode, impl, hashCode, setHash)
            }
            q2.c_2.p(materialized, c4.k_2.d, impl)
            val shape = k3.i0_2.a
            val loggedIn = isLoggedIn
            val headerClick = onHeaderClick
            val loyaltyClick = onLoyaltyClick
            val loyaltyShown = hasLoyalty
            // Logged-in users see the header, profile and orders items; guests see only the guest
            // menu in their place.
            if (loggedIn) {
                impl.a0(-1376906494)
                val headerModifier = va.i_2.s(
                    androidx.compose.foundation.a_2.b(modifier, app.ui.theme.ColorTokens.headerBackground, shape), false
                )
                app.home.AccountHeader.header(
                    userName, isMember, profile, headerClick, loyaltyClick, loyaltyShown, headerModifier, impl, 0, 0
                )
                ScreenComposables.menuItem(
                    sa.n.B(impl, R.string.my_account_screen_header),
                    R.drawable.ic_account, onProfileClick, null, false, false, impl, 48, 56
                )
                ScreenComposables.menuItem(
                    sa.n.B(impl, R.string.account_screen_my_orders),
                    R.drawable.ic_shopping, onOrdersClick, null, false, false, impl, 48, 56
                )
                impl.p(false)
            } else {
                impl.a0(-1375959723)
                ScreenComposables.guestMenu(
                    guestMenuEnabled, headerClick, onGuestClick, onGuestLogin, onGuestRegister, null, impl, 0
                )
                impl.p(false)
            }
            // The loyalty item depends only on hasLoyalty, not on whether the user is logged in.
            if (loyaltyShown) {
                impl.a0(-1375588684)
                ScreenComposables.menuItem(
                    sa.n.B(impl, R.string.account_screen_loyalty),
                    R.drawable.ic_loyalty_points_black, loyaltyClick, null, false, false, impl, 48, 56
                )
            } else {
                // Every empty branch in this method opens a group with the same key, -1384816950.
                impl.a0(-1384816950)
            }
            impl.p(false)
            ScreenComposables.menuItem(
                sa.n.B(impl, R.string.account_screen_store),
                R.drawable.ic_store, onStoreClick, null, false, false, impl, 48, 56
            )
            // Only whether servicesLabel is null matters here. The item text comes from a string
            // resource, not from servicesLabel.
            if (servicesLabel != null) {
                impl.a0(-1375105177)
                ScreenComposables.menuItem(
                    sa.n.B(impl, R.string.account_screen_services),
                    R.drawable.ic_calendar, onServicesClick, null, false, true, impl, 196656, 24
                )
            } else {
                impl.a0(-1384816950)
            }
            impl.p(false)
            ScreenComposables.menuItem(
                sa.n.B(impl, R.string.account_screen_customer_service),
                R.drawable.ic_round_question_mark, onHelpClick, null, false, false, impl, 48, 56
            )
            impl.a0(-1374547921)
            ScreenComposables.menuItem(
                sa.n.B(impl, R.string.account_settings_screen_header),
                R.drawable.ic_settings, onSettingsClick, null, false, false, impl, 48, 56
            )
            impl.p(false)
            ScreenComposables.menuItem(
                sa.n.B(impl, R.string.account_screen_privacy),
                R.drawable.ic_page, onPrivacyClick, null, false, false, impl, 48, 56
            )
            val dialogState = showLogoutDialog
            val empty = q2.p_2.a
            if (loggedIn) {
                impl.a0(-1374061190)
                gi.uiHelpers.UiUtils.container(
                    androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.a_2.b(modifier, app.ui.theme.NeutralColors.dividerBackground, shape), 1.0f
                    ),
                    null, false, false, false, null, null, null, null, ScreenComposables.dividerContent, impl,
                    805306374, 510
                )
                val logoutLabel = sa.n.B(impl, R.string.account_screen_logout)
                // This toggle is created only on first composition. It keeps the dialogState it
                // was given then.
                var openDialog = impl.O()
                if (openDialog == empty) {
                    openDialog = app.ui.StateToggle(dialogState, 2)
                    impl.l0(openDialog)
                }
                ScreenComposables.menuItem(
                    logoutLabel, R.drawable.ic_logout, openDialog as () -> Any?, null, true, false, impl, 25008, 40
                )
            } else {
                impl.a0(-1384816950)
            }
            impl.p(false)
            mp.Spacers.verticalSpacer(0, 3, null, impl, false)
            val element = HorizontalAlignElement(d3.c_2.n)
            app.actions.Texts.bodyText(footerText, element, 0, false, null, null, impl, 0, 124)
            mp.Spacers.verticalSpacer(0, 3, null, impl, false)
            // The dialog below is composed outside the column and for guests too. Its visibility
            // comes only from dialogState.
            impl.p(true)
            val title = sa.n.B(impl, R.string.account_screen_dialog_title)
            val text = sa.n.B(impl, R.string.account_screen_dialog_text)
            val confirmLabel = sa.n.B(impl, R.string.account_screen_dialog_confirm_label)
            val dismissLabel = sa.n.B(impl, R.string.account_screen_dialog_dismiss_label)
            val dialogVisible = dialogState.value as Boolean
            val logout = onLogout
            val logoutChanged = impl.f(logout)
            var confirm = impl.O()
            // The confirm action is rebuilt when onLogout changes, so the dialog never calls an
            // earlier logout callback.
            if (logoutChanged || confirm == empty) {
                confirm = LogoutConfirmAction(logout, dialogState)
                impl.l0(confirm)
            }
            val onConfirm = (confirm as KFunction<*>) as () -> Any?
            var dismiss = impl.O()
            if (dismiss == empty) {
                // Like the logout toggle above, this one is built once and bound to the first
                // dialogState.
                dismiss = app.ui.StateToggle(dialogState, 3)
                impl.l0(dismiss)
            }
            app.utils.Dialogs.confirmationDialog(
                title, text, confirmLabel, dismissLabel, dialogVisible, onConfirm, dismiss as () -> Any?, null, null,
                impl, 1572864, 384
            )
        } else {
            impl.U()
        }
        return Unit
    }
}

package app.account

import app.modifier.screenModifier
import app.profile.ProfileHeader
import app.spacing.VerticalSpacer
import app.ui.localizedString
import app.scroll.UiState
import latam.valnodor.R

/**
 * Builds the account menu: an optional profile header followed by four fixed action rows.
 */
class AccountMenuContent(
    val showSection: Boolean,
    val userName: String?,
    val user: UiState,
    val flagged: Boolean?,
    val onEdit: () -> Unit,
    val onHelp: () -> Unit,
    val onMyData: () -> Unit,
    val onChangePassword: () -> Unit,
    val onAddress: () -> Unit,
    val onCreditCards: () -> Unit,
    val navigator: q2.d1_2,
) : (r1.v_2, q2.q_2, Int) -> Unit {

    override fun invoke(scope: r1.v_2, composer: q2.q_2, changed: Int) {
        val composerImpl = composer as q2.u_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            val name = userName
            // The header needs both showSection and a non-null name. Otherwise an empty group with
            // a different key is opened, so the p(false) below always has one group to close.
            if (showSection && name != null) {
                composerImpl.a0(-370586426)
                VerticalSpacer(48, 1, null, composerImpl, true)
                val user = this.user
                val enabled = user.enabled
                val headerModifier = screenModifier(d3.p_2.a, false)
                val onEdit = this.onEdit
                // Only onEdit is checked. A new navigator does not rebuild the stored action,
                // which keeps the navigator it was first built with until onEdit changes.
                val editChanged = composerImpl.f(onEdit)
                var editAction = composerImpl.O()
                if (editChanged || editAction === q2.p_2.a) {
                    editAction = EditProfileAction(onEdit, navigator)
                    composerImpl.l0(editAction)
                }
                ProfileHeader(
                    name,
                    flagged,
                    user,
                    enabled,
                    editAction as Function0<*>,
                    onHelp,
                    headerModifier,
                    composerImpl,
                    0
                )
                VerticalSpacer(48, 1, null, composerImpl, true)
            } else {
                composerImpl.a0(-375136482)
            }
            composerImpl.p(false)
            // These four rows always appear in this order, whether or not the header is shown.
            AccountActionsList(0, null, localizedString(composerImpl, R.string.my_account_screen_my_data), onMyData, composerImpl)
            AccountActionsList(0, null, localizedString(composerImpl, R.string.my_account_screen_change_password), onChangePassword, composerImpl)
            AccountActionsList(0, null, localizedString(composerImpl, R.string.my_account_screen_address), onAddress, composerImpl)
            AccountActionsList(
                0,
                null,
                localizedString(composerImpl, R.string.my_account_screen_credit_cards),
                onCreditCards,
                composerImpl,
            )
        } else {
            composerImpl.U()
        }
    }
}

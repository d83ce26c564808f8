/*
 * Wraps AddressSection between an extended gap above and a default gap below. It forwards its
 * parameters in order and fixes two extra arguments: true after visible and null after loading.
 */
package app.basket

import androidx.compose.runtime.Composable
import shop.model.Address
import shop.model.AppResult
import spacing.VerticalGap

@Composable
fun CouponFieldContent(
    address: Address,
    subtitle: String,
    onClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    secondaryAddress: Address,
    enabled: Boolean,
    onEnabledChange: (Boolean) -> Unit,
    result: AppResult,
    title: String,
    onResultClick: () -> Unit,
    label: String,
    secondaryResult: AppResult,
    hint: String,
    expanded: Boolean,
    onTextChange: (String) -> Unit,
    visible: Boolean,
    onToggle: (Boolean) -> Unit,
    tag: String,
    loading: Boolean,
    showIcon: Boolean,
    showDivider: Boolean,
) {
    VerticalGap(extended = true)

    // The arguments are positional, so reordering this list or AddressSection's parameters can
    // silently swap values of the same type, such as the several String, Boolean and callback
    // ones.
    AddressSection(
        address,
        subtitle,
        onClick,
        onSecondaryClick,
        secondaryAddress,
        enabled,
        onEnabledChange,
        result,
        title,
        onResultClick,
        label,
        secondaryResult,
        hint,
        expanded,
        onTextChange,
        visible,
        true,
        onToggle,
        tag,
        loading,
        null,
        showIcon,
        showDivider,
    )

    VerticalGap()
}

/*
 * One composable class draws two unrelated bodies. The constructor that was called decides which
 * one. Both constructors write into the same untyped fields, and invoke casts each field back
 * according to kind. The meaning of a field therefore depends on which constructor built the
 * object, and a wrong cast fails at runtime. The first invoke parameter is ignored for the
 * registration body and must be a RowScope for the product cell.
 */
package app.auth.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.model.IconSize
import shop.model.Installment
import shop.model.SocialUser
import app.ui.actions.BodyText
import app.ui.actions.CaptionText
import app.ui.actions.TitleText
import app.ui.common.PriceLabel
import app.ui.common.getStringResource
import app.ui.components.PrimaryButton
import app.ui.controls.StatusTag
import app.ui.icons.ColoredLabel
import app.ui.image.ProductImage
import app.ui.layout.screenPadding
import app.ui.spacing.HorizontalSpacer
import app.ui.spacing.VerticalSpacer
import java.util.Locale
import latam.valnodor.R

/** Shared content block: the registration screen body ([kind] 0) or a product cell body ([kind] 1). */
class RegistrationContent : (Any?, Composer?, Int) -> Unit {

    /**
     * Set only by the constructors. invoke treats any value other than 0 as a product cell.
     */
    val kind: Int
    /**
     * Registration: the name shown in the title, where null hides the title block. Product cell:
     * the first argument passed to ProductImage.
     */
    val name: String?
    val isEnabled: Boolean
    /**
     * Registration: passed as the submit button's loading flag. Product cell: shows a trailing
     * chevron.
     */
    val showChevron: Boolean
    /**
     * Registration: the social user, which may be null. Product cell: the caption text.
     */
    val state: Any?
    val form: Any?
    val onRegister: Any?
    val onBack: Any?
    val onTerms: Any?
    val onRegistered: Any?

    constructor(name: String?, socialUser: SocialUser?, form: RegistrationFormState,
                onRegister: () -> Unit, onBack: () -> Unit, onTerms: () -> Unit, isEnabled: Boolean,
                onRegistered: (RegistrationFormState) -> Unit, showChevron: Boolean
    ) {
        this.kind = 0
        this.name = name
        this.state = socialUser
        this.form = form
        this.onRegister = onRegister
        this.onBack = onBack
        this.onTerms = onTerms
        this.isEnabled = isEnabled
        this.onRegistered = onRegistered
        this.showChevron = showChevron
    }

    /**
     * Product-cell constructor: data goes into onRegister, priceA into onBack, priceB into onTerms
     * and installment into onRegistered.
     */
    constructor(strategy: String?, isEnabled: Boolean, showChevron: Boolean, state: String?, form: String?,
                data: String?, priceA: Float?, priceB: Float?, installment: Installment?
    ) {
        this.kind = 1
        name = strategy
        this.isEnabled = isEnabled
        this.showChevron = showChevron
        this.state = state
        this.form = form
        onRegister = data
        onBack = priceA
        onTerms = priceB
        this.onRegistered = installment
    }

    override fun invoke(
            p1: Any?,
            composer: Composer?,
            intValue: Int
    ) {
        when (kind) {
            0 -> {
                // These casts assume the registration constructor built this object.
                val socialUser = state as SocialUser?
                val formState = form as RegistrationFormState
                val onSubmit = onRegistered as (RegistrationFormState) -> Unit
                Column(Modifier.screenPadding(false)) {
                    VerticalSpacer()
                    // The title and subtitle appear only when a name exists, and the name is
                    // formatted into the title string.
                    if (name != null) {
                        TitleText(getStringResource(R.string.registration_screen_title, name))
                        BodyText(getStringResource(R.string.registration_screen_subtitle))
                        VerticalSpacer()
                    }
                    // The last argument is true only when there is no social user.
                    RegistrationForm(
                        formState, onRegister as () -> Unit, onBack as () -> Unit, onTerms as () -> Unit,
                        isEnabled, null, socialUser == null
                    )
                    VerticalSpacer()
                    // The submit action is remembered per form and callback. It uses the
                    // form-first RegistrationSubmitAction, which checks every field before calling
                    // onSubmit.
                    PrimaryButton(
                        getStringResource(R.string.registration_screen_submit_button),
                        remember(formState, onSubmit) { RegistrationSubmitAction(formState, onSubmit) },
                        fullWidth = true,
                        loading = showChevron
                    )
                    VerticalSpacer()
                }
            }
            else -> {
                // These casts assume the product-cell constructor. The badge, prices and
                // installment may be null, but state and form must be non-null strings.
                val data = onRegister as String?
                val priceA = onBack as Float?
                val priceB = onTerms as Float?
                val installment = onRegistered as Installment?
                ProductImage(name, null, IconSize.Small)
                HorizontalSpacer()
                // The column takes the row's remaining width through weight 1, so p1 must be the
                // row's RowScope.
                Column(with(p1 as RowScope) { Modifier.weight(1f) }) {
                    CaptionText(state as String)
                    BodyText(form as String, maxLines = 2)
                    if (data != null) {
                        // Locale.ROOT keeps the uppercase badge the same whatever the device
                        // language is.
                        BodyText(data.uppercase(Locale.ROOT), isBold = true)
                    }
                    // Prices show only when priceA is set. priceB and installment are passed
                    // through even when null.
                    if (priceA != null) {
                        PriceLabel(priceA, originalPrice = priceB, installment = installment, large = false)
                    }
                }
                // A disabled item gets an unavailable tag after the text column.
                if (!isEnabled) {
                    HorizontalSpacer()
                    StatusTag(getStringResource(R.string.product_cell_unavailable), icon = null)
                }
                if (showChevron) {
                    HorizontalSpacer()
                    ColoredLabel(R.drawable.ic_chevron_right)
                }
            }
        }
    }
}

/*
 * Supplies composable content blocks for forms, labels and loading skeletons through one
 * three-argument function object whose fixed screenIndex picks the block. invoke branches on
 * screenIndex: indexes 22 to 27 hand off to private helpers that render address-form text fields,
 * the other listed indexes render inline, and any other value falls to the "Use address" button.
 * Every branch has the same shape: cast the untyped arguments to the receiver or params, the
 * Composer and the Int change mask, decide from that mask whether the body must run, and otherwise
 * call skipToGroupEnd. Branches that keep filters or callbacks store them in the composer's
 * remembered slots. The layout branches open and close nodes on the composer in strict nested
 * order.
 */
package app.account

import androidx.compose.foundation.layout.LayoutWeightElement
import app.address.DelegatingFunctionReference
import app.addressform.NumberFieldConfig
import app.button.ButtonVariants
import app.ui.carousel.CarouselItemParams
import app.checkbox.CheckboxFields
import app.compose.ComposeUtils
import app.compose.Composer
import app.compose.ComposerEmpty
import app.compose.ComposerImpl
import app.content.PickerFields
import app.model.IconSize
import app.dimens.Spacing
import app.formfield.CharacterFilters
import app.formfield.FormFieldContentParams
import app.graphics.Shapes
import app.image.ImagePlaceholder
import app.layout.Arrangement
import app.layout.ColumnLayout
import app.layout.ColumnScope
import app.layout.RowLayout
import app.layout.RowScope
import app.lazy.LazyItemScope
import app.material.ProgressIndicators
import app.modifier.ModifierUtils
import app.node.UiNodeSetters
import app.payment.CardFormFields
import app.payment.CreditCardFormKt
import app.payment.NameCharsFilter
import app.payment.ValueChangeAction
import app.placeholder.PlaceholderBoxes
import app.preconditions.Preconditions
import app.product.ui.ProductSectionsKt
import app.skeleton.SkeletonShapes
import app.spacing.ComposeUtilities
import unnamed.ComposeSupport
import app.surface.ContentSurfaces
import app.ui.KeyboardOptions
import app.ui.LambdaDispatcher
import app.format2.DatePatterns
import app.format2.TextFieldsKt
import app.theme.BrandColors
import app.ui.theme.ColorTokens
import app.typography.ButtonVariantsKt
import app.typography.TextColors
import app.ui.Alignment
import app.ui.ComposedModifier
import app.ui.EmptyModifier
import app.util.AppUtils
import latam.valnodor.R
import kotlin.reflect.KFunction

/** Composable content blocks for form fields and screen sections, selected by [screenIndex]. */
class FormFieldsContent(val screenIndex: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Renders the address street text field for index 22. p1 must be FormFieldContentParams, p2 a
     * ComposerImpl and p3 the Int change mask, or the casts throw ClassCastException. The value,
     * change callback, error flag and focus callback all come from params, so the field keeps no
     * state of its own. Unlike renderIdField, it remembers no filter and passes null in the filter
     * slot.
     */
    private fun renderStreetField(p1: Any?, p2: Any?, p3: Any?): Any? {
        val params = p1 as FormFieldContentParams
        val composer = p2 as Composer
        // The mask is a var because the next step may add bits describing params before the skip
        // decision reads it.
        var changed = p3 as Int
        // When bits 1 and 2 are both clear, the caller has not said whether params changed. The
        // composer then compares params with the value from the last composition and ORs in 4 for
        // different or 2 for same. Example: changed = 16 with an equal params becomes 18.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as ComposerImpl).changed(params)) 4 else 2
        }
        // dirty is false only when the masked value is exactly 18, meaning bit 1 and bit 4 are set
        // and the force bit 0 is clear. Traced: 18 gives 18, so not dirty. 20 (params differ)
        // gives 16, so dirty. 19 (force set) gives 19, so dirty. 2 gives 2, so dirty.
        val dirty = (changed and 0x13) != 18
        // Bit 0 of the mask is passed on as an Int, 0 or 1, not as a Boolean.
        val force = changed and 1
        val composerImpl = composer as ComposerImpl
        // The field is emitted only when shouldExecute returns true. Otherwise the else branch
        // keeps this group's earlier output.
        if (composerImpl.shouldExecute(force, dirty)) {
            // The params properties are read inside the execute branch, so a skipped pass reads
            // nothing from params.
            val value = params.value
            val onValueChange = params.onValueChange
            val isError = params.isError
            val onFocusChange = params.onFocusChange
            val placeholder = AppUtils.getStringResource(composerImpl, R.string.address_form_fields_street_placeholder)
            // The address text fields use these KeyboardOptions arguments, apart from the number
            // field, and so do the registration name fields.
            val keyboardOptions = KeyboardOptions(2, 0, 6, 118)
            // The modifier carries the tag string address_form_street_field. This helper passes
            // true in the fourth argument, where the id, name, number and complement helpers pass
            // false.
            TextFieldsKt.textField(
                value, onValueChange,
                androidx.compose.ui.platform.a_2.a(EmptyModifier.INSTANCE, "address_form_street_field"), true, isError,
                placeholder, null, 60, null, null, null, null, null, onFocusChange, null, null, keyboardOptions, null,
                null, null, false, false, composerImpl, 12583296, 0, 0, 8240960,
            )
        } else {
            // skipToGroupEnd is the only call on the skip path, so no remembered slot or node is
            // touched when the field is skipped.
            composerImpl.skipToGroupEnd()
        }
        // The result is always Unit. It exists only because the Function3 signature returns Any?.
        return Unit
    }

    /**
     * Renders the address id text field for index 23. It follows the same flow as
     * renderStreetField and adds a remembered character filter wrapping
     * CharacterFilters.onlyAlphaNumeric.
     */
    private fun renderIdField(p1: Any?, p2: Any?, p3: Any?): Any? {
        val params = p1 as FormFieldContentParams
        val composer = p2 as Composer
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as ComposerImpl).changed(params)) 4 else 2
        }
        val dirty = (changed and 0x13) != 18
        val force = changed and 1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(force, dirty)) {
            val value = params.value
            val onValueChange = params.onValueChange
            val isError = params.isError
            val onFocusChange = params.onFocusChange
            val placeholder = AppUtils.getStringResource(composerImpl, R.string.address_form_fields_address_id_placeholder)
            // rememberedValue reads the composer's next remembered slot, which holds
            // ComposerEmpty.VALUE on the first composition. Slots are read by position, so this
            // must stay the first remember read in the body. Putting another remember before it
            // would return a different stored object, and the KFunction cast below would fail.
            var filter = composerImpl.rememberedValue()
            if (filter === ComposerEmpty.VALUE) {
                // The reference is built only when the slot is empty. Storing it lets later
                // compositions pass the same instance to textField instead of a new reference each
                // time.
                val reference = DelegatingFunctionReference(
                    1, CharacterFilters, CharacterFilters::class.java, "onlyAlphaNumeric",
                    "onlyAlphaNumeric(Ljava/lang/String;)Ljava/lang/String;", 0, 10,
                )
                composerImpl.updateRememberedValue(reference)
                filter = reference
            }
            // The stored object must implement KFunction. After the second cast it must also be
            // callable as (String) -> String. It goes into the argument slot right after
            // onFocusChange.
            val function = filter as KFunction<*>
            val keyboardOptions = KeyboardOptions(2, 0, 6, 118)
            TextFieldsKt.textField(
                value, onValueChange,
                androidx.compose.ui.platform.a_2.a(EmptyModifier.INSTANCE, "address_form_id_field"), false, isError,
                placeholder, null, 100, null, null, null, null, null, onFocusChange, function as (String) -> String,
                null, keyboardOptions, null, null, null, false, false, composerImpl, 12583296, 0, 0, 8208200,
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Renders the address first-name field for index 24. The flow is the same as renderIdField,
     * but the remembered filter wraps CharacterFilters.onlyLetters.
     */
    private fun renderFirstNameField(p1: Any?, p2: Any?, p3: Any?): Any? {
        val params = p1 as FormFieldContentParams
        val composer = p2 as Composer
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as ComposerImpl).changed(params)) 4 else 2
        }
        val dirty = (changed and 0x13) != 18
        val force = changed and 1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(force, dirty)) {
            val value = params.value
            val onValueChange = params.onValueChange
            val isError = params.isError
            val onFocusChange = params.onFocusChange
            val placeholder = AppUtils.getStringResource(composerImpl, R.string.address_form_fields_first_name_placeholder)
            // On the first composition this slot is empty and an onlyLetters reference is stored.
            // On later passes the same reference comes back, so the wrapper is created once for
            // this position in the composition.
            var filter = composerImpl.rememberedValue()
            if (filter === ComposerEmpty.VALUE) {
                val reference = DelegatingFunctionReference(
                    1, CharacterFilters, CharacterFilters::class.java, "onlyLetters",
                    "onlyLetters(Ljava/lang/String;)Ljava/lang/String;", 0, 7,
                )
                composerImpl.updateRememberedValue(reference)
                filter = reference
            }
            // If anything other than a KFunction had been stored in this slot, this cast would
            // throw on every recomposition.
            val function = filter as KFunction<*>
            val keyboardOptions = KeyboardOptions(2, 0, 6, 118)
            TextFieldsKt.textField(
                value, onValueChange,
                androidx.compose.ui.platform.a_2.a(EmptyModifier.INSTANCE, "address_form_first_name_field"), false,
                isError, placeholder, null, 50, null, null, null, null, null, onFocusChange,
                function as (String) -> String, null, keyboardOptions, null, null, null, false, false, composerImpl,
                12583296, 0, 0, 8208200,
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Renders the address last-name field for index 25. It matches renderFirstNameField apart from
     * three things: the placeholder resource, the tag string, and the last integer given to the
     * DelegatingFunctionReference constructor, which is 9 instead of 7.
     */
    private fun renderLastNameField(p1: Any?, p2: Any?, p3: Any?): Any? {
        val params = p1 as FormFieldContentParams
        val composer = p2 as Composer
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as ComposerImpl).changed(params)) 4 else 2
        }
        val dirty = (changed and 0x13) != 18
        val force = changed and 1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(force, dirty)) {
            val value = params.value
            val onValueChange = params.onValueChange
            val isError = params.isError
            val onFocusChange = params.onFocusChange
            val placeholder = AppUtils.getStringResource(composerImpl, R.string.address_form_fields_last_name_placeholder)
            var filter = composerImpl.rememberedValue()
            if (filter === ComposerEmpty.VALUE) {
                val reference = DelegatingFunctionReference(
                    1, CharacterFilters, CharacterFilters::class.java, "onlyLetters",
                    "onlyLetters(Ljava/lang/String;)Ljava/lang/String;", 0, 9,
                )
                composerImpl.updateRememberedValue(reference)
                filter = reference
            }
            // The filter is cast to KFunction here and then to (String) -> String inside the call,
            // the same pattern as the other address helpers.
            val function = filter as KFunction<*>
            val keyboardOptions = KeyboardOptions(2, 0, 6, 118)
            TextFieldsKt.textField(
                value, onValueChange,
                androidx.compose.ui.platform.a_2.a(EmptyModifier.INSTANCE, "address_form_last_name_field"), false,
                isError, placeholder, null, 50, null, null, null, null, null, onFocusChange,
                function as (String) -> String, null, keyboardOptions, null, null, null, false, false, composerImpl,
                12583296, 0, 0, 8208200,
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Renders the address number field for index 26. It remembers nothing: the filter and keyboard
     * type are read from NumberFieldConfig on each execution. It is one of two address helpers
     * that pass a label, the other being renderComplementField.
     */
    private fun renderNumberField(p1: Any?, p2: Any?, p3: Any?): Any? {
        val params = p1 as FormFieldContentParams
        val composer = p2 as Composer
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as ComposerImpl).changed(params)) 4 else 2
        }
        val dirty = (changed and 0x13) != 18
        val force = changed and 1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(force, dirty)) {
            val value = params.value
            val onValueChange = params.onValueChange
            val isError = params.isError
            val onFocusChange = params.onFocusChange
            val placeholder = AppUtils.getStringResource(composerImpl, R.string.address_form_fields_number_placeholder)
            val label = AppUtils.getStringResource(composerImpl, R.string.address_form_fields_number_label)
            // This filter is used as stored in NumberFieldConfig, with no remember and no
            // KFunction cast, and is passed in the same slot the other helpers fill with their
            // remembered filter.
            val filter = NumberFieldConfig.filter
            val keyboardType = NumberFieldConfig.keyboardType
            // The keyboard type from NumberFieldConfig goes into the second KeyboardOptions
            // argument, where the other address text fields pass a literal 0. The last argument is
            // also 114 rather than 118.
            val keyboardOptions = KeyboardOptions(2, keyboardType, 6, 114)
            TextFieldsKt.textField(
                value, onValueChange,
                androidx.compose.ui.platform.a_2.a(EmptyModifier.INSTANCE, "address_form_number_field"), false, isError,
                placeholder, label, 10, null, null, null, null, null, onFocusChange, filter, null, keyboardOptions,
                null, null, null, false, false, composerImpl, 12583296, 196608, 0, 8208136,
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Renders the address complement field for index 27. It combines both patterns: it passes a
     * label like renderNumberField and remembers a CharacterFilters.onlyAlphaNumeric reference
     * like renderIdField.
     */
    private fun renderComplementField(p1: Any?, p2: Any?, p3: Any?): Any? {
        val params = p1 as FormFieldContentParams
        val composer = p2 as Composer
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as ComposerImpl).changed(params)) 4 else 2
        }
        val dirty = (changed and 0x13) != 18
        val force = changed and 1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(force, dirty)) {
            val value = params.value
            val onValueChange = params.onValueChange
            val isError = params.isError
            val onFocusChange = params.onFocusChange
            val placeholder = AppUtils.getStringResource(composerImpl, R.string.address_form_fields_complement_placeholder)
            val label = AppUtils.getStringResource(composerImpl, R.string.address_form_fields_complement_label)
            // This is the same positional remember as in renderIdField. The stored reference
            // differs only in the final constructor integer, which is 8 instead of 10.
            var filter = composerImpl.rememberedValue()
            if (filter === ComposerEmpty.VALUE) {
                val reference = DelegatingFunctionReference(
                    1, CharacterFilters, CharacterFilters::class.java, "onlyAlphaNumeric",
                    "onlyAlphaNumeric(Ljava/lang/String;)Ljava/lang/String;", 0, 8,
                )
                composerImpl.updateRememberedValue(reference)
                filter = reference
            }
            val function = filter as KFunction<*>
            val keyboardOptions = KeyboardOptions(2, 0, 6, 118)
            TextFieldsKt.textField(
                value, onValueChange,
                androidx.compose.ui.platform.a_2.a(EmptyModifier.INSTANCE, "address_form_complement_field"), false,
                isError, placeholder, label, 10, null, null, null, null, null, onFocusChange,
                function as (String) -> String, null, keyboardOptions, null, null, null, false, false, composerImpl,
                12583296, 0, 0, 8208136,
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on screenIndex. The index is fixed at construction, so one instance always
     * renders the same block. The expected type of p1 depends on the branch:
     * FormFieldContentParams for field branches, and RowScope, ColumnScope, LazyItemScope or
     * CarouselItemParams for the others. The wrong type for the index throws ClassCastException.
     * Any index outside 0 to 28, negatives included, reaches the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (screenIndex) {
            // Index 0 checks the receiver type and makes the skip decision but emits nothing, so
            // its content is empty on both paths.
            0 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Scope branches never compare p1 through the composer, so only bit 0 and bit 4
                // matter. 0x11 masks them, and 16 means bit 4 is set with force clear. Example: 16
                // gives 16, so not dirty. 17 gives 17, so dirty. 0 gives 0, so dirty.
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                // The test is inverted because, with nothing to emit, only the skip path has any
                // work to do.
                if (!composerImpl.shouldExecute(force, dirty)) {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 1 is the current-password field. Index 2 differs only in its label resource,
            // so both use KeyboardOptions(0, 7, 6, 115) and both pass null for the modifier.
            1 -> {
                val params = p1 as FormFieldContentParams
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(params)) 4 else 2
                }
                val dirty = (changed and 0x13) != 18
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    val value = params.value
                    val onValueChange = params.onValueChange
                    val isError = params.isError
                    val onFocusChange = params.onFocusChange
                    // Only value, onValueChange, isError and onFocusChange are forwarded from
                    // params. No placeholder, filter or read-only flag reaches passwordField.
                    TextFieldsKt.passwordField(
                        value, onValueChange, null, isError,
                        AppUtils.getStringResource(composerImpl, R.string.change_password_form_current_password_label),
                        onFocusChange, KeyboardOptions(0, 7, 6, 115), null, composerImpl, 0, 132,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 2 is the new-password field, built exactly like index 1 except for the label
            // string.
            2 -> {
                val params = p1 as FormFieldContentParams
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(params)) 4 else 2
                }
                val dirty = (changed and 0x13) != 18
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    val value = params.value
                    val onValueChange = params.onValueChange
                    val isError = params.isError
                    val onFocusChange = params.onFocusChange
                    TextFieldsKt.passwordField(
                        value, onValueChange, null, isError,
                        AppUtils.getStringResource(composerImpl, R.string.change_password_form_new_password_label),
                        onFocusChange, KeyboardOptions(0, 7, 6, 115), null, composerImpl, 0, 132,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 3 is the registration first-name field. Unlike the address helpers, it
            // forwards params.readOnly in the fourth argument and passes a null modifier, so no
            // tag string is attached.
            3 -> {
                val params = p1 as FormFieldContentParams
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(params)) 4 else 2
                }
                val dirty = (changed and 0x13) != 18
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    val value = params.value
                    val onValueChange = params.onValueChange
                    val isError = params.isError
                    val onFocusChange = params.onFocusChange
                    // The placeholder resource is read inline in the argument list. No filter is
                    // passed, so the value reaches the field unfiltered.
                    TextFieldsKt.textField(
                        value, onValueChange, null, params.readOnly, isError,
                        AppUtils.getStringResource(composerImpl, R.string.registration_form_fields_first_name_placeholder),
                        null, null, null, null, null, null, null, onFocusChange, null, null,
                        KeyboardOptions(2, 0, 6, 118), null, null, null, false, false, composerImpl, 0, 0, 0, 8241092,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 4 is the registration last-name field. Its arguments match index 3 except for
            // the placeholder resource.
            4 -> {
                val params = p1 as FormFieldContentParams
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(params)) 4 else 2
                }
                val dirty = (changed and 0x13) != 18
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    val value = params.value
                    val onValueChange = params.onValueChange
                    val isError = params.isError
                    val onFocusChange = params.onFocusChange
                    TextFieldsKt.textField(
                        value, onValueChange, null, params.readOnly, isError,
                        AppUtils.getStringResource(composerImpl, R.string.registration_form_fields_last_name_placeholder),
                        null, null, null, null, null, null, null, onFocusChange, null, null,
                        KeyboardOptions(2, 0, 6, 118), null, null, null, false, false, composerImpl, 0, 0, 0, 8241092,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 5 is the registration birthday field. It has a placeholder and label, a
            // remembered onlyNumbers filter and DatePatterns.dateFormat, and it forwards
            // params.readOnly like the other registration fields.
            5 -> {
                val params = p1 as FormFieldContentParams
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(params)) 4 else 2
                }
                val dirty = (changed and 0x13) != 18
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    val value = params.value
                    val onValueChange = params.onValueChange
                    val isError = params.isError
                    val onFocusChange = params.onFocusChange
                    val readOnly = params.readOnly
                    val placeholder = AppUtils.getStringResource(
                        composerImpl,
                        R.string.registration_form_fields_birthday_placeholder,
                    )
                    val label = AppUtils.getStringResource(composerImpl, R.string.registration_form_fields_birthday_label)
                    // The second KeyboardOptions argument is 3 here, while the name fields pass 0
                    // and the email field passes 6.
                    val keyboardOptions = KeyboardOptions(0, 3, 6, 115)
                    val format = DatePatterns.dateFormat
                    // The filter is remembered once like the address filters, but wrapped in
                    // LambdaDispatcher instead of DelegatingFunctionReference. The later cast
                    // still needs a KFunction callable as (String) -> String.
                    var filter = composerImpl.rememberedValue()
                    if (filter === ComposerEmpty.VALUE) {
                        val reference = LambdaDispatcher(
                            1, CharacterFilters, CharacterFilters::class.java, "onlyNumbers",
                            "onlyNumbers(Ljava/lang/String;)Ljava/lang/String;", 0, 5,
                        )
                        composerImpl.updateRememberedValue(reference)
                        filter = reference
                    }
                    // format fills the slot right after the filter, and this is the only branch
                    // here that passes a non-null value there. The remembered filter is cast
                    // inline.
                    TextFieldsKt.textField(
                        value, onValueChange, null, readOnly, isError, placeholder, label, null, null, null, null,
                        null, null, onFocusChange, (filter as KFunction<*>) as (String) -> String, format,
                        keyboardOptions, null, null, null, false, false, composerImpl, 0, 1572864, 0, 8142724,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 6 is the registration email field. It has no filter and no label, and uses
            // KeyboardOptions(0, 6, 6, 113).
            6 -> {
                val params = p1 as FormFieldContentParams
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(params)) 4 else 2
                }
                val dirty = (changed and 0x13) != 18
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    val value = params.value
                    val onValueChange = params.onValueChange
                    val isError = params.isError
                    val onFocusChange = params.onFocusChange
                    TextFieldsKt.textField(
                        value, onValueChange, null, params.readOnly, isError,
                        AppUtils.getStringResource(composerImpl, R.string.registration_form_fields_email_placeholder),
                        null, null, null, null, null, null, null, onFocusChange, null, null,
                        KeyboardOptions(0, 6, 6, 113), null, null, null, false, false, composerImpl, 0, 0, 0, 8241092,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 7 renders the newsletter checkbox label inside a RowScope. smallText receives
            // only the resource string and the composer; every other argument is a literal.
            7 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    ButtonVariantsKt.smallText(
                        AppUtils.getStringResource(composerImpl, R.string.registration_form_fields_newsletter_checkbox),
                        null, false, null, null, null, 0, false, composerImpl, 0, 510,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 8 renders the delete-account label through coloredText, coloured with
            // TextColors.destructive.
            8 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    ButtonVariantsKt.coloredText(
                        0, 384, 10, null,
                        AppUtils.getStringResource(composerImpl, R.string.my_account_data_screen_delete_account_button),
                        TextColors.destructive, composerImpl,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 9 is the expiration-month picker. Its options are read from
            // CardFormFields.expirationMonths on each execution. onFocusChange is not forwarded,
            // unlike in the text-field branches.
            9 -> {
                val params = p1 as FormFieldContentParams
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(params)) 4 else 2
                }
                val dirty = (changed and 0x13) != 18
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    val options = CardFormFields.expirationMonths
                    val value = params.value
                    val isError = params.isError
                    val onValueChange = params.onValueChange
                    val placeholder = AppUtils.getStringResource(
                        composerImpl,
                        R.string.credit_card_form_fields_expiration_month_placeholder,
                    )
                    // The value, options and callback are passed in the order picker value, option
                    // list, change callback. Note that isError comes after the placeholder here.
                    PickerFields.pickerField(
                        value, options, onValueChange,
                        androidx.compose.ui.platform.a_2.a(EmptyModifier.INSTANCE, "add_card_exp_month_field"),
                        false, placeholder, isError, composerImpl, 3072, 16,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 10 is the card-holder field. It has no placeholder and no label, and it passes
            // a tag string and a remembered name filter.
            10 -> {
                val params = p1 as FormFieldContentParams
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(params)) 4 else 2
                }
                val dirty = (changed and 0x13) != 18
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    val value = params.value
                    val onValueChange = params.onValueChange
                    val isError = params.isError
                    val onFocusChange = params.onFocusChange
                    // This is the only text field here whose KeyboardOptions starts with 1 rather
                    // than 0 or 2.
                    val keyboardOptions = KeyboardOptions(1, 0, 6, 118)
                    val modifier = androidx.compose.ui.platform.a_2.a(EmptyModifier.INSTANCE, "add_card_holder_field")
                    var filter = composerImpl.rememberedValue()
                    // The slot stores NameCharsFilter itself rather than a new wrapper, so it only
                    // pins that one instance. It must be a KFunction for the cast in the call
                    // below to succeed.
                    if (filter === ComposerEmpty.VALUE) {
                        filter = NameCharsFilter
                        composerImpl.updateRememberedValue(filter)
                    }
                    TextFieldsKt.textField(
                        value, onValueChange, modifier, false, isError, null, null, null, null, null, null, null,
                        null, onFocusChange, (filter as KFunction<*>) as (String) -> String, null, keyboardOptions,
                        null, null, null, false, false, composerImpl, 384, 196608, 0, 8208360,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 11 renders the save-card checkbox label text, with the same literal arguments
            // as index 7.
            11 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    ButtonVariantsKt.smallText(
                        AppUtils.getStringResource(composerImpl, R.string.credit_card_form_fields_save_card_checkbox),
                        null, false, null, null, null, 0, false, composerImpl, 0, 510,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 12 is a checkbox bound to params, where the string value is treated as the
            // checked state.
            12 -> {
                val params = p1 as FormFieldContentParams
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(params)) 4 else 2
                }
                val dirty = (changed and 0x13) != 18
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    // String.toBoolean is true only for "true" in any letter case. An empty value,
                    // "1" or "yes" all give false, so the box shows unchecked.
                    val checked = params.value.toBoolean()
                    // Recreate the callback when the params instance has changed.
                    val paramsChanged = (changed and 0xe) == 4
                    var onCheckedChange = composerImpl.rememberedValue()
                    // The empty check also covers the first composition, when no action exists
                    // yet. Without the paramsChanged test, the stored action would keep the params
                    // instance it was first built with.
                    if (paramsChanged || onCheckedChange === ComposerEmpty.VALUE) {
                        onCheckedChange = ValueChangeAction(params, 0)
                        composerImpl.updateRememberedValue(onCheckedChange)
                    }
                    // The checkbox text comes from the CreditCardFormKt.saveCardLabel content
                    // rather than a string, and the remembered action is its only callback.
                    CheckboxFields.checkboxField(
                        checked, onCheckedChange as (Boolean) -> Unit, null, false, false, false, false, false,
                        CreditCardFormKt.saveCardLabel, composerImpl, 100663296, 252,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Indexes 13 to 16 each render one body-text paragraph with the same literal
            // arguments. They differ only in the string resource: description, usage, specs and
            // reviews.
            13 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    ButtonVariantsKt.bodyText(
                        0, 0, 14, null,
                        AppUtils.getStringResource(composerImpl, R.string.product_accordion_group_description), null,
                        composerImpl,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 14 is the usage paragraph, identical to index 13 apart from its resource.
            14 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    ButtonVariantsKt.bodyText(
                        0, 0, 14, null,
                        AppUtils.getStringResource(composerImpl, R.string.product_accordion_group_usage), null,
                        composerImpl,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 15 is the specs paragraph.
            15 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    ButtonVariantsKt.bodyText(
                        0, 0, 14, null,
                        AppUtils.getStringResource(composerImpl, R.string.product_accordion_group_specs), null,
                        composerImpl,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 16 is the reviews paragraph.
            16 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    ButtonVariantsKt.bodyText(
                        0, 0, 14, null,
                        AppUtils.getStringResource(composerImpl, R.string.product_accordion_group_reviews), null,
                        composerImpl,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 17 emits, as a lazy-list item, one row arranged with Arrangement.center that
            // holds a circular progress indicator coloured BrandColors.primary.
            17 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    val arrangement = Arrangement.center
                    val modifierCompanion = EmptyModifier.INSTANCE
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                    val rowPolicy = RowLayout.rowMeasurePolicy(arrangement, Alignment.top, composerImpl, 6)
                    // The compound key hash and the current composition-local map are captured
                    // before the node starts, and are then written into the node below.
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(fullWidth, composerImpl)
                    // Emit the row layout node.
                    val factory = UiNodeSetters.factory
                    // startReusableNode opens a node that must be closed by the end(true) after
                    // the indicator. On first composition (inserting) a node is created from the
                    // factory; on later passes the existing node is reused.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Each update call sets one property of the current node through its setter.
                    // The measure policy and local map come first and the modifier last, the same
                    // order used in every layout branch here.
                    ComposeUtils.update(rowPolicy, UiNodeSetters.setMeasurePolicy, composerImpl)
                    ComposeUtils.update(localMap, UiNodeSetters.setCompositionLocalMap, composerImpl)
                    val setKeyHash = UiNodeSetters.setCompositeKeyHash
                    // The key hash is written when the node is being inserted or when the value
                    // read from the slot differs from keyHash, so an unchanged hash leads to no
                    // write.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeSupport.updateNodeWithKey(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeUtils.update(materialized, UiNodeSetters.setModifier, composerImpl)
                    val color = BrandColors.primary
                    // The indicator becomes the row's child because it is emitted between
                    // startReusableNode and end(true).
                    ProgressIndicators.circularProgressIndicator(
                        androidx.compose.foundation.layout.c_2.k(modifierCompanion, Spacing.medium), color, 0.0f, 0L,
                        0, 0.0f, composerImpl, 54, 60,
                    )
                    // This closes the row. Without it, whatever the caller emits next would become
                    // the row's child.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 18 is a loading skeleton: a row with two equally weighted columns, each
            // holding two text lines, then a vertical spacer and a separator placed in the
            // caller's column.
            18 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    // The outer row uses Arrangement.start and top alignment with a plain
                    // modifier. Its children get their widths from the weights below.
                    val rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.start, Alignment.top, composerImpl, 0)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(EmptyModifier.INSTANCE, composerImpl)
                    val factory = UiNodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The setters are captured once and reused for all three nodes in this branch.
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    ComposeUtils.update(rowPolicy, setMeasurePolicy, composerImpl)
                    val setLocalMap = UiNodeSetters.setCompositionLocalMap
                    ComposeUtils.update(localMap, setLocalMap, composerImpl)
                    val setKeyHash = UiNodeSetters.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeSupport.updateNodeWithKey(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = UiNodeSetters.setModifier
                    ComposeUtils.update(materialized, setModifier, composerImpl)
                    val weight = 1.0f
                    // With the constant weight 1.0 this check passes and the clamp below keeps
                    // 1.0. The two columns therefore share the row's width equally.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    val firstWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val topArrangement = Arrangement.top
                    // The first column aligns its children to the start. The second column uses
                    // Alignment.end and passes 48 as its last argument, where this one passes 0.
                    val firstColumnPolicy = ColumnLayout.columnMeasurePolicy(
                        topArrangement,
                        Alignment.start,
                        composerImpl,
                        0,
                    )
                    val firstKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val firstLocalMap = composerImpl.currentCompositionLocalMap()
                    val firstMaterialized = ComposedModifier.materialize(firstWeight, composerImpl)
                    // This nested node is opened while the row is still open, so it becomes the
                    // row's first child.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeUtils.update(firstColumnPolicy, setMeasurePolicy, composerImpl)
                    ComposeUtils.update(firstLocalMap, setLocalMap, composerImpl)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != firstKeyHash) {
                        ComposeSupport.updateNodeWithKey(firstKeyHash, composerImpl, firstKeyHash, setKeyHash)
                    }
                    ComposeUtils.update(firstMaterialized, setModifier, composerImpl)
                    SkeletonShapes.textLine(null, 0, 0, 0.0f, composerImpl, 0, 15)
                    SkeletonShapes.textLine(null, 0, 0, 0.0f, composerImpl, 0, 15)
                    // This closes only the first column. The spacer that follows is emitted as a
                    // row child between the two columns.
                    composerImpl.end(true)
                    ComposeUtilities.horizontalSpacer(0, 3, null, composerImpl, false)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // The clamp uses the local weight of 1.0, giving the same value as the first
                    // column.
                    val secondWeight = LayoutWeightElement(
                        if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight,
                        true,
                    )
                    val secondColumnPolicy = ColumnLayout.columnMeasurePolicy(
                        topArrangement,
                        Alignment.end,
                        composerImpl,
                        48,
                    )
                    val secondKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val secondLocalMap = composerImpl.currentCompositionLocalMap()
                    val secondMaterialized = ComposedModifier.materialize(secondWeight, composerImpl)
                    // The second column is opened after the spacer, making it the row's third
                    // child.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeUtils.update(secondColumnPolicy, setMeasurePolicy, composerImpl)
                    ComposeUtils.update(secondLocalMap, setLocalMap, composerImpl)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != secondKeyHash) {
                        ComposeSupport.updateNodeWithKey(secondKeyHash, composerImpl, secondKeyHash, setKeyHash)
                    }
                    ComposeUtils.update(secondMaterialized, setModifier, composerImpl)
                    SkeletonShapes.textLine(null, 0, 0, 0.0f, composerImpl, 0, 15)
                    SkeletonShapes.textLine(null, 0, 0, 0.0f, composerImpl, 0, 15)
                    // The first end closes the second column and the second end closes the row.
                    // The spacer and separator after them therefore belong to the caller's column.
                    composerImpl.end(true)
                    composerImpl.end(true)
                    ComposeUtilities.verticalSpacer(48, 1, null, composerImpl, true)
                    SkeletonShapes.separator(null, 0.0f, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 19 wraps ProductSectionsKt.productReview content in a content surface; every
            // other argument is a literal.
            19 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    ContentSurfaces.contentSurface(
                        null, false, false, ProductSectionsKt.productReview, composerImpl, 3072, 7,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 20 is a product skeleton. A placeholder image and two spacers go straight into
            // the caller's column. Then a padded column node holds header and text lines, and a
            // row with two equally weighted placeholder boxes.
            20 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    val modifierCompanion = EmptyModifier.INSTANCE
                    ImagePlaceholder.placeholder(
                        androidx.compose.foundation.layout.a_2.d(
                            androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f),
                            0.9f,
                        ),
                        composerImpl,
                        6,
                    )
                    // These two spacers sit outside the nested column because no node has been
                    // opened yet.
                    ComposeUtilities.verticalSpacer(0, 3, null, composerImpl, false)
                    ComposeUtilities.verticalSpacer(0, 3, null, composerImpl, false)
                    val nestedModifier = ModifierUtils.paddedModifier(modifierCompanion, false)
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(
                        Arrangement.top,
                        Alignment.start,
                        composerImpl,
                        0,
                    )
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(nestedModifier, composerImpl)
                    val factory = UiNodeSetters.factory
                    // This opens the padded column. It stays open until the final end(true), so
                    // everything emitted after it, including the row, is inside it.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    ComposeUtils.update(columnPolicy, setMeasurePolicy, composerImpl)
                    val setLocalMap = UiNodeSetters.setCompositionLocalMap
                    ComposeUtils.update(localMap, setLocalMap, composerImpl)
                    val setKeyHash = UiNodeSetters.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeSupport.updateNodeWithKey(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = UiNodeSetters.setModifier
                    ComposeUtils.update(materialized, setModifier, composerImpl)
                    // Header and text lines alternate with spacers inside the column, in emission
                    // order.
                    SkeletonShapes.headerLine(null, 0, 0, 0.0f, composerImpl, 0, 15)
                    SkeletonShapes.textLine(null, 0, 0, 0.0f, composerImpl, 0, 15)
                    ComposeUtilities.verticalSpacer(0, 3, null, composerImpl, false)
                    SkeletonShapes.headerLine(null, 0, 0, 0.0f, composerImpl, 0, 15)
                    ComposeUtilities.verticalSpacer(48, 1, null, composerImpl, true)
                    val rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.start, Alignment.top, composerImpl, 0)
                    val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val rowLocalMap = composerImpl.currentCompositionLocalMap()
                    val rowMaterialized = ComposedModifier.materialize(modifierCompanion, composerImpl)
                    // The row is nested inside the column and reuses the factory and setters
                    // captured above.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeUtils.update(rowPolicy, setMeasurePolicy, composerImpl)
                    ComposeUtils.update(rowLocalMap, setLocalMap, composerImpl)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        ComposeSupport.updateNodeWithKey(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    ComposeUtils.update(rowMaterialized, setModifier, composerImpl)
                    val weight = 1.0f
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Each box gets its own LayoutWeightElement of 1.0, so the two boxes share the
                    // row width equally.
                    PlaceholderBoxes.box(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        composerImpl,
                        0,
                    )
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    PlaceholderBoxes.box(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                        composerImpl,
                        0,
                    )
                    // The first end closes the row and the second closes the column, reversing the
                    // order in which they were opened.
                    composerImpl.end(true)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Index 21 is a carousel-item skeleton: a padded row holding an icon placeholder, a
            // spacer and a weighted column with one text line.
            21 -> {
                p1 as CarouselItemParams
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    // The size comes from IconSize.Medium. It is combined with ColorTokens.surface
                    // and Shapes.rectangle, and the result is padded to form the row's modifier.
                    val iconSize = IconSize.Medium.getSize_D9Ej5fM()
                    val iconModifier = ModifierUtils.paddedModifier(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.e(EmptyModifier.INSTANCE, iconSize),
                            ColorTokens.surface,
                            Shapes.rectangle,
                        ),
                        false,
                    )
                    // Children of this row are centred vertically, and the last argument is 48
                    // rather than the 0 used by the plain rows.
                    val rowPolicy = RowLayout.rowMeasurePolicy(
                        Arrangement.start,
                        Alignment.centerVertically,
                        composerImpl,
                        48,
                    )
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(iconModifier, composerImpl)
                    val factory = UiNodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    ComposeUtils.update(rowPolicy, setMeasurePolicy, composerImpl)
                    val setLocalMap = UiNodeSetters.setCompositionLocalMap
                    ComposeUtils.update(localMap, setLocalMap, composerImpl)
                    val setKeyHash = UiNodeSetters.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeSupport.updateNodeWithKey(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = UiNodeSetters.setModifier
                    ComposeUtils.update(materialized, setModifier, composerImpl)
                    // The icon placeholder and spacer are emitted before the column, so they are
                    // the row's first two children.
                    SkeletonShapes.iconPlaceholder(null, null, composerImpl, 0)
                    ComposeUtilities.horizontalSpacer(0, 3, null, composerImpl, false)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // The weight element is built with 1.0 directly, without the clamp used in the
                    // other skeletons; the resulting value is the same.
                    val weightElement = LayoutWeightElement(1.0f, true)
                    val startAlignment = Alignment.start
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(
                        Arrangement.top,
                        startAlignment,
                        composerImpl,
                        48,
                    )
                    val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val columnLocalMap = composerImpl.currentCompositionLocalMap()
                    val columnMaterialized = ComposedModifier.materialize(weightElement, composerImpl)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeUtils.update(columnPolicy, setMeasurePolicy, composerImpl)
                    ComposeUtils.update(columnLocalMap, setLocalMap, composerImpl)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        ComposeSupport.updateNodeWithKey(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    ComposeUtils.update(columnMaterialized, setModifier, composerImpl)
                    // The only text line passes 40 and 70 as its second and third arguments, where
                    // the other skeleton lines pass 0.
                    SkeletonShapes.textLine(null, 40, 70, 0.0f, composerImpl, 432, 9)
                    composerImpl.end(true)
                    // These ends close the column and then the row, matching the nesting they were
                    // opened in.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Indexes 22 to 27 delegate to the private address helpers in this order: street, id,
            // first name, last name, number, complement. Each helper receives the same three
            // untyped arguments.
            22 -> return renderStreetField(p1, p2, p3)
            23 -> return renderIdField(p1, p2, p3)
            24 -> return renderFirstNameField(p1, p2, p3)
            25 -> return renderLastNameField(p1, p2, p3)
            26 -> return renderNumberField(p1, p2, p3)
            27 -> return renderComplementField(p1, p2, p3)
            // Index 28 renders the preferred-address checkbox label text, built like indexes 7 and
            // 11.
            28 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    ButtonVariantsKt.smallText(
                        AppUtils.getStringResource(composerImpl, R.string.address_form_fields_preferred_checkbox),
                        null, false, null, null, null, 0, false, composerImpl, 0, 510,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every index not matched above lands here, including values beyond 28 and
                // negatives. p1 must then be a ColumnScope, or the cast throws.
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(force, dirty)) {
                    // The click handler object is created once and kept in the remembered slot, so
                    // the button receives the same instance on every recomposition.
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === ComposerEmpty.VALUE) {
                        onClick = com.braze.ui.inappmessage.listeners.a_2(25)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    // The label is a literal string rather than a resource. onClick is cast to ()
                    // -> Unit, so the stored object must be a no-argument function.
                    ButtonVariants.ButtonWithIcon(
                        "Use address",
                        onClick as () -> Unit,
                        null,
                        null,
                        false,
                        null,
                        false,
                        false,
                        false,
                        false,
                        null,
                        false,
                        null,
                        false,
                        false,
                        0,
                        null,
                        composerImpl,
                        54,
                        0,
                        131068,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

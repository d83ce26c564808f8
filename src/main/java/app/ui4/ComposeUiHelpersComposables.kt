package app.ui4

import android.content.Context
import android.os.Build
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.f1_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import blocks.TitledDescriptionRestartLambda
import app.ui.theme.ColorTokens
import components.ContentStyles
import app.actions.TextComponents
import composablelambdas.ComposableLambdas
import app.location2.BackgroundPermissionTracker
import disclosure.ContextEffectLambda
import disclosure.DisclosureStep
import disclosure.LaunchPermissionLambda
import dismisslambdas.IndexedCallbackSuspendLambda
import dividers.Dividers
import effectlambdas.IndexedEffectLambda
import foundationlayout.Arrangements
import foundationlayout.Columns
import foundationlayout.RowScopeInstance
import foundationlayout.Rows
import graphics.Colors
import groups.GroupedStrings
import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.KFunction
import latam.valnodor.R
import lifecycleeffects.LifecycleEffects
import loaders.Loaders
import material.ColorScheme
import material.ColorSchemeLocals
import material.Surfaces
import material.TopAppBarColors
import material.TopAppBarDefaults
import material.TopAppBars
import modifiers.ModifierExtensions
import placeholderrestart.PlaceholderRestartLambda
import placeholders.Placeholders
import resources.StringResources
import restartlambdas.PairRestartLambda
import resultlambdas.IndexedPermissionLambda
import app.navigation4.Screen
import runtime.ComposeRuntime
import runtime.Composer
import runtime.ComposerConstants
import runtime.ComposerImpl
import runtime.Effects
import runtime.IndexedResultLambda
import shared.Dialogs
import skeleton.ContentStyle
import textstyle.TextAlignment
import theme.SurfaceStyles
import topbar.ModifierRestartLambda
import app.navigation.RouteContentLambda
import topbar.ScreenRouteRestartLambda
import app.navigation.TitledContentLambda
import uimodifier.Alignments
import uimodifier.ComposedModifiers
import uimodifier.EmptyModifier
import uimodifier.Modifier
import unnamed.KeyHashes
import vector.ImageVector
import viewmodelextras.EmptyCreationExtras
import viewmodelowners.ViewModelStoreOwners
import viewmodels.ViewModelResolver

// The app's composables of ComposeUiHelpers (permission disclosure, titled description block, no-cards
// placeholder, top bars by route, loading skeleton, settings instruction), moved here from
// ComposeUiHelpers.kt as members of its companion (ComposeUiHelpers.X(...) reads as before);
// lowered Compose against invented packages.
/**
 * Runs the location and geofence permission flow from tracker.disclosureStep. Disclosure
 * and BackgroundDisclosure show dialogs, ForegroundDialog and SystemDialog launch the
 * permission requests, AppSettings runs a context effect, and Skip renders nothing.
 */
fun ComposeUiHelpers.Companion.PermissionDisclosureDialog(
    onDismiss: () -> Unit,
    viewModel: BackgroundPermissionTracker?,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(362172765)
    // viewModel's slot (0x10) is always marked unchanged, so only the caller's bits for
    // onDismiss decide whether this call may skip.
    val dirty = changed or 0x10
    val resolvedViewModel: BackgroundPermissionTracker?

    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        composerImpl.startDefaults()
        val tracker: BackgroundPermissionTracker?
        if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            tracker = viewModel
        } else {
            val owner =
                ViewModelStoreOwners.current(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = createHiltViewModelFactory(owner, composerImpl)
            // Owners without a default factory get empty creation extras rather than null.
            val extras =
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
            tracker =
                ViewModelResolver.resolve(
                    BackgroundPermissionTracker::class,
                    owner,
                    factory,
                    extras,
                    composerImpl,
                ) as BackgroundPermissionTracker
        }
        composerImpl.endDefaults()

        val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context

        val foregroundContract = f1_2(1)
        // Result callbacks are remembered and rebuilt only when tracker or context
        // changes, so the launchers keep the same callback across recompositions.
        val foregroundChanged = composerImpl.changedInstance(tracker) or composerImpl.changedInstance(context)
        var onForegroundResult = composerImpl.rememberedValue()
        val empty = ComposerConstants.Empty
        if (foregroundChanged || onForegroundResult === empty) {
            onForegroundResult = IndexedResultLambda(9, tracker, context)
            composerImpl.updateRememberedValue(onForegroundResult)
        }
        val locationPermissions =
            com.bumptech.glide.f_2.w(
                foregroundContract,
                onForegroundResult as Function1<Any?, Any?>,
                composerImpl,
            )

        val backgroundContract = f1_2(2)
        // The background result callback captures only the tracker, so it is rebuilt only
        // when the tracker changes.
        val backgroundChanged = composerImpl.changedInstance(tracker)
        var onBackgroundResult = composerImpl.rememberedValue()
        if (backgroundChanged || onBackgroundResult === empty) {
            onBackgroundResult = IndexedPermissionLambda(tracker, 6)
            composerImpl.updateRememberedValue(onBackgroundResult)
        }
        val backgroundPermission =
            com.bumptech.glide.f_2.w(
                backgroundContract,
                onBackgroundResult as Function1<Any?, Any?>,
                composerImpl,
            )

        // This effect is keyed on Unit. A lambda rebuilt after tracker or context changes
        // is remembered but does not restart the running effect.
        val initializeChanged = composerImpl.changedInstance(tracker) or composerImpl.changedInstance(context)
        var initializeEffect = composerImpl.rememberedValue()
        if (initializeChanged || initializeEffect === empty) {
            initializeEffect = ContextEffectLambda(tracker, context, null, 1)
            composerImpl.updateRememberedValue(initializeEffect)
        }
        Effects.launchedEffect(Unit, initializeEffect as Function2<Any?, Any?, Any?>, composerImpl)

        // The resume effect captures tracker and context; a change to either rebuilds it.
        val resumeChanged = composerImpl.changedInstance(tracker) or composerImpl.changedInstance(context)
        var resumeEffect = composerImpl.rememberedValue()
        if (resumeChanged || resumeEffect === empty) {
            resumeEffect = IndexedEffectLambda(4, tracker, context)
            composerImpl.updateRememberedValue(resumeEffect)
        }
        LifecycleEffects.lifecycleResumeEffect(resumeEffect as androidx.lifecycle.w_2, composerImpl, 0)

        val showLocationOnboarding = tracker!!.showLocationOnboarding
        val shouldShowRationale = tracker.shouldShowRationale
        val isGeofenceEnabled = tracker.isGeofenceEnabled
        val isPreciseEnabled = tracker.isPreciseEnabled
        val shouldShowBackgroundRationale = tracker.shouldShowBackgroundRationale
        val disclosureStep = tracker.disclosureStep

        // Dismissal is signalled only when onboarding is showing and the step has reached
        // Skip.
        val shouldDismissDialog =
            (showLocationOnboarding.value as Boolean) &&
                disclosureStep.value as DisclosureStep == DisclosureStep.Skip

        // The dismiss effect is keyed on the boolean, so it restarts on every flip,
        // including back to false.
        val dismissChanged = composerImpl.changedBoolean(shouldDismissDialog)
        var dismissEffect = composerImpl.rememberedValue()
        if (dismissChanged || dismissEffect === empty) {
            dismissEffect = IndexedCallbackSuspendLambda(4, onDismiss, null, shouldDismissDialog)
            composerImpl.updateRememberedValue(dismissEffect)
        }
        Effects.launchedEffect(shouldDismissDialog, dismissEffect as Function2<Any?, Any?, Any?>, composerImpl)

        // This label is filled only on API 30+ and only when the platform returns one.
        // Otherwise the settings instruction is formatted with the initial value.
        var locationSettingsLabel = ""

        // Every step opens a replace group with its own key, so switching steps replaces
        // the group contents instead of reusing remembered slots from another step.
        when (disclosureStep.value as DisclosureStep) {
            DisclosureStep.Disclosure -> {
                composerImpl.startReplaceGroup(532911853)
                val titleGroup: Int
                val titleRes: Int
                if (isGeofenceEnabled.value as Boolean) {
                    titleGroup = 532959283
                    titleRes = R.string.geofence_disclosure_title
                } else {
                    titleGroup = 533046579
                    titleRes = R.string.location_disclosure_title
                }
                // The group key differs per title resource, so the geofence and location
                // titles never share a remembered slot.
                val title = GroupedStrings.stringResourceInGroup(composerImpl, titleGroup, titleRes, composerImpl, false)

                val geofenceEnabled = isGeofenceEnabled.value as Boolean
                val preciseEnabled = isPreciseEnabled.value as Boolean
                val rationale = shouldShowRationale.value as Boolean

                // PackageManager.getBackgroundPermissionOptionLabel exists only from API
                // 30.
                if (Build.VERSION.SDK_INT >= 30) {
                    val optionLabel = context.packageManager.backgroundPermissionOptionLabel
                    val labelText = optionLabel?.toString()
                    if (labelText != null) {
                        locationSettingsLabel = labelText
                    }
                }

                composerImpl.startReplaceGroup(-783363589)
                val textGroup: Int
                val textRes: Int
                // Without geofencing the location description is used. With geofencing,
                // the text is the precise variant when precise is enabled and the plain
                // geofence text otherwise.
                if (!geofenceEnabled) {
                    textGroup = -1193124941
                    textRes = R.string.location_disclosure_description
                } else if (preciseEnabled) {
                    textGroup = -1193121989
                    textRes = R.string.geofence_disclosure_precise_description
                } else {
                    textGroup = -1193119405
                    textRes = R.string.geofence_disclosure_description
                }
                var instructionText =
                    GroupedStrings.stringResourceInGroup(composerImpl, textGroup, textRes, composerImpl, false)
                // A rationale appends the settings instruction after a blank line, giving
                // "<description>\n\n<instruction>".
                if (rationale) {
                    instructionText =
                        instructionText + "\n\n" +
                        settingsInstructionText(preciseEnabled, locationSettingsLabel, composerImpl)
                }
                composerImpl.end(false)

                // Whenever a rationale is shown, the confirm label switches to the
                // settings button text.
                val confirm =
                    if (shouldShowRationale.value as Boolean) {
                        GroupedStrings.stringResourceInGroup(
                            composerImpl,
                            533574881,
                            R.string.geofence_disclosure_settings_confirm_button,
                            composerImpl,
                            false,
                        )
                    } else {
                        GroupedStrings.stringResourceInGroup(
                            composerImpl,
                            533679754,
                            R.string.geofence_disclosure_confirm_button,
                            composerImpl,
                            false,
                        )
                    }
                val dismiss = StringResources.stringResource(composerImpl, R.string.geofence_disclosure_dismiss_button)

                // Method references are remembered so the dialog receives the same
                // function objects until the tracker instance changes.
                val acceptChanged = composerImpl.changedInstance(tracker)
                var onAccept = composerImpl.rememberedValue()
                if (acceptChanged || onAccept === empty) {
                    val reference = tracker::acceptDisclosure
                    composerImpl.updateRememberedValue(reference)
                    onAccept = reference
                }
                val acceptAction = onAccept as KFunction<*>

                val declineChanged = composerImpl.changedInstance(tracker)
                var onDecline = composerImpl.rememberedValue()
                if (declineChanged || onDecline === empty) {
                    val reference = tracker::declineDisclosure
                    composerImpl.updateRememberedValue(reference)
                    onDecline = reference
                }
                val declineAction = onDecline as KFunction<*>

                val dismissRequestChanged = composerImpl.changedInstance(tracker)
                var onDismissRequest = composerImpl.rememberedValue()
                if (dismissRequestChanged || onDismissRequest === empty) {
                    val reference = tracker::dismissDisclosure
                    composerImpl.updateRememberedValue(reference)
                    onDismissRequest = reference
                }
                val dismissAction = onDismissRequest as KFunction<*>

                Dialogs.AlertDialog(
                    title,
                    instructionText,
                    confirm,
                    dismiss,
                    true,
                    acceptAction as () -> Unit,
                    declineAction as () -> Unit,
                    null,
                    dismissAction as () -> Unit,
                    composerImpl,
                    24576,
                    128,
                )
                composerImpl.end(false)
            }

            // The background step always uses the next-step title; only the body and
            // confirm text depend on the background rationale.
            DisclosureStep.BackgroundDisclosure -> {
                composerImpl.startReplaceGroup(534129037)
                val title = StringResources.stringResource(composerImpl, R.string.geofence_disclosure_next_step_title)
                val backgroundRationale = shouldShowBackgroundRationale.value as Boolean
                val preciseEnabled = isPreciseEnabled.value as Boolean

                if (Build.VERSION.SDK_INT >= 30) {
                    val optionLabel = context.packageManager.backgroundPermissionOptionLabel
                    val labelText = optionLabel?.toString()
                    if (labelText != null) {
                        locationSettingsLabel = labelText
                    }
                }

                val instructionText: String
                // With a background rationale, the body is only the settings instruction
                // and nothing is appended. Otherwise it is the system-instruction string.
                if (backgroundRationale) {
                    composerImpl.startReplaceGroup(2112804202)
                    instructionText = settingsInstructionText(preciseEnabled, locationSettingsLabel, composerImpl)
                    composerImpl.end(false)
                } else {
                    instructionText =
                        GroupedStrings.stringResourceInGroup(
                            composerImpl,
                            2112888274,
                            R.string.geofence_disclosure_system_instruction,
                            composerImpl,
                            false,
                        )
                }

                val confirm =
                    if (shouldShowBackgroundRationale.value as Boolean) {
                        GroupedStrings.stringResourceInGroup(
                            composerImpl,
                            534580769,
                            R.string.geofence_disclosure_settings_confirm_button,
                            composerImpl,
                            false,
                        )
                    } else {
                        GroupedStrings.stringResourceInGroup(
                            composerImpl,
                            534685859,
                            R.string.geofence_disclosure_system_confirm_button,
                            composerImpl,
                            false,
                        )
                    }
                val dismiss = StringResources.stringResource(composerImpl, R.string.geofence_disclosure_dismiss_button)

                val acceptChanged = composerImpl.changedInstance(tracker)
                var onAccept = composerImpl.rememberedValue()
                if (acceptChanged || onAccept === empty) {
                    // The background dialog uses the background accept and decline actions
                    // but shares dismissDisclosure with the first dialog.
                    val reference = tracker::acceptBackgroundDisclosure
                    composerImpl.updateRememberedValue(reference)
                    onAccept = reference
                }
                val acceptAction = onAccept as KFunction<*>

                val declineChanged = composerImpl.changedInstance(tracker)
                var onDecline = composerImpl.rememberedValue()
                if (declineChanged || onDecline === empty) {
                    val reference = tracker::declineBackgroundDisclosure
                    composerImpl.updateRememberedValue(reference)
                    onDecline = reference
                }
                val declineAction = onDecline as KFunction<*>

                val dismissRequestChanged = composerImpl.changedInstance(tracker)
                var onDismissRequest = composerImpl.rememberedValue()
                if (dismissRequestChanged || onDismissRequest === empty) {
                    val reference = tracker::dismissDisclosure
                    composerImpl.updateRememberedValue(reference)
                    onDismissRequest = reference
                }
                val dismissAction = onDismissRequest as KFunction<*>

                Dialogs.AlertDialog(
                    title,
                    instructionText,
                    confirm,
                    dismiss,
                    true,
                    acceptAction as () -> Unit,
                    declineAction as () -> Unit,
                    null,
                    dismissAction as () -> Unit,
                    composerImpl,
                    24576,
                    128,
                )
                composerImpl.end(false)
            }

            // The foreground request is launched once when this step enters composition.
            // Leaving the step and coming back launches it again.
            DisclosureStep.ForegroundDialog -> {
                composerImpl.startReplaceGroup(155809755)
                val launcherChanged = composerImpl.changedInstance(locationPermissions)
                var launchEffect = composerImpl.rememberedValue()
                if (launcherChanged || launchEffect === empty) {
                    launchEffect = LaunchPermissionLambda(locationPermissions, null, 0)
                    composerImpl.updateRememberedValue(launchEffect)
                }
                Effects.launchedEffect(Unit, launchEffect as Function2<Any?, Any?, Any?>, composerImpl)
                composerImpl.end(false)
            }

            // The background request follows the same rule: one launch per entry into the
            // SystemDialog step.
            DisclosureStep.SystemDialog -> {
                composerImpl.startReplaceGroup(155819315)
                val launcherChanged = composerImpl.changedInstance(backgroundPermission)
                var launchEffect = composerImpl.rememberedValue()
                if (launcherChanged || launchEffect === empty) {
                    launchEffect = LaunchPermissionLambda(backgroundPermission, null, 1)
                    composerImpl.updateRememberedValue(launchEffect)
                }
                Effects.launchedEffect(Unit, launchEffect as Function2<Any?, Any?, Any?>, composerImpl)
                composerImpl.end(false)
            }

            // The AppSettings effect also runs once per entry into the step; a later
            // change to tracker or context only replaces the remembered lambda.
            DisclosureStep.AppSettings -> {
                composerImpl.startReplaceGroup(155824640)
                val settingsChanged = composerImpl.changedInstance(tracker) or composerImpl.changedInstance(context)
                var settingsEffect = composerImpl.rememberedValue()
                if (settingsChanged || settingsEffect === empty) {
                    settingsEffect = ContextEffectLambda(tracker, context, null, 0)
                    composerImpl.updateRememberedValue(settingsEffect)
                }
                Effects.launchedEffect(Unit, settingsEffect as Function2<Any?, Any?, Any?>, composerImpl)
                composerImpl.end(false)
            }

            // Skip renders nothing; the dismiss effect above handles leaving the flow.
            DisclosureStep.Skip -> {
                composerImpl.startReplaceGroup(535763171)
                composerImpl.end(false)
            }

            else -> {
                // The group is closed before the throw so the composer's group stack stays
                // balanced.
                composerImpl.startReplaceGroup(155737641)
                composerImpl.end(false)
                throw NoWhenBranchMatchedException()
            }
        }
        resolvedViewModel = tracker
    } else {
        composerImpl.skipToGroupEnd()
        resolvedViewModel = viewModel
    }

    // The restart block re-invokes with the original changed bits and the resolved
    // tracker, so a recomposition of this scope does not resolve the view model again.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = PairRestartLambda(onDismiss, resolvedViewModel, changed, 16)
    }
}

/**
 * Builds a column with a row between two horizontal dividers. The row holds an optional
 * leading vertical divider, the title or the icon (the icon wins when given), a vertical
 * divider and the description. Bits 8, 0x10, 0x20 and 0x40 of defaults select the default
 * icon, style, tag and divider.
 */
fun ComposeUiHelpers.Companion.TitledDescriptionBlock(
    title: String,
    description: String,
    modifier: Modifier?,
    icon: ImageVector?,
    style: ContentStyle?,
    descriptionTag: String?,
    showLeadingDivider: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1932932194)
    // Each parameter has a 3-bit slot starting at bit 1: title 0xe, description 0x70,
    // modifier 0x380, icon 0x1c00, style 0xe000, tag 0x70000, divider 0x380000. A caller
    // value is used as given; only an empty slot is compared here, yielding "different" (4
    // << slot) or "same" (2 << slot).
    var dirty =
        if ((changed and 6) == 0) {
            (if (composerImpl.changed(title)) 4 else 2) or changed
        } else {
            changed
        }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(description)) 32 else 16)
    }
    // The modifier slot is forced to static (0b011 << 7), so the modifier never triggers
    // execution.
    var flags = dirty or 0x180

    val iconDefault = defaults and 8
    var resolvedIcon = icon
    if (iconDefault != 0) {
        // 0xd80 combines the static modifier bits (0x180) with a static icon slot (0xc00),
        // because a defaulted icon is always null.
        flags = dirty or 0xd80
    } else if ((changed and 0xc00) == 0) {
        flags = flags or (if (composerImpl.changed(icon)) 2048 else 1024)
    }

    val styleDefault = defaults and 0x10
    var resolvedStyle = style
    if (styleDefault != 0) {
        // A defaulted style, tag or divider is likewise marked static, since its value is
        // fixed.
        flags = flags or 0x6000
    } else if ((changed and 0x6000) == 0) {
        flags = flags or (if (composerImpl.changed(style)) 16384 else 8192)
    }

    val tagDefault = defaults and 0x20
    var resolvedTag = descriptionTag
    if (tagDefault != 0) {
        flags = flags or 0x30000
    } else if ((0x30000 and changed) == 0) {
        flags = flags or (if (composerImpl.changed(descriptionTag)) 131072 else 65536)
    }

    val dividerDefault = defaults and 0x40
    var showDivider = showLeadingDivider
    if (dividerDefault != 0) {
        flags = flags or 0x180000
    } else if ((0x180000 and changed) == 0) {
        flags = flags or (if (composerImpl.changedBoolean(showDivider)) 1048576 else 524288)
    }

    val resolvedModifier: Modifier?
    if (composerImpl.shouldExecute(flags and 1, (0x92493 and flags) != 599186)) {
        // Defaults are applied only on the executing path; when skipped, the caller's
        // values go to the restart block unchanged.
        if (iconDefault != 0) {
            resolvedIcon = null
        }
        if (styleDefault != 0) {
            resolvedStyle = ContentStyles.description
        }
        if (tagDefault != 0) {
            resolvedTag = null
        }
        if (dividerDefault != 0) {
            showDivider = false
        }
        // Shifting by 6 moves the style slot (0xe000) to 0x380, which is slot 2 of
        // DescriptionText, where resolvedStyle is the third argument.
        val shiftedFlags = flags shr 6

        // Inline Column node: create it on insert or reuse it otherwise, then set the
        // measure policy, locals, key hash and modifier before any child is emitted. The
        // end(true) calls below close the row and then this column.
        val columnPolicy = Columns.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composerImpl, 0)
        val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
        val columnLocals = composerImpl.currentCompositionLocalMap()
        val empty = EmptyModifier.INSTANCE
        val columnModifier = ComposedModifiers.materialize(empty, composerImpl)
        val constructor = ComposeNodeSetters.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeNodeSetters.SetMeasurePolicy
        ComposeRuntime.setNodeProperty(columnPolicy, setMeasurePolicy, composerImpl)
        val setLocals = ComposeNodeSetters.SetCompositionLocalMap
        ComposeRuntime.setNodeProperty(columnLocals, setLocals, composerImpl)
        val setKeyHash = ComposeNodeSetters.SetCompositeKeyHash
        // The key hash is written only on insert or when it differs from the remembered
        // one, which avoids a node update on every recomposition.
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
            KeyHashes.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = ComposeNodeSetters.SetModifier
        ComposeRuntime.setNodeProperty(columnModifier, setModifier, composerImpl)

        Dividers.HorizontalDividerIfEmphasized(48, 1, null, composerImpl, true)

        val centerVertically = Alignments.CenterVertically
        val rowPolicy = Rows.rowMeasurePolicy(Arrangements.Start, centerVertically, composerImpl, 48)
        val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
        val rowLocals = composerImpl.currentCompositionLocalMap()
        val rowModifier = ComposedModifiers.materialize(empty, composerImpl)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeRuntime.setNodeProperty(rowPolicy, setMeasurePolicy, composerImpl)
        ComposeRuntime.setNodeProperty(rowLocals, setLocals, composerImpl)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            KeyHashes.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        ComposeRuntime.setNodeProperty(rowModifier, setModifier, composerImpl)

        // The two branches use different group keys, so toggling the divider swaps the
        // group instead of reusing its slots.
        if (showDivider) {
            composerImpl.startReplaceGroup(133007549)
            Dividers.VerticalDividerIfEmphasized(0, 3, null, composerImpl, false)
        } else {
            composerImpl.startReplaceGroup(131822822)
        }
        composerImpl.end(false)

        val rowScope = RowScopeInstance.INSTANCE
        // (flags shr 9) and 0xe moves the icon slot (0x1c00) into IconImage's first slot.
        if (resolvedIcon != null) {
            composerImpl.startReplaceGroup(133091435)
            TextComponents.IconImage(
                resolvedIcon,
                rowScope.weight(empty, 2.0f),
                0,
                null,
                null,
                composerImpl,
                (flags shr 9) and 0xe,
                124,
            )
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(133187318)
            // The title or icon gets weight 2 and the description weight 1, so they split
            // the space left after the dividers 2:1.
            TextComponents.TitleText(flags and 0xe, 0, rowScope.weight(empty, 2.0f), title, composerImpl)
            composerImpl.end(false)
        }

        Dividers.VerticalDividerIfEmphasized(0, 3, null, composerImpl, false)

        // (flags shr 3) and 0xe moves the description slot (0x70) into DescriptionText's
        // first slot.
        TextComponents.DescriptionText(
            description,
            android.support.v4.media.session.a_2.s(rowScope.weight(empty, 1.0f), resolvedTag),
            resolvedStyle,
            TextAlignment(6),
            composerImpl,
            ((flags shr 3) and 0xe) or (shiftedFlags and 0x380),
            0,
        )
        // This closes the row node; the divider after it belongs to the column.
        composerImpl.end(true)

        Dividers.HorizontalDividerIfEmphasized(48, 1, null, composerImpl, true)
        composerImpl.end(true)
        resolvedModifier = empty
    } else {
        composerImpl.skipToGroupEnd()
        resolvedModifier = modifier
    }

    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block =
            TitledDescriptionRestartLambda(
                title,
                description,
                resolvedModifier,
                resolvedIcon,
                resolvedStyle,
                resolvedTag,
                showDivider,
                changed,
                defaults,
            )
    }
}

/**
 * Shows the no-credit-cards text with the box placeholder image. The enabled flag is
 * passed through to the placeholder.
 */
fun ComposeUiHelpers.Companion.NoCreditCardsPlaceholder(
    changed: Int,
    modifier: Modifier?,
    composer: Composer,
    enabled: Boolean,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-386441878)
    var resolvedModifier = modifier
    // Slot 0 is forced to static (6), so whether this call can skip depends on the
    // caller's bits for the second slot.
    val dirty = changed or 6
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val description = StringResources.stringResource(composerImpl, R.string.placeholders_no_credit_cards)
        val drawableResId: Int? = R.drawable.img_box_placeholder
        val empty = EmptyModifier.INSTANCE
        Placeholders.CustomImage(
            null,
            description,
            drawableResId,
            empty,
            null,
            null,
            null,
            false,
            null,
            enabled,
            composerImpl,
            3078,
            6,
            1008,
        )
        resolvedModifier = empty
    } else {
        composerImpl.skipToGroupEnd()
    }

    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = PlaceholderRestartLambda(resolvedModifier, enabled, changed, 1)
    }
}

/**
 * Picks the top bar for a route. Routes in the first list render nothing. Account, Basket
 * and Wishlist get a TopAppBar showing only the title. The store, payment, shipping and
 * order-list routes get SimpleTopBar, and OneStepCheckout and every other route get a
 * Surface.
 */
fun ComposeUiHelpers.Companion.ScreenRouteContent(
    screenRoute: String,
    title: String?,
    icon: Int?,
    subtitle: String?,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1478829553)
    var dirty =
        if ((changed and 6) == 0) {
            (if (composerImpl.changed(screenRoute)) 4 else 2) or changed
        } else {
            changed
        }
    val modifierFlags = changed and 0x30
    // The modifier is always EmptyModifier, yet its slot is still compared, so that slot
    // reports "same" after the first call.
    val modifier = EmptyModifier.INSTANCE
    if (modifierFlags == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(title)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(icon)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(subtitle)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 131072 else 65536)
    }

    // 0x12493 covers bit 0 and the six slots; 0x12492 (74898) means every argument is same
    // or static.
    if (composerImpl.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
        // Routes are matched by string equality with Screen.*.route. A route in no list
        // falls through to the generic Surface branch.
        if (screenRoute != Screen.AccountProduct.route && screenRoute != Screen.AccountProductReviews.route &&
            screenRoute != Screen.BasketProduct.route && screenRoute != Screen.BasketProductReviews.route &&
            screenRoute != Screen.BrandResult.route && screenRoute != Screen.SfBrandResult.route &&
            screenRoute != Screen.LoyaltyMenu.route && screenRoute != Screen.CategoryResult.route &&
            screenRoute != Screen.SfCategoryResult.route && screenRoute != Screen.CategoryZenlerix.route &&
            screenRoute != Screen.Home.route && screenRoute != Screen.HomeLoyaltyMenu.route &&
            screenRoute != Screen.HomeProduct.route && screenRoute != Screen.HomeProductReviews.route &&
            screenRoute != Screen.Zenlerix.route && screenRoute != Screen.LandingPageHome.route &&
            screenRoute != Screen.LandingPageShopping.route && screenRoute != Screen.OrderDetails.route &&
            screenRoute != Screen.OxxoDetails.route && screenRoute != Screen.Product.route &&
            screenRoute != Screen.ProductReviews.route && screenRoute != Screen.Search.route &&
            screenRoute != Screen.SearchResult.route && screenRoute != Screen.Shopping.route &&
            screenRoute != Screen.Subcategories.route && screenRoute != Screen.WishlistProduct.route &&
            screenRoute != Screen.WishlistProductReviews.route
        ) {
            if (screenRoute != Screen.Account.route && screenRoute != Screen.Basket.route &&
                screenRoute != Screen.Wishlist.route
            ) {
                if (screenRoute != Screen.Payment.route && screenRoute != Screen.Shipping.route &&
                    screenRoute != Screen.Stores.route && screenRoute != Screen.HomeSelectStore.route &&
                    screenRoute != Screen.SelectStore.route &&
                    screenRoute != Screen.BasketSelectStore.route &&
                    screenRoute != Screen.AccountSelectStore.route &&
                    screenRoute != Screen.ShoppingSelectStore.route &&
                    screenRoute != Screen.WishlistSelectStore.route &&
                    screenRoute != Screen.ShoppingPickupFilterSelectStore.route &&
                    screenRoute != Screen.HomePickupFilterSelectStore.route &&
                    screenRoute != Screen.HomeFavoriteSelectStore.route &&
                    screenRoute != Screen.OrderList.route
                ) {
                    // OneStepCheckout differs from the fallback only in its lambda key and
                    // in the argument order given to RouteContentLambda.
                    if (screenRoute == Screen.OneStepCheckout.route) {
                        composerImpl.startReplaceGroup(-1961096907)
                        // ((dirty shr 3) and 0xe) passes the modifier's slot as Surface's
                        // first slot.
                        Surfaces.Surface(
                            modifier,
                            null,
                            0L,
                            0L,
                            0.0f,
                            SurfaceStyles.topBar,
                            ComposableLambdas.composableLambda(
                                1557488823,
                                RouteContentLambda(icon, subtitle, onClick, title),
                                composerImpl,
                            ),
                            composerImpl,
                            ((dirty shr 3) and 0xe) or 0xc30000,
                            94,
                        )
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-1960734362)
                        Surfaces.Surface(
                            modifier,
                            null,
                            0L,
                            0L,
                            0.0f,
                            SurfaceStyles.topBar,
                            ComposableLambdas.composableLambda(
                                878227221,
                                RouteContentLambda(title, icon, subtitle, onClick),
                                composerImpl,
                            ),
                            composerImpl,
                            ((dirty shr 3) and 0xe) or 0xc30000,
                            94,
                        )
                        composerImpl.end(false)
                    }
                } else {
                    composerImpl.startReplaceGroup(-478912877)
                    // (dirty shr 3) and 0xfffe shifts the modifier, title, icon, subtitle
                    // and onClick slots down one place, matching SimpleTopBar's parameter
                    // order.
                    SimpleTopBars.SimpleTopBar(
                        modifier,
                        title,
                        icon,
                        subtitle,
                        onClick,
                        null,
                        composerImpl,
                        (dirty shr 3) and 0xfffe,
                        32,
                    )
                    composerImpl.end(false)
                }
            } else {
                composerImpl.startReplaceGroup(-478931656)
                // Only the title is shown; icon, subtitle and onClick are not used on this
                // branch.
                val titleContent =
                    ComposableLambdas.composableLambda(471208777, TitledContentLambda(title, 0), composerImpl)
                val expandedHeight = TopAppBarDefaults.expandedHeight
                val containerColor = ColorTokens.topBarContainer
                // The scrolled, navigation, title and action colours take the scheme
                // defaults whenever Colors.Unspecified equals the 16L marker. The
                // container uses ColorTokens.topBarContainer unless that equals the
                // marker, and the subtitle colour always comes from the defaults.
                val unspecified = Colors.Unspecified
                val defaultColors =
                    TopAppBarDefaults.colors(composerImpl.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme)
                val subtitleColor = defaultColors.subtitleColor
                // 16L marks an unspecified color.
                val resolvedContainer = if (containerColor == 16L) defaultColors.containerColor else containerColor
                val scrolledContainer = if (unspecified != 16L) unspecified else defaultColors.scrolledContainerColor
                val navigationIconColor = if (unspecified != 16L) unspecified else defaultColors.navigationIconColor
                val titleColor = if (unspecified != 16L) unspecified else defaultColors.titleColor
                val actionIconColor = if (unspecified == 16L) defaultColors.actionIconColor else unspecified
                TopAppBars.TopAppBar(
                    titleContent,
                    null,
                    null,
                    null,
                    0.0f,
                    0.0f,
                    null,
                    TopAppBarColors(
                        resolvedContainer,
                        scrolledContainer,
                        navigationIconColor,
                        titleColor,
                        actionIconColor,
                        subtitleColor,
                    ),
                    composerImpl,
                    6,
                )
                composerImpl.end(false)
            }
        } else {
            composerImpl.startReplaceGroup(-1962063921)
            composerImpl.end(false)
        }
    } else {
        composerImpl.skipToGroupEnd()
    }

    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ScreenRouteRestartLambda(screenRoute, title, icon, subtitle, onClick, changed)
    }
}

/**
 * Loading skeleton: a full-size loader and a divider, then a shimmering column of
 * placeholder lines and blocks separated by dividers.
 */
fun ComposeUiHelpers.Companion.LoadingSkeleton(
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-2105757670)
    // The single modifier slot is always compared; the call skips when bits 0 and 1 read
    // as 2 (same, not forced).
    val dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val top = Arrangements.Top
        val start = Alignments.Start
        val outerPolicy = Columns.columnMeasurePolicy(top, start, composerImpl, 0)
        val outerKeyHash = composerImpl.compoundKeyHash.hashCode()
        val outerLocals = composerImpl.currentCompositionLocalMap()
        val outerModifier = ComposedModifiers.materialize(modifier, composerImpl)
        val constructor = ComposeNodeSetters.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeNodeSetters.SetMeasurePolicy
        ComposeRuntime.setNodeProperty(outerPolicy, setMeasurePolicy, composerImpl)
        val setLocals = ComposeNodeSetters.SetCompositionLocalMap
        ComposeRuntime.setNodeProperty(outerLocals, setLocals, composerImpl)
        val setKeyHash = ComposeNodeSetters.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != outerKeyHash) {
            KeyHashes.updateCompositeKeyHash(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
        }
        val setModifier = ComposeNodeSetters.SetModifier
        ComposeRuntime.setNodeProperty(outerModifier, setModifier, composerImpl)

        val empty = EmptyModifier.INSTANCE
        Loaders.CustomLoader(
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.c(empty, 1.0f), 1.0f),
            composerImpl,
            6,
        )
        Dividers.HorizontalDividerIfEmphasized(48, 1, null, composerImpl, true)

        // The inner column gets the shimmer modifier; the outer column carries the
        // caller's modifier.
        val innerSource = ModifierExtensions.shimmer(empty, false)
        val innerPolicy = Columns.columnMeasurePolicy(top, start, composerImpl, 0)
        val innerKeyHash = composerImpl.compoundKeyHash.hashCode()
        val innerLocals = composerImpl.currentCompositionLocalMap()
        val innerModifier = ComposedModifiers.materialize(innerSource, composerImpl)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeRuntime.setNodeProperty(innerPolicy, setMeasurePolicy, composerImpl)
        ComposeRuntime.setNodeProperty(innerLocals, setLocals, composerImpl)
        if (composerImpl.inserting || composerImpl.rememberedValue() != innerKeyHash) {
            KeyHashes.updateCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
        }
        ComposeRuntime.setNodeProperty(innerModifier, setModifier, composerImpl)

        ContentStyle.SkeletonLine(null, 40, 0, 0.0f, composerImpl, 48, 13)
        Dividers.HorizontalDividerIfEmphasized(0, 3, null, composerImpl, false)
        ContentStyle.SkeletonBlock(null, 80, 0, 0.0f, composerImpl, 48, 13)
        ContentStyle.SkeletonBlock(null, 0, 0, 0.0f, composerImpl, 0, 15)
        Dividers.HorizontalDividerIfEmphasized(0, 3, null, composerImpl, false)
        ContentStyle.SkeletonLine(null, 0, 40, 0.0f, composerImpl, 384, 11)
        ContentStyle.SkeletonBlock(null, 0, 0, 0.0f, composerImpl, 0, 15)
        Dividers.HorizontalDividerIfEmphasized(0, 3, null, composerImpl, false)
        // The first end(true) closes the inner column and the second closes the outer one.
        composerImpl.end(true)
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }

    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ModifierRestartLambda(modifier, changed, 14)
    }
}

/**
 * Granted only when the check returns 0.
 */

/**
 * Returns the precise or the plain settings instruction, each formatted with settingsLabel
 * as its only argument and built in its own replace group.
 */
fun ComposeUiHelpers.Companion.settingsInstructionText(
    isPrecise: Boolean,
    settingsLabel: String,
    composer: Composer,
): String {
    if (isPrecise) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(-1219500360)
        val text =
            StringResources.formattedStringResource(
                R.string.geofence_disclosure_settings_precise_instruction,
                arrayOf<Any?>(settingsLabel),
                composerImpl,
            )
        composerImpl.end(false)
        return text
    }
    val composerImpl = composer as ComposerImpl
    composerImpl.startReplaceGroup(-1219387520)
    val text =
        StringResources.formattedStringResource(
            R.string.geofence_disclosure_settings_instruction,
            arrayOf<Any?>(settingsLabel),
            composerImpl,
        )
    composerImpl.end(false)
    return text
}

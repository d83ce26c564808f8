package app.account

import androidx.compose.runtime.Composer
import app.callbacks.SwitchCallback
import app.resources.StringResources
import latam.valnodor.R
import settings.SettingsSwitchRow

/**
 * The app's kind of the R8-merged ScreenContentLambda3 (ScreenContentLambda3.kt, left out of the build: its kinds 1-7
 * are the log-in column's twin, the catalogue's filters and the product card, over names no file declares): the
 * account settings' two switches (kind 0, with its settings constructor), moved here as it stood so that its class
 * keeps the name.
 */
class ScreenContentLambda3(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p2 is always the composer and p3 the change flags. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = Composer.Empty
        when (this.kind) {
            0 -> {
                // Kind 0 slots: first and second hold the vibration and sound clicks, third and
                // fourth their subtitles, fifth and sixth their checked flags.
                val onVibrationClick = first as Function0<*>
                val vibrationSubtitle = third as String?
                val vibrationChecked = fifth as Boolean?
                val onSoundClick = second as Function0<*>
                val soundSubtitle = fourth as String?
                val soundChecked = sixth as Boolean?
                val changed = p3 as Int
                // With changed = 16, 16 and 0x11 is 16, so skipping is false. With 17 it is 17 and
                // skipping is true. Only bits 0 and 4 decide the flag.
                val skipping = (changed and 0x11) != 16
                val composer = p2 as Composer
                if (composer.shouldExecute(skipping, changed and 1)) {
                    val vibrationTitle = StringResources.stringResource(composer, R.string.account_settings_screen_vibration)
                    // Both vibration callbacks are rebuilt only when onVibrationClick reports a
                    // change or the slot still holds the empty marker. Otherwise the object stored
                    // on an earlier pass is reused. Subtitle and checked state are not captured,
                    // so they take no part in this check.
                    val vibrationClickChanged = composer.changed(onVibrationClick)
                    var vibrationClick = composer.rememberedValue()
                    if (vibrationClickChanged || vibrationClick === empty) {
                        // The leading ints 1 and 2 given to SwitchCallback and ActionLambda keep
                        // the vibration and sound actions apart. Keep them distinct if another row
                        // is added.
                        vibrationClick = SwitchCallback(1, onVibrationClick)
                        composer.updateRememberedValue(vibrationClick)
                    }
                    val vibrationToggleChanged = composer.changed(onVibrationClick)
                    var vibrationToggle = composer.rememberedValue()
                    if (vibrationToggleChanged || vibrationToggle === empty) {
                        vibrationToggle = ActionLambda(0, onVibrationClick)
                        composer.updateRememberedValue(vibrationToggle)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SettingsSwitchRow(vibrationTitle, vibrationClick as () -> Unit, null, vibrationSubtitle, vibrationChecked, vibrationToggle as (Any?) -> Unit, composer, 0)
                    val soundTitle = StringResources.stringResource(composer, R.string.account_settings_screen_sound)
                    val soundClickChanged = composer.changed(onSoundClick)
                    var soundClick = composer.rememberedValue()
                    if (soundClickChanged || soundClick === empty) {
                        soundClick = SwitchCallback(2, onSoundClick)
                        composer.updateRememberedValue(soundClick)
                    }
                    val soundToggleChanged = composer.changed(onSoundClick)
                    var soundToggle = composer.rememberedValue()
                    if (soundToggleChanged || soundToggle === empty) {
                        soundToggle = ActionLambda(1, onSoundClick)
                        composer.updateRememberedValue(soundToggle)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SettingsSwitchRow(soundTitle, soundClick as () -> Unit, null, soundSubtitle, soundChecked, soundToggle as (Any?) -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }

    /**
     * Settings constructor: the two clicks go to the first two slots, then the two subtitles, then
     * the two checked flags. Kind is fixed at 0.
     */
    constructor(
        onVibrationClick: () -> Any?,
        vibrationSubtitle: String?,
        vibrationChecked: Boolean?,
        onSoundClick: () -> Any?,
        soundSubtitle: String?,
        soundChecked: Boolean?
    ) : this(onVibrationClick, onSoundClick, vibrationSubtitle, soundSubtitle, vibrationChecked, soundChecked, 0)
}

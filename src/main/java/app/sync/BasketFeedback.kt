package app.sync

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import app.account3.AccountSettingsStore

/**
 * What the bottom bar does when a product reaches the basket: a short vibration or a short tone,
 * each only while its account setting ("vibrationOption", "soundOption"; on by default) is on.
 */
class BasketFeedbackUseCase(
    private val context: Context,
    private val settings: AccountSettingsStore,
    private val sound: Boolean,
) {
    fun h() {
        if (sound) {
            if (settings.prefs.getBoolean("soundOption", true)) {
                val tone = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80)
                tone.startTone(ToneGenerator.TONE_PROP_ACK, 150)
                Handler(Looper.getMainLooper()).postDelayed({ tone.release() }, 150)
            }
        } else if (settings.prefs.getBoolean("vibrationOption", true)) {
            val vibrator = context.getSystemService(Vibrator::class.java)
            vibrator?.vibrate(VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}

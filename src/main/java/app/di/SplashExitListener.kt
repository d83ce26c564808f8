/*
 * Fades the system splash view from full to zero opacity over 300 ms, handing the view to
 * SplashAnimationListener for the animation's events.
 */
package app.di

import android.animation.ObjectAnimator
import android.window.SplashScreen
import android.window.SplashScreenView

class SplashExitListener : SplashScreen.OnExitAnimationListener {
    override fun onSplashScreenExit(view: SplashScreenView) {
        val anim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        anim.setDuration(300L)
        anim.addListener(SplashAnimationListener(view))
        anim.start()
    }
}

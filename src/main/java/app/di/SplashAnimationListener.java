/*
 * Animator listener that removes the given splash screen view when its animation ends. The cancel,
 * repeat and start callbacks do nothing.
 */
package app.di;

import android.animation.Animator;
import android.window.SplashScreenView;

public final class SplashAnimationListener
implements Animator.AnimatorListener {

    public final SplashScreenView splashView;

    public SplashAnimationListener(SplashScreenView splashView) {
        this.splashView = splashView;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        // Runs once for each end event the animator reports.
        splashView.remove();
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }
}

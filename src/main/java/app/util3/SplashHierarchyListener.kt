/*
 * Acts as a view-hierarchy listener in one of two modes that the constructor picks. With a
 * CoordinatorLayout target, it passes child add and remove events on to that layout. With a
 * MainActivity target, it waits for a SplashScreenView to be added and then clears the hierarchy
 * listener on the activity's decor view.
 */
package app.util3

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import compat.InsetsCompat
import latam.valnodor.MainActivity
import splash.SplashHandler

class SplashHierarchyListener : ViewGroup.OnHierarchyChangeListener {
    // 0 forwards to a CoordinatorLayout, 1 watches for the splash screen view of MainActivity.
    @JvmField
    val kind: Int
    /**
     * Held as KeyEvent.Callback, which both a View and an Activity implement. Each branch casts it
     * back to the type its kind implies, so kind and target must stay paired exactly as the
     * constructors set them.
     */
    @JvmField
    val target: KeyEvent.Callback

    constructor(helper: SplashHandler, activity: MainActivity) {
        kind = 1
        target = activity
    }

    constructor(layout: CoordinatorLayout) {
        kind = 0
        target = layout
    }

    override fun onChildViewAdded(parent: View, child: View) {
        when (kind) {
            0 -> (target as CoordinatorLayout).q?.onChildViewAdded(parent, child)
            else -> if (child is SplashScreenView) {
                // Runs for the first SplashScreenView only: the decor view's listener is cleared
                // at the end of this branch, so later children are never checked.
                val insets: WindowInsets = InsetsCompat.newBuilder().build()
                val bounds:
                    Rect = Rect(
                        Int.MIN_VALUE,
                        Int.MIN_VALUE,
                        Int.MAX_VALUE,
                        Int.MAX_VALUE
                    )
                // The outcome of this check is not used further.
                val result =
                    insets === child.rootView.computeSystemWindowInsets(
                        insets,
                        bounds
                    ) && bounds.isEmpty
                ((target as MainActivity).window.decorView as ViewGroup)
                    .setOnHierarchyChangeListener(null)
            }
        }
    }
    override fun onChildViewRemoved(parent: View, child: View) {
        when (kind) {
            // The layout's p(2) call comes before q hears of the removal; in the splash mode
            // removals are ignored.
            0 -> {
                val layout = target as CoordinatorLayout
                layout.p(2)
                layout.q?.onChildViewRemoved(parent, child)
            }
            else -> {}
        }
    }
    private fun ignoreChild(parent: View, child: View) {}
}

/*
 * Stateless forwarding methods over recent platform APIs: accessibility node and event data, fling
 * thresholds, back-gesture event fields, device ids and credential results carried in an Intent.
 * Every method calls the framework directly, with no version check, so callers must only use them
 * on releases that provide these APIs. Only the two credential methods do more than forward: each
 * pulls a typed extra out of an Intent and converts it, returning null when the extra is absent.
 */
package app.viewtree

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.credentials.GetCredentialException
import android.credentials.GetCredentialResponse
import android.graphics.Rect
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent
import app.credentials.CredentialResponse
import app.errors.GetCredentialException2
import app.livedata.ComposeSupport
import com.bumptech.glide.d_2

object PlatformApiHelper {

    fun createDeviceContext(context: Context, deviceId: Int): Context {
        return context.createDeviceContext(deviceId)
    }

    fun getCredentialResponseFromIntent(intent: Intent): CredentialResponse? {
        val parcelableExtra = intent
            .getParcelableExtra(
                "android.service.credentials.extra.GET_CREDENTIAL_RESPONSE",
                GetCredentialResponse::class.java
            )
        // A missing extra yields null; otherwise the credential's data bundle and type are handed
        // to ComposeSupport.createCredentialResponse and the result is wrapped in
        // CredentialResponse.
        return parcelableExtra?.let {
            val credential = it.credential
            CredentialResponse(
                ComposeSupport.createCredentialResponse(
                    credential.data,
                    credential.type
                )
            )
        }
    }

    fun getCredentialExceptionFromIntent(intent: Intent): GetCredentialException2? {
        val serializableExtra = intent
            .getSerializableExtra(
                "android.service.credentials.extra.GET_CREDENTIAL_EXCEPTION",
                GetCredentialException::class.java
            )
        // Null when the extra is absent; otherwise the exception's message and type are passed to
        // d_2.G.
        return serializableExtra?.let { d_2.G(it.message, it.type) }
    }

    fun isAccessibilityDataSensitive(nodeInfo: AccessibilityNodeInfo): Boolean {
        return nodeInfo.isAccessibilityDataSensitive
    }

    fun setNodeDataSensitive(nodeInfo: AccessibilityNodeInfo, dataIsSensitive: Boolean) {
        nodeInfo.isAccessibilityDataSensitive = dataIsSensitive
    }

    /**
     * Thresholds depend on the display, the motion axis and the input source, so the same
     * configuration can give different values for touch and for a rotary input.
     */
    fun getScaledMinFlingVelocity(
        configuration: ViewConfiguration,
        displayId: Int,
        axes: Int,
        sources: Int
    ): Int {
        return configuration.getScaledMinimumFlingVelocity(displayId, axes, sources)
    }

    fun getScaledMaxFlingVelocity(
        configuration: ViewConfiguration,
        displayId: Int,
        axes: Int,
        sources: Int
    ): Int {
        return configuration.getScaledMaximumFlingVelocity(displayId, axes, sources)
    }

    fun readContainerTitle(nodeInfo: AccessibilityNodeInfo): CharSequence? {
        return nodeInfo.getContainerTitle();
    }

    /**
     * Writes into the caller's Rect instead of returning a new one.
     */
    fun readBoundsInWindow(nodeInfo: AccessibilityNodeInfo, outBounds: Rect) {
        nodeInfo.getBoundsInWindow(outBounds)
    }

    fun getScrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
    }

    fun isRequestFromAccessibilityTool(accessibilityManager: AccessibilityManager): Boolean {
        return accessibilityManager.isRequestFromAccessibilityTool()
    }

    fun getContextDeviceId(context: Context): Int {
        return context.getDeviceId()
    }

    /**
     * Makes the same call as getContextDeviceId.
     */
    fun getContextDeviceIdAlt(context: Context): Int {
        return context.getDeviceId()
    }

    fun getVelocityForAxis(velocityTracker: VelocityTracker, axis: Int): Float {
        return velocityTracker.getAxisVelocity(axis)
    }

    /**
     * The unit is a TypedValue complex unit, e.g. COMPLEX_UNIT_SP with 20f sets a line height of
     * 20sp that scales with the font size setting.
     */
    fun setLineHeightFor(textView: TextView, unit: Int, lineHeight: Float) {
        textView.setLineHeight(unit, lineHeight)
    }

    fun setEventDataSensitive(event: AccessibilityEvent, dataIsSensitive: Boolean) {
        event.setAccessibilityDataSensitive(dataIsSensitive)
    }

    /**
     * Progress runs from 0 at the start of the back gesture to 1 when it is fully committed.
     */
    fun getBackEventProgress(backEvent: BackEvent): Float {
        return backEvent.getProgress()
    }


    fun getBackEventTouchY(backEvent: BackEvent): Float {
        return backEvent.getTouchY()
    }

    fun getBackEventTouchX(backEvent: BackEvent): Float {
        return backEvent.getTouchX()
    }

    /**
     * Returns one of BackEvent's edge constants, such as EDGE_LEFT, naming the side the swipe
     * began from.
     */
    fun getBackEventSwipeEdge(backEvent: BackEvent): Int {
        return backEvent.getSwipeEdge()
    }

    /**
     * Always passes false; this helper offers no way to turn identity sharing on.
     */
    fun disableShareIdentity(options: ActivityOptions) {
        options.setShareIdentityEnabled(false)
    }
}

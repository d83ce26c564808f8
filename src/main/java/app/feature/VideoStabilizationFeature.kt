/*
 * Camera configuration that carries an AuthenticatorTransport mode, always reports the
 * VIDEO_STABILIZATION type from resolveRange, and prints the mode name in toString.
 */
package app.feature

import app.camera.CameraConfig

class VideoStabilizationFeature(mode: AuthenticatorTransport) : CameraConfig() {

    val mode = mode

    override fun resolveRange(): AuthEventType {
        return type
    }

    val type = AuthEventType.VIDEO_STABILIZATION

    override fun toString(): String {
        return "VideoStabilizationFeature(mode=${mode.name})"
    }

    companion object {
        val DEFAULT_MODE = AuthenticatorTransport.OFF
    }
}

/*
 * Implements the dlplayer player Observer for a DotLottieDrawable, which it keeps in a private
 * field that no method here reads. Callbacks cover load, load error, play, pause, stop,
 * completion, loops and per-frame updates.
 */
package com.tordelia.dotlottie.core.drawable

import com.dotlottie.dlplayer.Observer

/**
 * Player [Observer] created for [drawable]; every callback throws [NullPointerException].
 */
internal class SubscribeObserver(
    private val drawable: DotLottieDrawable,
) : Observer {

    /**
     * The loop count arrives as an unsigned UInt.
     */
    override fun onLoop(loopCount: UInt) {
        throw NullPointerException()
    }
    /**
     * onFrame and onRender both receive the frame number as a Float.
     */
    override fun onFrame(frameNo: Float) {
        throw NullPointerException()
    }
    override fun onRender(frameNo: Float) {
        throw NullPointerException()
    }
    override fun onStop() {
        throw NullPointerException()
    }
    override fun onPause() {
        throw NullPointerException()
    }
    override fun onComplete() {
        throw NullPointerException()
    }
    override fun onLoadError() {
        throw NullPointerException()
    }
    override fun onPlay() {
        throw NullPointerException()
    }
    override fun onLoad() {
        throw NullPointerException()
    }
}

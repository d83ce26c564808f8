/*
 * Implements the dlplayer StateMachineObserver callbacks for a DotLottieDrawable, which it keeps
 * in a private field that no method here reads. The callbacks fall into groups: lifecycle (start,
 * stop, error), state movement (enter, exit, transition), input changes by value type, fired
 * inputs and custom events.
 */
package com.tordelia.dotlottie.core.drawable

import com.dotlottie.dlplayer.StateMachineObserver

/**
 * A [StateMachineObserver] created for [drawable]; every callback throws [NullPointerException].
 */
internal class StateMachineStartObserver(
    private val drawable: DotLottieDrawable,
) : StateMachineObserver {

    /**
     * Boolean, numeric and string input changes share one shape: the input name, then the old
     * value and the new value.
     */
    override fun onBooleanInputValueChange(inputName: String, oldValue: Boolean, newValue: Boolean) {
        throw NullPointerException()
    }

    override fun onCustomEvent(message: String) {
        throw NullPointerException()
    }

    override fun onError(message: String) {
        throw NullPointerException()
    }

    /**
     * A fired input reports only its name, with no value attached.
     */
    override fun onInputFired(inputName: String) {
        throw NullPointerException()
    }

    override fun onNumericInputValueChange(inputName: String, oldValue: Float, newValue: Float) {
        throw NullPointerException()
    }

    override fun onStart() {
        throw NullPointerException()
    }

    override fun onStateEntered(enteringState: String) {
        throw NullPointerException()
    }

    override fun onStateExit(leavingState: String) {
        throw NullPointerException()
    }

    override fun onStop() {
        throw NullPointerException()
    }

    override fun onStringInputValueChange(inputName: String, oldValue: String, newValue: String) {
        throw NullPointerException()
    }

    /**
     * A transition reports both the previous and the new state, whereas entry and exit each report
     * one state name.
     */
    override fun onTransition(previousState: String, newState: String) {
        throw NullPointerException()
    }

}

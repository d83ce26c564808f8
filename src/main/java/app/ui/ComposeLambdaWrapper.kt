/*
 * Puts two composable bodies behind one three-argument function, with kind choosing which body
 * runs and first to fourth holding captured values. Kind 0 builds a cursor modifier for a text
 * field. It remembers a cursor animation, then, only when a flag read from the composition, the
 * field's focus, a check on the selection and a specified brush all hold, it starts an effect and
 * attaches a draw lambda; otherwise it returns d3.p_2.a. Any other kind composes one layout node
 * whose alpha and scale depend on whether first equals second, adds semantics built from
 * description, and places the passed content inside it. Both bodies follow one rule for remembered
 * values: read the slot with O, and rebuild and store it with l0 only when an input changed or the
 * slot holds the empty marker.
 */
package app.ui

import app.coroutines3.c5_2
import app.coroutines3.z3_2
import app.coroutines3.z4_2

/**
 * Kind 0 reads first as the brush, second as the field state, third as the text value and fourth
 * as the offset mapping. Every other kind reads first and second as items, third as state and
 * fourth as a String description.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambdaWrapper(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = p1 as d3.s_2
                val composer = p2 as q2.q_2
                val fieldState = second as FieldState
                val brush = first as k3.o0_2
                val value = third as s4.z_2
                val selection = value.b
                val composerImpl = composer as q2.u_2
                // This key opens the outer group that the final p(false) closes. The two inner
                // branches each open and close their own group, so the nesting stays balanced
                // whichever branch runs.
                composerImpl.a0(-84507373)
                val booleanValue = composerImpl.j(d4.v1_2.w) as Boolean
                val changed = composerImpl.g(booleanValue)
                var remembered = composerImpl.O()
                val empty = q2.p_2.a
                // The animation is rebuilt only on first composition or when the boolean read from
                // the composition changes, for example from false to true. Otherwise the stored
                // instance is reused.
                if (changed || remembered === empty) {
                    remembered = j2.f_2(booleanValue)
                    composerImpl.l0(remembered)
                }
                val cursorAnimation = remembered as j2.f_2
                // 16L marks an unspecified brush colour
                val specified = if (brush.a == 16L) 0 else 1
                val result: d3.s_2
                if ((composerImpl.j(d4.v1_2.t) as d4.l2_2).b.value as Boolean && fieldState.isFocused() &&
                    n4.m0_2.c(selection) && specified != 0
                ) {
                    // The two branches use distinct group keys, so when the condition flips
                    // between compositions their remembered slots are not mixed up.
                    composerImpl.a0(-707487962)
                    val text = value.a
                    val range = n4.m0_2(selection)
                    val animationChanged = composerImpl.h(cursorAnimation)
                    var restart = composerImpl.O()
                    if (animationChanged || restart === empty) {
                        restart = CursorRestartEffect(cursorAnimation, null, 0)
                        composerImpl.l0(restart)
                    }
                    q2.n0_2.d(text, range, restart as Function2<Any?, Any?, Any?>, composerImpl)
                    // The checks are combined with or rather than ||, so every comparison call
                    // runs on every pass. The draw lambda is rebuilt if any of its five captured
                    // inputs changed.
                    val needsUpdate = composerImpl.h(cursorAnimation) or composerImpl.h(fourth as s4.s_2) or
                        composerImpl.f(value) or composerImpl.h(fieldState) or composerImpl.f(brush)
                    val offsetMapping = fourth as s4.s_2
                    var draw = composerImpl.O()
                    if (needsUpdate || draw === empty) {
                        draw = CursorDrawLambda(cursorAnimation, offsetMapping, value, fieldState, brush, 0)
                        composerImpl.l0(draw)
                    }
                    result = androidx.compose.ui.draw.a_2.c(modifier, draw as Function1<Any?, Any?>)
                    composerImpl.p(false)
                } else {
                    composerImpl.a0(-705473241)
                    composerImpl.p(false)
                    // With no cursor to draw, the plain d3.p_2.a value is returned after the inner
                    // group is closed.
                    result = d3.p_2.a
                }
                composerImpl.p(false)
                return result
            }
            else -> {
                val function = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as q2.q_2
                var intValue = (p3 as Number).toInt()
                val description = fourth as String
                val state = third as n2.n1_2
                val item = first as c5_2
                // When bits 1 and 2 of the caller's flags are both clear, the state of function is
                // filled in here: 4 if h reports a change, 2 if not.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if ((composer as q2.u_2).h(function)) 4 else 2
                }
                // Masking with 0x13 keeps bit 0 and bits 1 and 4. A result of exactly 18 turns
                // shouldCompose off. For example, 18 gives false and 20 gives true, and R then
                // decides together with bit 0.
                val shouldCompose = (intValue and 0x13) != 18
                val forceFlag = intValue and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    val matches = item == (second as c5_2)
                    val effectsSpec = z3_2.r(p2.s_2.FastEffects, composerImpl)
                    val itemChanged = composerImpl.f(item) or composerImpl.h(state)
                    var remembered = composerImpl.O()
                    val empty = q2.p_2.a
                    if (itemChanged || remembered === empty) {
                        remembered = f2.t_2(19, item, state)
                        composerImpl.l0(remembered)
                    }
                    val onFinished = remembered as Function0<Any?>
                    var alphaValue = composerImpl.O()
                    if (alphaValue === empty) {
                        // Alpha starts at 1 for a non-matching item and 0 for the matching one. It
                        // is created only when the slot is empty; after that, only the effect
                        // below changes it.
                        alphaValue = j1.d_2.a(if (!matches) 1.0f else 0.0f)
                        composerImpl.l0(alphaValue)
                    }
                    val alpha = alphaValue as j1.c_2
                    val alphaChanged = composerImpl.h(alpha) or composerImpl.g(matches) or
                        composerImpl.h(effectsSpec) or composerImpl.f(onFinished)
                    var alphaEffect = composerImpl.O()
                    if (alphaChanged || alphaEffect === empty) {
                        // The alpha effect captures matches and onFinished, so a change in whether
                        // the item matches rebuilds it.
                        alphaEffect = AnimationEffectLambda(3, alpha, effectsSpec, onFinished, null, matches)
                        composerImpl.l0(alphaEffect)
                    }
                    q2.n0_2.e(matches, alphaEffect as Function2<Any?, Any?, Any?>, composerImpl)
                    val alphaState = alpha.c
                    val spatialSpec = z3_2.r(p2.s_2.FastSpatial, composerImpl)
                    var scaleValue = composerImpl.O()
                    if (scaleValue === empty) {
                        // Scale starts at 1 for a non-matching item and 0.8 for the matching one,
                        // and like alpha it is created only once.
                        scaleValue = j1.d_2.a(if (!matches) 1.0f else 0.8f)
                        composerImpl.l0(scaleValue)
                    }
                    val scale = scaleValue as j1.c_2
                    val scaleChanged = composerImpl.h(scale) or composerImpl.g(matches) or composerImpl.h(spatialSpec)
                    var scaleEffect = composerImpl.O()
                    if (scaleChanged || scaleEffect === empty) {
                        scaleEffect = hu.r_2(scale, matches, spatialSpec, null)
                        composerImpl.l0(scaleEffect)
                    }
                    q2.n0_2.e(matches, scaleEffect as Function2<Any?, Any?, Any?>, composerImpl)
                    val scaleState = scale.c
                    // Both axes read the same animated value, so the scale stays uniform.
                    val scaleX = (scaleState.b.value as Number).toFloat()
                    val scaleY = (scaleState.b.value as Number).toFloat()
                    val alphaFloat = (alphaState.b.value as Number).toFloat()
                    val layerModifier = androidx.compose.ui.graphics.a_2.b(
                        d3.p_2.a, scaleX, scaleY, alphaFloat,
                        0.0f, null, 131064
                    )
                    val semanticsChanged = composerImpl.g(matches) or composerImpl.f(item) or composerImpl.f(description)
                    var semantics = composerImpl.O()
                    if (semanticsChanged || semantics === empty) {
                        semantics = z4_2(matches, description, item, 0)
                        composerImpl.l0(semantics)
                    }
                    val semanticsModifier = k4.n.b(layerModifier, false, semantics as Function1<Any?, Any?>)
                    val measurePolicy = r1.n.d(d3.c_2.a, false)
                    val hashCode = composerImpl.T.hashCode()
                    val locals = composerImpl.l()
                    val materialized = d3.a_2.c(semanticsModifier, composerImpl)
                    val factory = c4.k_2.b
                    composerImpl.e0()
                    // When S is set, the node is created from factory through k; otherwise o0 is
                    // called instead.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.o0()
                    }
                    q2.c_2.p(measurePolicy, c4.k_2.f, composerImpl)
                    q2.c_2.p(locals, c4.k_2.e, composerImpl)
                    val setHash = c4.k_2.g
                    // The hash is written again only when S is set or the slot no longer holds the
                    // same hash code.
                    if (composerImpl.S || composerImpl.O() != hashCode) {
                        unnamed.c_2.y(hashCode, composerImpl, hashCode, setHash)
                    }
                    q2.c_2.p(materialized, c4.k_2.d, composerImpl)
                    // Only the bits under mask 0xe are passed on to the content; for example, 0x16
                    // becomes 0x6.
                    function.invoke(composerImpl, intValue and 0xe)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
        }
    }
}

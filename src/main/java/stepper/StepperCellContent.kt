/*
 * Emits two nested layout nodes when invoked with a scope, a composer and a change mask. The outer
 * node's policy comes from w0_2.a with j_2.a and content. Inside it, onClick, fillWidth and
 * fillHeight are handed to a_2.d before the inner node. The inner node is weighted 1.0f in the
 * z0_2.a row scope, and innerContent draws its children. Both nodes go through the same sequence
 * of e0, k or o0, and the policy, locals, key-hash and modifier setters.
 */
package stepper

import app.ui.actions.k_2

import d3.i_2
import d3.p_2

import app.compose.q_2
import app.compose.u_2

import r1.j_2
import r1.w0_2
import r1.z0_2

class StepperCellContent(
    @JvmField val content: i_2,
    @JvmField val fillWidth: Boolean,
    @JvmField val fillHeight: Boolean,
    @JvmField val onClick: () -> Unit,
    @JvmField val innerContent: y2.b_2,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as q_2
        val changed = changedArg as Int
        // Bits 0 and 4 of changed decide shouldRender. Changed 16 gives false, while 17 or 0 give
        // true.
        val shouldRender = (changed and 0x11) != 16
        val forceFlag = changed and 1
        val composerImpl = composer as u_2
        if (composerImpl.R(forceFlag, shouldRender)) {
            val arrangement = j_2.a
            val outerPolicy = w0_2.a(arrangement, content, composerImpl, 0)
            val outerKeyHash = composerImpl.T.hashCode()
            val outerLocals = composerImpl.l()
            val modifierCompanion = p_2.a
            val outerModifier = d3.a_2.c(modifierCompanion, composerImpl)
            val nodeFactory = k_2.b
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.o0()
            }
            val setMeasurePolicy = k_2.f
            q2.c_2.p(outerPolicy, setMeasurePolicy, composerImpl)
            val setLocals = k_2.e
            q2.c_2.p(outerLocals, setLocals, composerImpl)
            val setKeyHash = k_2.g
            if (composerImpl.S || composerImpl.O() != outerKeyHash) {
                unnamed.c_2.y(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
            }
            val setModifier = k_2.d
            q2.c_2.p(outerModifier, setModifier, composerImpl)
            // onClick, fillWidth and fillHeight are used only here, inside the outer node and
            // before the inner one.
            android.support.v4.media.session.a_2.d(0, null, onClick, composerImpl, fillWidth, fillHeight)
            mp.b_2.a(0, 3, null, composerImpl, false)
            val rowScope = z0_2.a
            // The inner node's weight is applied through z0_2.a, and the same scope object is
            // later handed to innerContent.
            val weightedModifier = rowScope.a(modifierCompanion, 1.0f)
            val innerPolicy = w0_2.a(arrangement, d3.c_2.j, composerImpl, 0)
            val innerKeyHash = composerImpl.T.hashCode()
            val innerLocals = composerImpl.l()
            val innerModifier = d3.a_2.c(weightedModifier, composerImpl)
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.o0()
            }
            q2.c_2.p(innerPolicy, setMeasurePolicy, composerImpl)
            q2.c_2.p(innerLocals, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.O() != innerKeyHash) {
                unnamed.c_2.y(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
            }
            q2.c_2.p(innerModifier, setModifier, composerImpl)
            innerContent.invoke(rowScope, composerImpl, 6)
            // These two p(true) calls match the two e0 calls above, inner before outer.
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            // Reached when R returns false, in which case neither node is emitted.
            composerImpl.U()
        }
        return Unit
    }
}

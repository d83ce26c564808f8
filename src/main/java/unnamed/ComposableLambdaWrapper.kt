/*
 * Wraps a `content` lambda as a three-argument function and picks one of three paths by `kind`.
 * Kinds 0, 1, 2, 3, 5 and any unlisted kind read the `changed` bitmask in `p3`, may call `U`
 * instead of `content`, and otherwise pass the scope and masked bits on. Kind 6 uses a narrower
 * mask; when it does not skip, it emits a node and runs `content` between two dividers. Kinds 4
 * and 7 have no skip check. They emit a node with the call order `e0`, `k` or `o0`, the `q2.c_2.p`
 * writes, `content` and finally `p(true)`.
 */
package unnamed

import app.ui.actions.k_2
import components.ComposeUtilities
import d3.p_2
import i1.v_2
import modifiers.ModifierExtensions
import app.compose.q_2
import app.compose.u_2
import r1.j_2
import r1.t_2
import r1.z0_2
import y2.b_2

/**
 * `kind` is fixed at construction and picks the same branch on every call; each branch invokes
 * `content` at most once.
 */
class ComposableLambdaWrapper(
    @JvmField val content: b_2,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The arguments are cast without checks, so a mismatched type throws; kinds 4 and 7 never read
     * `p3`.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as z0_2
                val composer = p2 as q_2
                var changed = p3 as Int
                // Record whether the scope changed, then skip when nothing needs recomposing.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as u_2).f(scope)) 4 else 2)
                }
                // 0x13 keeps bits 1, 2 and 16, so this is false only when bit 16 and bit 2 are set
                // and bit 1 is clear. For example, 18 gives false, while 19, 20 and 2 all give
                // true.
                val shouldCompose = (changed and 0x13) != 18
                // Bit 1 is passed to `R` alongside `shouldCompose`, and `R` alone decides between
                // `content` and `U`.
                val forceFlag = changed and 1
                val composerImpl = composer as u_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    // Masking with 0xe drops bits 1 and 16 before passing the flags on. For
                    // example, 23 (16+4+2+1) becomes 6.
                    content.invoke(scope, composerImpl, changed and 0xe)
                } else {
                    composerImpl.U()
                }
            }

            // Kinds 1, 2, 3, 5 and the else branch repeat kind 0 step for step, so any change to
            // the mask handling must be made in each copy.
            1 -> {
                val scope = p1 as z0_2
                val composer = p2 as q_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as u_2).f(scope)) 4 else 2)
                }
                val shouldCompose = (changed and 0x13) != 18
                val forceFlag = changed and 1
                val composerImpl = composer as u_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    content.invoke(scope, composerImpl, changed and 0xe)
                } else {
                    composerImpl.U()
                }
            }

            2 -> {
                val scope = p1 as z0_2
                val composer = p2 as q_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as u_2).f(scope)) 4 else 2)
                }
                val shouldCompose = (changed and 0x13) != 18
                val forceFlag = changed and 1
                val composerImpl = composer as u_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    content.invoke(scope, composerImpl, changed and 0xe)
                } else {
                    composerImpl.U()
                }
            }

            3 -> {
                val scope = p1 as z0_2
                val composer = p2 as q_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as u_2).f(scope)) 4 else 2)
                }
                val shouldCompose = (changed and 0x13) != 18
                val forceFlag = changed and 1
                val composerImpl = composer as u_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    content.invoke(scope, composerImpl, changed and 0xe)
                } else {
                    composerImpl.U()
                }
            }

            4 -> {
                p1 as v_2
                val composer = p2 as q_2
                val measurePolicy = t_2.a(j_2.c, d3.c_2.m, composer, 0)
                val composerImpl = composer as u_2
                // The hash of `T` is taken before `e0` and compared with `O()` at the key-hash
                // check below.
                val keyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val modifier = d3.a_2.c(p_2.a, composer)
                // Emit a layout node: create or reuse it, then set policy, locals, key hash and modifier.
                val constructor = k_2.b
                composerImpl.e0()
                // When `S` is true, `k` receives `k_2.b`; otherwise `o0` is called. Every later
                // write in this block runs on both paths.
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.o0()
                }
                q2.c_2.p(measurePolicy, k_2.f, composer)
                q2.c_2.p(localMap, k_2.e, composer)
                val setKeyHash = k_2.g
                // `applyCompositeKeyHash` runs whenever `S` is true. Otherwise it runs only if
                // `O()` differs from the hash, so an unchanged hash of 42 against `O()` = 42 skips
                // it.
                if (composerImpl.S || composerImpl.O() != keyHash) {
                    applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                q2.c_2.p(modifier, k_2.d, composer)
                // `content` receives the constant `r1.v_2.a` and the fixed flag 6 rather than `p1`
                // or `p3`; `p1` is only cast.
                content.invoke(r1.v_2.a, composer, 6)
                // `p(true)` comes after `content`, closing the sequence opened by `e0`.
                composerImpl.p(true)
                return
            }

            5 -> {
                val scope = p1 as z0_2
                val composer = p2 as q_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as u_2).f(scope)) 4 else 2)
                }
                val shouldCompose = (changed and 0x13) != 18
                val forceFlag = changed and 1
                val composerImpl = composer as u_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    content.invoke(scope, composerImpl, changed and 0xe)
                } else {
                    composerImpl.U()
                }
            }

            6 -> {
                p1 as z0_2
                val composer = p2 as q_2
                val changed = p3 as Int
                // This branch never calls `f`, so bits 2 and 4 are not filled in. The mask 0x11
                // makes the result false only for bit 16 set with bit 1 clear: 16 gives false,
                // while 17 and 0 give true.
                val shouldCompose = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val composerImpl = composer as u_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    // Unlike kinds 4 and 7, the node modifier here starts from
                    // `paddedModifier(p_2.a, false)` passed with 1.0f to `c_2.c`. It is then run
                    // through `d3.a_2.c` below.
                    val itemModifier = androidx.compose.foundation.layout.c_2.c(
                        ModifierExtensions.paddedModifier(p_2.a, false),
                        1.0f
                    )
                    val measurePolicy = t_2.a(j_2.c, d3.c_2.m, composerImpl, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val modifier = d3.a_2.c(itemModifier, composerImpl)
                    val constructor = k_2.b
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.o0()
                    }
                    q2.c_2.p(measurePolicy, k_2.f, composerImpl)
                    q2.c_2.p(localMap, k_2.e, composerImpl)
                    val setKeyHash = k_2.g
                    if (composerImpl.S || composerImpl.O() != keyHash) {
                        applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    q2.c_2.p(modifier, k_2.d, composerImpl)
                    // Both `divider` calls sit inside the node, one before and one after
                    // `content`, and ahead of `p(true)`.
                    ComposeUtilities.divider(0, 3, null, composerImpl, false)
                    // `content` gets the composer and 0 here, with none of the `changed` bits.
                    content.invoke(composerImpl, 0)
                    ComposeUtilities.divider(0, 3, null, composerImpl, false)
                    composerImpl.p(true)
                } else {
                    // When `R` returns false, no node is emitted at all and `U` is the only call.
                    composerImpl.U()
                }
                return
            }

            7 -> {
                // Follows kind 4's node sequence, but one divider precedes `content` and `content`
                // receives (`composer`, 0).
                p1 as v_2
                val composer = p2 as q_2
                val measurePolicy = t_2.a(j_2.c, d3.c_2.m, composer, 0)
                val composerImpl = composer as u_2
                val keyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val modifier = d3.a_2.c(p_2.a, composer)
                val constructor = k_2.b
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.o0()
                }
                q2.c_2.p(measurePolicy, k_2.f, composer)
                q2.c_2.p(localMap, k_2.e, composer)
                val setKeyHash = k_2.g
                if (composerImpl.S || composerImpl.O() != keyHash) {
                    applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                q2.c_2.p(modifier, k_2.d, composer)
                ComposeUtilities.divider(0, 3, null, composer, false)
                content.invoke(composer, 0)
                composerImpl.p(true)
                return
            }

            else -> {
                val scope = p1 as z0_2
                val composer = p2 as q_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as u_2).f(scope)) 4 else 2)
                }
                val shouldCompose = (changed and 0x13) != 18
                val forceFlag = changed and 1
                val composerImpl = composer as u_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    content.invoke(scope, composerImpl, changed and 0xe)
                } else {
                    composerImpl.U()
                }
            }
        }
    }
}

/*
 * Runs one of several one-argument actions picked by the integer kind, each using the stored
 * nullable text. Most kinds cast the argument to a SemanticsReceiver and write the text into it as
 * a description, sometimes together with a role, state text, progress or tag. Other kinds cast the
 * argument to a BrazeUser or another type and return whatever a static helper gives back, and one
 * kind compares the argument with the text. Both fields are fixed at construction, so an instance
 * always runs the same branch, and an argument of the wrong type for that branch throws a
 * ClassCastException at the cast.
 */
package app.product.ui

import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.AddToSubscriptionGroupStep
import com.braze.ui.actions.brazeactions.steps.RemoveFromSubscriptionGroupStep
import semantics.RoleValue
import semantics.SemanticsConfig
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import semantics.SemanticsSetters

/** Several single-argument callbacks sharing one class; [kind] selects which one runs. */
class ActionDispatcher(
    val text: String?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Returns Unit for every semantics kind, the helper's result for kinds 1 to 12 and 20, and a
     * Boolean for kind 23. Kinds not listed, such as 26 or -1, fall to the else branch and set the
     * description.
     */
    override operator fun invoke(p1: Any?): Any? {
        val kind = this.kind
        val str = text
        when (kind) {
            0 -> {
                val receiver = p1 as SemanticsReceiver
                SemanticsSetters.setDescription(
                    semantics = receiver,
                    description = str,
                )
                return Unit
            }
            // Kinds 1 to 12 pass the text and the argument, cast to BrazeUser, to a static helper
            // and return its result unchanged.
            1 -> return UserJavascriptInterfaceBase.m(str, p1 as BrazeUser)
            2 -> return UserJavascriptInterfaceBase.o(str, p1 as BrazeUser)
            3 -> return UserJavascriptInterfaceBase.j(str, p1 as BrazeUser)
            4 -> return UserJavascriptInterfaceBase.v(str, p1 as BrazeUser)
            5 -> return UserJavascriptInterfaceBase.q(str, p1 as BrazeUser)
            6 -> return UserJavascriptInterfaceBase.l(str, p1 as BrazeUser)
            7 -> return UserJavascriptInterfaceBase.a(str, p1 as BrazeUser)
            8 -> return UserJavascriptInterfaceBase.k(str, p1 as BrazeUser)
            9 -> return UserJavascriptInterfaceBase.f(str, p1 as BrazeUser)
            10 -> return UserJavascriptInterfaceBase.i(str, p1 as BrazeUser)
            11 -> return AddToSubscriptionGroupStep.a(str, p1 as BrazeUser)
            12 -> return RemoveFromSubscriptionGroupStep.a(str, p1 as BrazeUser)
            13 -> {
                val receiver = p1 as SemanticsReceiver
                SemanticsSetters.setDescription(
                    semantics = receiver,
                    description = str,
                )
                return Unit
            }
            14 -> {
                val receiver = p1 as SemanticsReceiver
                SemanticsSetters.setDescription(
                    semantics = receiver,
                    description = str,
                )
                // Kind 14 sets the role after the description, on the same receiver.
                SemanticsSetters.setRole(
                    semantics = receiver,
                    role = 5,
                )
                return Unit
            }
            15 -> {
                val receiver = p1 as SemanticsReceiver
                SemanticsSetters.setDescription(
                    semantics = receiver,
                    description = str,
                )
                return Unit
            }
            16 -> {
                SemanticsSetters.setDescription(
                    semantics = p1 as SemanticsReceiver,
                    description = str,
                )
                return Unit
            }
            17 -> {
                val receiver = p1 as SemanticsReceiver
                SemanticsKeys.stateText.assign(receiver, str)
                // Progress is reset to 0.0f alongside the state text every time kind 17 runs.
                SemanticsKeys.progress.assign(receiver, 0.0f)
                return Unit
            }
            18 -> {
                val receiver = p1 as SemanticsReceiver
                SemanticsKeys.role.assign(receiver, RoleValue(1))
                SemanticsKeys.stateText.assign(receiver, str)
                return Unit
            }
            19 -> {
                // Kind 19 writes the text under the tag key directly on the config, so the
                // receiver must also be a SemanticsConfig or the cast fails.
                val receiver = p1 as SemanticsReceiver
                (receiver as SemanticsConfig).set(SemanticsKeys.tag, str)
                return Unit
            }
            20 -> return bo.app.e0_2.a(str, p1 as bo.app.b0_2)
            21 -> {
                val receiver = p1 as SemanticsReceiver
                SemanticsSetters.setDescription(
                    semantics = receiver,
                    description = str,
                )
                return Unit
            }
            // Unlike the other description kinds, kind 22 turns a null text into an empty string
            // before setting it.
            22 -> {
                val receiver = p1 as SemanticsReceiver
                SemanticsSetters.setDescription(
                    semantics = receiver,
                    description = str ?: "",
                )
                return Unit
            }
            23 -> {
                // Kind 23 returns whether the argument equals the text. A null argument against a
                // null text gives true, and a non-String argument fails the cast.
                val other = p1 as String?
                return other == str
            }
            24 -> {
                val receiver = p1 as SemanticsReceiver
                SemanticsSetters.setDescription(
                    semantics = receiver,
                    description = str,
                )
                return Unit
            }
            25 -> {
                val receiver = p1 as SemanticsReceiver
                SemanticsSetters.setDescription(
                    semantics = receiver,
                    description = str,
                )
                return Unit
            }
            else -> {
                val receiver = p1 as SemanticsReceiver
                SemanticsSetters.setDescription(
                    semantics = receiver,
                    description = str,
                )
                return Unit
            }
        }
    }
}

/*
 * Declares a predicate over UnwrappedType, with two shared checks in the companion. Both checks
 * test the object returned by L0().b().
 */
package app.typecheck

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

fun interface TypeAliasCheck : (UnwrappedType) -> Boolean {
    companion object {
        // True for a type parameter that is declared by a type alias.
        val typeAliasParamCheck = TypeAliasCheck { ut ->
            val descriptor = ut.L0().b()
            descriptor is TypeParameterDescriptor && descriptor.d_4() is TypeAliasDescriptor
        }
        /**
         * Accepts any type alias or type parameter, so it also accepts every type that
         * typeAliasParamCheck accepts.
         */
        val aliasOrParamCheck = TypeAliasCheck { ut ->
            ut.L0().b().let {
                it is TypeAliasDescriptor || it is TypeParameterDescriptor
            }
        }
    }
}

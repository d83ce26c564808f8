/*
 * Wraps a click callback and a shared boolean state as a no-argument function reference named
 * handleRemoveFromWishlist, so callers can hold it as a KFunction.
 */
package wishlist

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class `RemoveFromWishlistAction`(
    val `$onClick`: () -> Unit,
    val `$isInWishlist`: MutableState<Boolean>,
) : FunctionReferenceImpl(
        0,
        Intrinsics.Kotlin::class.java,
        "handleRemoveFromWishlist",
        "WishlistProductCell_JfhSMwg\$lambda\$0\$1\$handleRemoveFromWishlist(Lkotlin/jvm/functions/Function0;Landroidx/compose/runtime/MutableState;)V",
        0,
    ),
    () -> Any? {

    override fun invoke() {
        `$onClick`()
        // The flag is cleared only after the callback returns, so if the callback throws, the
        // state keeps its previous value.
        `$isInWishlist`.value = false
    }
}

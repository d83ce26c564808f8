/*
 * Wraps a click callback and a shared boolean state as a no-argument function reference named
 * handleAddToWishlist, so callers can hold it as a KFunction.
 */
package wishlist

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class `AddToWishlistAction`(
    val `$onClick`: () -> Unit,
    val `$isInWishlist`: MutableState<Boolean>,
) : FunctionReferenceImpl(
        0,
        Intrinsics.Kotlin::class.java,
        "handleAddToWishlist",
        "WishlistProductCell_JfhSMwg\$lambda\$0\$1\$handleAddToWishlist(Lkotlin/jvm/functions/Function0;Landroidx/compose/runtime/MutableState;)V",
        0,
    ),
    () -> Any? {

    override fun invoke() {
        `$onClick`()
        // The flag is set only after the callback returns, so if the callback throws, the flag
        // stays as it was.
        `$isInWishlist`.value = true
    }
}

/*
 * Returns one callback whose job depends on kind: 0 sets a semantics description from the stamp
 * string, 1 rebuilds a navigation controller from a saved Bundle, and any other value opens the
 * argument as a link. The argument is cast to the type that branch expects, so a mismatched
 * argument throws ClassCastException.
 */
package app.product.ui

import android.content.Context
import android.os.Bundle
import latam.valnodor.R
import links.LinkOpener
import navhost.NavControllers
import navigation.BackStackEntryState
import savedstate.BundleReader
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import support.Support

class DispatchLambda2(@JvmField val context: Context, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> { val scope = p1 as SemanticsReceiver; SemanticsSetters.setDescription(scope, context.getString(R.string.stamp)); Unit }
            1 -> {
                // Restores a navigation controller from its saved bundle
                val bundle = p1 as Bundle?
                val navigator = NavControllers.create(context)
                // The class loader is set before any nested bundle is read, so stored values are
                // unpacked with the navigator's classes. A null bundle skips restoring and returns
                // a fresh controller.
                bundle?.setClassLoader(navigator.context.classLoader)
                val handler = navigator.impl
                val stack = handler.backStackStates
                if (bundle != null) {
                    if (bundle.containsKey("android-support-nav:controller:navigatorState")) { handler.navigatorStateToRestore = BundleReader.getBundle(bundle, "android-support-nav:controller:navigatorState") } else { handler.navigatorStateToRestore = null }
                    if (bundle.containsKey("android-support-nav:controller:backStack")) { handler.backStackToRestore = (BundleReader.getBundleList(bundle, "android-support-nav:controller:backStack") as List<Bundle>).toTypedArray() } else { handler.backStackToRestore = null }
                    // Earlier saved back-stack states are cleared first, so only states found in
                    // this bundle remain after the restore.
                    stack.clear()
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds") && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                        val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds") ?: Support.keyNotFound("android-support-nav:controller:backStackDestIds")
                        val stackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds") ?: Support.keyNotFound("android-support-nav:controller:backStackIds")
                        // Destination ids and entry ids are paired by position, so the id list
                        // must have at least as many items as the int array. An empty entry id is
                        // stored as null; for example, dest 5 paired with "" maps 5 to null.
                        var index = 0; for (destId in destIds) {
                            val entryId = stackIds[index++]; handler.backStackMap.put(destId, if (entryId != "") entryId else null)
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates") ?: Support.keyNotFound("android-support-nav:controller:backStackStates")
                        for (entryId in stateIds) {
                            // Only ids whose own key is present get a deque, and entries are
                            // appended in list order, so the saved order is kept.
                            if (BundleReader.contains(bundle, "android-support-nav:controller:backStackStates:$entryId")) { val arrayList = BundleReader.getBundleList(bundle, "android-support-nav:controller:backStackStates:$entryId") as List<Bundle>; val deque = ArrayDeque<BackStackEntryState>(arrayList.size); for (bundleItem in arrayList) { deque.addLast(BackStackEntryState(bundleItem)) }; stack.put(entryId, deque) }
                        }
                    }
                }
                if (bundle != null) {
                    val deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // A missing key restores as "not handled"
                    val restored: Boolean? = if (!deepLinkHandled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) null else deepLinkHandled
                    navigator.deepLinkHandled = restored ?: false
                }
                navigator
            }
            else -> { val deepLink = p1 as String
                // The link string and this context go to the link opener, and the branch returns
                // Unit.
                LinkOpener.open(context, deepLink)
                Unit
            }
        }
    }
}

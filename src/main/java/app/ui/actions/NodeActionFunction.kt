/*
 * Bundles twelve single-argument actions into one function object. The constructor fixes the kind,
 * invoke dispatches on it, and the companion holds one shared instance for each kind from 0 to 11.
 * Each branch casts p1 to the type it expects and returns early when its guard, such as q() or
 * J(), fails. Kind 1 walks a set stored as a metadata long array beside a key array, and kind 3
 * updates caches, the rect manager and a pending list for a node. Kinds 5 onward each test J() on
 * a Layout2 and then make a single static call.
 */
package app.ui.actions

import app.collections.MapEntry
import app.coroutines.suspend.ComposeView
import app.elements.ElementList

/**
 * Single-argument node actions in one function class; [kind] selects the action.
 */
class NodeActionFunction(private val kind: Int) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> run {
                val exc = p1 as AlgorithmParseException
                exc.N0()
            }
            1 -> run {
                val renderTree = p1 as RenderRequest
                // Nothing happens unless q() is true and b.k is false.
                if (!renderTree.q()) return@run
                if (renderTree.b.k) return@run

                // With a generator, b goes through q0 and then stores the generator; without one,
                // every key in b.n is passed to F0 before g() is called on the set.
                val generator = renderTree.a.g()
                if (generator == null) {
                    // No generator: pass every element of the set to F0, then call g() on the set
                    val actionSet = renderTree.b.n ?: return@run
                    val ks = actionSet.c
                    val metadata = actionSet.a
                    // The metadata is walked in groups of 8 slots; a size below 2 makes last
                    // negative, which skips the walk, but g() still runs on the set.
                    val last = metadata.size - 2
                    if (last >= 0) {
                        var i = 0
                        var word = metadata[i]
                        while (true) {
                            // When special equals the mask constant, the bytes of this group are
                            // not scanned and the walk moves to the next group.
                            val special = word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L
                            if (special != -0x7f7f7f7f7f7f7f80L) {
                                // Check each byte of the group for a full slot; the last group has 7
                                var q = 0
                                while (q < 8 - ((i - last).inv() ushr 31)) {
                                    if ((word and 0xFFL) < 128L) {
                                        // The slot index is the group times 8 plus the byte
                                        // position, so group 2, byte 3 is slot 19 in ks.
                                        val slotIndex = (i shl 3) + q
                                        val rawKey = ks[slotIndex]
                                        val key = rawKey as MapEntry
                                        val last2 = renderTree.b
                                        last2.F0(key)
                                    }
                                    // Shifting right brings the next byte into the low 8 bits
                                    // tested above.
                                    word = word shr 8
                                    q++
                                }
                                // The walk stops after the group at index last, so metadata is
                                // never read past that index.
                                if (last == i) break
                            } else if (last == i) break
                            i++
                            word = metadata[i]
                        }
                    }
                    actionSet.g()
                } else {
                    val target = renderTree.b
                    // q0 runs on b before the generator is stored in b.g.
                    target.q0(renderTree, 9223372034707292159L, 0L)
                    target.g = generator
                }
                Unit
            }
            2 -> run {
                val focusNode = p1 as FocusState
                val asn1Node = focusNode.I
                if (asn1Node != null) {
                    asn1Node.invalidate()
                }
            }
            3 -> run {
                val modifierNode = p1 as FocusState
                // Proceeds only when q() and s1(true) both return true.
                if (!modifierNode.q()) return@run
                if (!modifierNode.s1(true)) return@run

                val nodeState = modifierNode.o
                val metricsCache = nodeState.F
                val cacheList = metricsCache.l
                // Cache work runs only when l is positive: Y(false) first if k or j is set, then
                // s0() on p.
                if (cacheList > 0) {
                    if (metricsCache.k || metricsCache.j) {
                        nodeState.Y(false)
                    }
                    val cache = metricsCache.p
                    cache.s0()
                }
                // P() runs on every path past the guards, before the rect manager is updated.
                nodeState.P()
                val snapshotMgr = BannerStateHolder.a(nodeState) as ComposeView
                val version = snapshotMgr.rectManager
                // When modifierNode is nodeState.E.d, the rect manager gets g and then e;
                // otherwise it gets only f.
                if (modifierNode === nodeState.E.d) {
                    version.g(nodeState, false)
                    version.e(nodeState)
                } else {
                    version.f(nodeState)
                }
                // With V positive, nodeState is added to the list held in V.e.c, Q is set, and
                // D(null) is called on the ComposeView.
                if (nodeState.V > 0) {
                    val pendingQueue = snapshotMgr.V.e
                    if (nodeState.V > 0) {
                        val pendingList = pendingQueue.c as ElementList
                        pendingList.b(nodeState)
                        nodeState.Q = true
                    }
                    snapshotMgr.D(null)
                }
            }
            4 -> run {
                val layoutImpl = p1 as ContextLambda
                // h0() on a runs only when q() is true.
                if (!layoutImpl.q()) return@run
                val outer = layoutImpl.a
                outer.h0()
                Unit
            }
            5 -> run {
                // Kinds 5 and 6 run the same body; J() gates the flow4 call.
                if ((p1 as Layout2).J()) {
                    app.flow4.Y(false)
                }
            }
            6 -> run {
                if ((p1 as Layout2).J()) {
                    app.flow4.Y(false)
                }
            }
            7 -> run {
                // Kinds 7 and 8 also share one body, calling W(false) instead.
                if ((p1 as Layout2).J()) {
                    app.flow4.W(false)
                }
            }
            8 -> run {
                if ((p1 as Layout2).J()) {
                    app.flow4.W(false)
                }
            }
            9 -> run {
                if ((p1 as Layout2).J()) {
                    // Passes p1 with false and 7 to Layout2.X; kind 10 does the same through Z.
                    Layout2.X(p1, false, 7)
                }
            }
            10 -> run {
                if ((p1 as Layout2).J()) {
                    Layout2.Z(p1, false, 7)
                }
            }
            else -> run {
                // Kind 11 and every kind not listed above reach this branch.
                if ((p1 as Layout2).J()) {
                    app.flow4.H()
                }
            }
        }
    }

    /**
     * Each instance is labelled by its field name, but its behavior comes only from the branch its
     * kind selects in invoke.
     */
    companion object {
        @JvmField val LIFECYCLE_CALLBACK = NodeActionFunction(0)
        @JvmField val CLEANUP_RECYCLED = NodeActionFunction(1)
        @JvmField val INVALIDATE_LAYER = NodeActionFunction(2)
        @JvmField val MEASURE_NODE = NodeActionFunction(3)
        @JvmField val REFRESH_NODE = NodeActionFunction(4)
        @JvmField val HIDE_NODE = NodeActionFunction(5)
        @JvmField val HIDE_NODE_DIRTY = NodeActionFunction(6)
        @JvmField val SHOW_NODE = NodeActionFunction(7)
        @JvmField val SHOW_NODE_DIRTY = NodeActionFunction(8)
        @JvmField val DETACH_NODE = NodeActionFunction(9)
        @JvmField val ATTACH_NODE = NodeActionFunction(10)
        @JvmField val DROP_NODE = NodeActionFunction(11)
    }
}

/*
 * Composes one layout node for each inline segment of a text. Each node uses the shared inline
 * measure policy and receives the slice of text between the segment's start and end. Before
 * deciding whether the body may be skipped, the changed bits for text and segments are filled in.
 * After the body, a restart lambda holding the same arguments is stored on the current scope.
 * EMPTY_PAIR gives callers one shared pair of empty lists.
 */
package app.ui

@Suppress("UNCHECKED_CAST")
object SegmentRenderer {
    /**
     * Both halves of the pair are the same empty list instance.
     */
    @JvmField
    val EMPTY_PAIR: Pair<List<Any?>, List<Any?>>

    init {
        val empty = emptyList<Any?>()
        EMPTY_PAIR = Pair(empty, empty)
    }

    @JvmStatic
    fun renderSegments(text: n4.h_2, segments: List<*>, composer: q2.q_2, changed: Int) {
        val composerImpl = composer as q2.u_2
        composerImpl.c0(-1794596951)
        var dirty: Int
        // Bits 1 and 2 describe text and bits 4 and 5 describe segments, and each pair is filled
        // in only when the caller left it at zero. For example, changed 0 with both inputs
        // unchanged gives 2 or 16, which is 18.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.f(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.h(segments)) 32 else 16
        }
        // A value of 18 under mask 0x13 marks both inputs unchanged with bit 0 clear, so R may
        // allow the loop to be skipped.
        if (composerImpl.R(dirty and 1, (dirty and 0x13) != 18)) {
            val size = segments.size
            // Segments are composed in list order. Each element must be an n4.f_2 whose a is a
            // three-argument content function.
            for (index in 0 until size) {
                val range = segments[index] as n4.f_2
                val content = range.a as Function3<Any?, Any?, Any?, Any?>
                val start = range.b
                val end = range.c
                var remembered = composerImpl.O()
                // The measure policy is stored once per slot and never replaced, since it depends
                // on no input.
                if (remembered === q2.p_2.a) {
                    remembered = InlineContentLayout.measurePolicy
                    composerImpl.l0(remembered)
                }
                val measurePolicy = remembered as a4.r0_2
                val hashCode = composerImpl.T.hashCode()
                val locals = composerImpl.l()
                val modifier = d3.a_2.c(d3.p_2.a, composerImpl)
                val factory = c4.k_2.b
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.o0()
                }
                q2.c_2.p(measurePolicy, c4.k_2.f, composerImpl)
                q2.c_2.p(locals, c4.k_2.e, composerImpl)
                val setHash = c4.k_2.g
                if (composerImpl.S || composerImpl.O() != hashCode) {
                    unnamed.c_2.y(hashCode, composerImpl, hashCode, setHash)
                }
                q2.c_2.p(modifier, c4.k_2.d, composerImpl)
                // The content receives the text's subSequence from start to end, then the
                // composer, then 0 as its changed flags.
                content.invoke(text.subSequence(start, end).b, composerImpl, 0)
                composerImpl.p(true)
            }
        } else {
            composerImpl.U()
        }
        // When t returns null, no restart lambda is set.
        val scope = composerImpl.t()
        if (scope != null) {
            // The lambda captures the caller's original changed value, not dirty, so a restart
            // fills in the bits again.
            scope.d = SegmentRestartLambda(text, segments, changed, 0)
        }
    }
}

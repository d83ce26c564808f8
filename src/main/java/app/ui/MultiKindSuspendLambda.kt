/*
 * Packs four suspend callbacks into one object, with the kind choosing which handler runs and how
 * source, target and the input are cast. Kinds 0 to 2 build a p1.n press from the stored length
 * and send it through the b method of an l_2 holder. They differ in what they first clear or
 * cancel. The fallback kind passes text, length and a TextClassifier on to a p_2 pipeline.
 */
package app.ui

import android.view.textclassifier.TextClassifier
import app.coroutines2.h_2
import app.coroutines2.x_2
import app.coroutines2.y_2
import l2.p_2
import app.flow4.l_2
import app.compose.d1_2
import wn.c0_2
import wn.h0_2
import wn.o0_2

class MultiKindSuspendLambda private constructor(
    private val kind: Int,
    private val length: Long,
    private val source: Any?,
    private val target: Any?,
) : suspend (Any?) -> Any? {
    constructor(
        length: Long,
        text: CharSequence,
        pipeline: p_2,
    ) : this(3, length, text, pipeline)

    /**
     * interactionSource lands in source and target in target, and each kind handler then casts
     * them to the types its kind expects.
     */
    constructor(
        target: Any?,
        length: Long,
        interactionSource: l_2?,
        kind: Int,
    ) : this(kind, length, interactionSource, target)

    override suspend fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> invokeKindZero(input as c0_2)
            1 -> invokeKindOne(input as c0_2)
            2 -> invokeKindTwo(input as c0_2)
            else -> invokeKindThree(input as TextClassifier)
        }
    }

    private suspend fun invokeKindZero(scope: c0_2): Any? {
        val configHolder = source as l_2?
        val mutableState = target as d1_2<p1.n?>
        val value = mutableState.value
        // A press still stored from before is first answered with the cancel built from it and
        // then cleared, so at most one press stays recorded.
        if (value != null) {
            val cancel = p1.m(value)
            if (configHolder != null) {
                configHolder.b(cancel)
            }
            mutableState.value = null
        }
        val press = p1.n(length)
        if (configHolder != null) {
            configHolder.b(press)
        }
        mutableState.value = press
        return Unit
    }

    private suspend fun invokeKindOne(scope: c0_2): Any? {
        val viewModel = target as h_2
        // o0_2.b(y_2.a) runs only when Q0 reports true, while the new press is created, sent and
        // kept in B either way.
        if (viewModel.Q0()) {
            o0_2.b(y_2.a)
        }
        val press = p1.n(length)
        val configHolder = source as l_2
        configHolder.b(press)
        viewModel.B = press
        return Unit
    }

    private suspend fun invokeKindTwo(scope: c0_2): Any? {
        val configHolder = source as l_2
        val viewModel = target as x_2
        val job = viewModel.H
        // Any earlier job held in H is handed to h0_2.g before the new press and its end are sent
        // back to back.
        if (job != null) {
            h0_2.g(job)
        }
        val press = p1.n(length)
        val end = p1.o_2(press)
        configHolder.b(press)
        configHolder.b(end)
        return Unit
    }

    private suspend fun invokeKindThree(textClassifier: TextClassifier): Any? {
        val pipeline = target as p_2
        val text = source as CharSequence
        p_2.a(pipeline, text, length, textClassifier)
        return Unit
    }
}

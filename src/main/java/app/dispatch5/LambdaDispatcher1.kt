/*
 * Wraps a case number in a one-argument function whose invoke casts p1 to the type that case
 * expects. Depending on the case, it then returns a value derived from p1, returns Unit or null
 * after the cast alone, or throws. For the cast-only cases, the cast is the sole effect, so a
 * wrong argument shows up only as a ClassCastException. The two secondary constructors ignore
 * their arguments and fix the index at 29 and 19.
 */
package app.dispatch5

import app.cards.yg_2
import shop.model.ProductSearch
import source.ValueSource
import java.io.File

class LambdaDispatcher1(@JvmField val caseIndex: Int): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(caseIndex){
                0 -> {yg_2.a(p1 as File?)}
                1 -> {
                    val extras = p1 as i7.c_2
                    p7.a_2(androidx.lifecycle.z0_2.c(extras))
                }
                2 -> {
                    p1 as i1.n
                    i1.h0_2.b(j1.d_2.i(700, 6, null),2)
                }
                3 -> {
                    val entry = (p1 as i1.n).c() as o7.l_2
                    val destination = entry.b as p7.h_2
                    o7.z_2.e
                    // Walks the destination's hierarchy without using the nodes
                    for (node in o7.x_2.b(destination)) {
                        node as o7.z_2
                    }
                    // Whatever the walk visits, case 3 always returns null.
                    null
                }
                4 -> {
                    p1 as i1.n
                    // Takes the same arguments as case 2 but calls c instead of b.
                    i1.h0_2.c(j1.d_2.i(700, 6, null),2)
                }
                5 -> {(p1 as o7.l_2).f}
                6 -> {
                    val properties = p1 as k4.z_2
                    val key: k4.y_2 = k4.v_2.a
                    key.a(properties, true)
                    Unit
                }
                // Kinds 7 and 8 (the masks of app.format2.MaskFormats) are in app/format2/MaskFunction.kt.
                9 -> {
                    p1 as ProductSearch
                    Unit
                }
                10 -> {(p1 as ValueSource).read()}
                11 -> {
                    p1 as a4.d1_2
                    Unit
                }
                12 -> {
                    p1 as a4.d1_2
                    Unit
                }
                // Cases 13 to 17 and 19 never return; each throws the Throwable that j1.i0_2.f
                // returns for p1.
                13 -> {throw j1.i0_2.f(p1)}
                14 -> {throw j1.i0_2.f(p1)}
                15 -> {throw j1.i0_2.f(p1)}
                16 -> {throw j1.i0_2.f(p1)}
                17 -> {throw j1.i0_2.f(p1)}
                18 -> {
                    p1 as a4.d1_2
                    Unit
                }
                19 -> {throw j1.i0_2.f(p1)}
                20 -> {
                    val extras = p1 as i7.c_2
                    r7.b_2(androidx.lifecycle.z0_2.c(extras))
                }
                21 -> {
                    (p1 as o7.j0_2).c = true
                    Unit
                }
                22 -> {
                    val destination = p1 as o7.z_2
                    val parent = destination.c
                    // Yields the parent only when the parent's f.b equals this destination's b.a,
                    // otherwise null; case 23 repeats exactly this test.
                    if (parent != null && parent.f.b == destination.b.a) parent else null
                 }
                23 -> {
                    val destination = p1 as o7.z_2
                    val parent = destination.c
                    if (parent != null && parent.f.b == destination.b.a) parent else null
                    }
                24 -> {
                    val destination = p1 as o7.z_2
                    destination.b.a
                }
                25 -> {
                    p1 as n4.k0_2
                    Unit
                }
                26 -> {
                    // A null p1 fails this cast with a NullPointerException because Int is
                    // non-null; otherwise the case returns null.
                    p1 as Int
                    null
                }
                27 -> {
                    p1 as a4.d1_2
                    Unit
                }
                28 -> {
                    val listOf = p1 as kotlin.collections.List<Number>
                    // Expects at least two numbers and truncates elements 0 and 1 to Int, so [3.9,
                    // 2] builds t1.b0_2(3, 2); a shorter list throws IndexOutOfBoundsException.
                    t1.b0_2(listOf[0].toInt(),listOf[1].toInt())
                }
                else -> {
                    p1 as v1.i0_2
                    Unit
                }
            }
    }

        /**
         * index and holder are discarded; only the fixed index 29 is kept.
         */
        constructor(index: Int,holder: t1.q_2): this(29)

        /**
         * owner is discarded, so this instance always runs case 19 and throws.
         */
        constructor(owner: z4.e_2): this(19)

}

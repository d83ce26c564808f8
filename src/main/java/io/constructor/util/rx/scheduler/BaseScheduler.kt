/*
 * Wraps an upstream of one of five kinds in two layers and returns the outer one. The inner layer
 * is built around subscribeOnScheduler, and the outer layer around that result with
 * observeOnScheduler. Both schedulers are fixed at construction and shared by every overload, so a
 * subclass only chooses them.
 */
package io.constructor.util.rx.scheduler

import al.j_2
import al.t_2

import cl.g_2
import cl.r_2

import ok.b_2
import ok.d_2
import ok.e_2
import ok.i_2
import ok.l_2
import ok.n
import ok.s_2
import ok.v_2

import app.util7.a_2

import zk.o_2
import zk.z0_2

abstract class BaseScheduler<T>(
    private val subscribeOnScheduler: s_2,
    private val observeOnScheduler: s_2,
) {
    open fun apply(upstream: b_2): d_2 {
        val subscribed: j_2 = upstream.f(subscribeOnScheduler)
        a_2.a(observeOnScheduler, "scheduler is null")
        return j_2(2, subscribed, observeOnScheduler)
    }

    open fun apply(upstream: e_2): sw.a_2 {
        a_2.a(subscribeOnScheduler, "scheduler is null")
        // The flag passed to z0_2 is false only when upstream is an o_2. In this overload the
        // second scheduler is applied by calling c on the result, not through a constructor.
        val requestOn = upstream !is o_2
        return z0_2(upstream, subscribeOnScheduler, requestOn)
                .c(observeOnScheduler)
    }

    open fun apply(upstream: i_2): l_2 {
        a_2.a(subscribeOnScheduler, "scheduler is null")
        val subscribed = t_2(upstream, subscribeOnScheduler, 1)
        a_2.a(observeOnScheduler, "scheduler is null")
        return t_2(subscribed, observeOnScheduler, 0)
    }

    open fun apply(upstream: ok.n): ok.o_2 {
        a_2.a(subscribeOnScheduler, "scheduler is null")
        val subscribed = g_2(upstream, subscribeOnScheduler, 1)
        // The buffer size is read from e_2.a and passed through a_2.b before r_2 receives it along
        // with the second scheduler.
        val bufferSize = e_2.a
        a_2.a(observeOnScheduler, "scheduler is null")
        a_2.b(bufferSize, "bufferSize")
        return r_2(subscribed, observeOnScheduler, bufferSize)
    }

    open fun apply(upstream: ok.t_2<T>): v_2 {
        a_2.a(subscribeOnScheduler, "scheduler is null")
        val subscribed = dl.a_2(upstream, subscribeOnScheduler, 4)
        a_2.a(observeOnScheduler, "scheduler is null")
        return dl.a_2(subscribed, observeOnScheduler, 2)
    }
}

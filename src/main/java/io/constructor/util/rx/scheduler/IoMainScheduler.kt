/*
 * Uses f_2.b and b_2.a as the two schedulers, and throws NullPointerException at construction when
 * b_2.a is null.
 */
package io.constructor.util.rx.scheduler

import ll.f_2

import app.threading.b_2

class IoMainScheduler<T> : BaseScheduler<T>(
    f_2.b,
    b_2.a ?: throw NullPointerException("scheduler == null")
)

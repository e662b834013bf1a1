// Replacement for the coroutine intrinsic.
package com.google.android.gms.internal.play_billing

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

/** Continuation interception. */
object q1_2 {
    fun s(continuation: Continuation<Any?>) = continuation.intercepted()
}

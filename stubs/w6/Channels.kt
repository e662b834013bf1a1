// Replacement for kotlinx.coroutines channels; hands on to kotlinx.coroutines.
package w6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import u6.callSuspend

/** The result of an offer to a full channel. */
open class i_2

/** The result of an offer to a closed channel; [a] is the exception that the channel gives for the send. */
class h_2(val a: Throwable?) : i_2()

/** A channel; [e] offers without suspending: [h_2] when closed, [i_2] when full, else Unit. */
class c(channel: Channel<Any?>) : Channel<Any?> by channel {
    fun e(element: Any?): Any? {
        val sent = trySend(element)
        return if (sent.isClosed) h_2(sent.exceptionOrNull()) else if (sent.isFailure) i_2() else Unit
    }
}

/** Channel builders: [a] makes a channel ([mask] the default-argument mask), [b] is awaitClose. */
object j_2 {
    fun a(capacity: Int, overflow: BufferOverflow, mask: Int) = c(Channel(capacity, overflow))

    fun b(scope: p_2, block: () -> Unit, completion: Continuation<Any?>): Any? = callSuspend(completion) {
        try {
            suspendCancellableCoroutine<Unit> { waiting -> scope.channel.invokeOnClose { waiting.resume(Unit) } }
        } finally {
            block()
        }
    }
}

/** A producer scope that sends to [channel]; [U] starts block(receiver), then closes the channel, with its failure if any. */
class p_2(override val coroutineContext: CoroutineContext, val channel: c) : CoroutineScope {
    fun U(start: CoroutineStart, receiver: Any?, block: suspend (Any?) -> Any?) {
        launch(start = start) {
            try {
                block(receiver)
                channel.close()
            } catch (failure: Throwable) {
                channel.close(failure)
                throw failure
            }
        }
    }
}

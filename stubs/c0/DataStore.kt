// Replacement for the in-memory data store; hands on to kotlinx.coroutines.
package c0

import app.obnotec.BridgeTask
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/** The store's state. */
sealed class b1_2

/** Not read yet. */
object c1_2 : b1_2()

/** Read; [b] is the data. */
class e(val b: Any?) : b1_2()

/** The read failed with [b]. */
class u0_2(val b: Throwable) : b1_2()

/** The store is closed. */
object s0_2 : b1_2()

/** The store's state cache: [s] the state flow, [r] the state now. */
class StateCache {
    val s = MutableStateFlow<b1_2>(c1_2)
    fun r() = s.value
}

/** The store's actor: [r] the scope, [t_3] the pending messages, [u] their count, [handler] the handler of one. */
class StoreActor(val r: CoroutineScope, val handler: suspend (Any?) -> Any?) {
    val t_3 = w6.c(Channel(Channel.UNLIMITED))
    val u = androidx.lifecycle.u_2(AtomicInteger())
}

/** An update message. */
class t0_2(val transform: Function2<Any?, Any?, Any?>, val ack: u6.k_2, val lastState: b1_2, val callerContext: CoroutineContext)

/** A store in [t_3] whose [read] gives the first data. */
class i0_2(val t_3: CoroutineScope, val read: suspend () -> Any?) {
    val y = StateCache()
    val C = StoreActor(t_3, q_2(this, null, 1))
    val collectors = AtomicInteger()
    val data = flow<Any?> { (BridgeTask(this@i0_2, null) as suspend (Any?) -> Any?)(x6.e(this)) }

    init {
        t_3.coroutineContext[Job]?.invokeOnCompletion {
            y.s.value = s0_2
            C.t_3.close(it)
        }
    }

    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? = coroutineScope {
        (BridgeTask(this@i0_2, transform as Function2<Any?, Any?, Any?>, null) as suspend (Any?) -> Any?)(this)
    }

    suspend fun state(): b1_2 {
        if (y.r() is c1_2) y.s.value = try { e(read()) } catch (failure: Throwable) { u0_2(failure) }
        return y.r()
    }
}

/** The store's lambdas: 2 gives the state; 0 counts a data collector in; 1 handles one update message. */
fun q_2(store: i0_2, completion: Continuation<*>?, kind: Int): suspend (Any?) -> Any? = when (kind) {
    2 -> { _ -> store.state() }
    0 -> { _ -> store.collectors.incrementAndGet(); Unit }
    else -> { message ->
        val ack = (message as t0_2).ack.answer
        try {
            val state = store.state()
            if (state is u0_2) throw state.b
            if (state !is e) throw IllegalStateException("The store is closed")
            val data = withContext(message.callerContext) { (message.transform as suspend (Any?) -> Any?)(state.b) }
            if (data != state.b) store.y.s.value = e(data)
            ack.complete(data)
        } catch (failure: Throwable) {
            ack.completeExceptionally(failure)
        }
    }
}

/** Counts a data collector out. */
fun t_2(store: i0_2, completion: Continuation<*>?): suspend FlowCollector<Any?>.(Throwable?) -> Unit = { store.collectors.decrementAndGet() }

/** The state is not closed. */
fun r_2(arity: Int, completion: Continuation<*>?): suspend (Any?) -> Boolean = { it !is s0_2 }

/** The state is still [start]. */
fun s_2(start: b1_2, completion: Continuation<*>?, kind: Int): suspend (Any?) -> Boolean = { it == start }

/** Kind 7: runs the block of channel flow [owner]; 3: the consumer of actor [owner]'s messages. */
fun f_2(owner: Any, completion: Continuation<*>?, kind: Int): suspend (Any?) -> Any? = when (kind) {
    7 -> (owner as y6.b_2).block
    else -> { _ ->
        val actor = owner as StoreActor
        do actor.handler(actor.t_3.receive()) while (actor.u.s.decrementAndGet() != 0)
    }
}

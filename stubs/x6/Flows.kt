// Replacement for kotlinx.coroutines flows; hands on to kotlinx.coroutines.
package x6

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import u6.callSuspend

/** A flow collector that emits into [collector]; [g] emits in the compiled form. */
open class e(collector: FlowCollector<Any?>) : FlowCollector<Any?> by collector {
    fun g(value: Any?, completion: Continuation<Any?>) = callSuspend(completion) { emit(value) }
}

/** A collector that throws [r] instead of collecting. */
class s_2(val r: Throwable) : e(FlowCollector { throw r })

/** [flow], then [action] when it completes. */
class i_2(flow: Flow<Any?>, action: suspend FlowCollector<Any?>.(Throwable?) -> Unit) : Flow<Any?> by flow.onCompletion(action) {
    fun e(collector: x6.e, completion: Continuation<Any?>) = callSuspend(completion) { collect(collector) }
}

/** [b] emits each element of a producer's channel; with consume, cancels the channel at the end. */
object q_2 {
    fun b(collector: e, producer: w6.p_2, consume: Boolean, completion: Continuation<Any?>) = callSuspend(completion) {
        try {
            for (element in producer.channel) collector.emit(element)
        } finally {
            if (consume) producer.channel.cancel()
        }
    }
}

// Replacement for kotlinx.coroutines channel flow; hands on to kotlinx.coroutines.
package y6

import app.obnotec.BridgeTask
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A channel flow: a producer with extra context [r], capacity [s] and overflow [t_3] runs [block]. */
class b_2(val block: suspend (Any?) -> Any?, val r: CoroutineContext, val s: Int, val t_3: BufferOverflow) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = coroutineScope {
        val task = BridgeTask(collector as? x6.e ?: x6.e(collector), this@b_2, null, 7) as suspend (Any?) -> Any?
        task(this)
        Unit
    }
}

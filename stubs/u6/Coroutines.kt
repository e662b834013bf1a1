// Replacement for kotlinx.coroutines core; hands on to kotlinx.coroutines.
package u6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext

/** Runs [block] in the compiled form: its value, or COROUTINE_SUSPENDED and [completion] resumed later. */
fun callSuspend(completion: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

/** Coroutine builders: [p] withContext, [h] launch ([mask] the default-argument mask), [i] newCoroutineContext. */
object u_2 {
    fun p(context: CoroutineContext, block: Any, completion: Continuation<Any?>): Any? =
        callSuspend(completion) { withContext(context, block as suspend CoroutineScope.() -> Any?) }

    fun h(scope: CoroutineScope, context: CoroutineContext?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)

    fun i(scope: CoroutineScope, context: CoroutineContext) = scope.newCoroutineContext(context)
}

/** The deferred answer of one update: [C] ties it to a parent Job, [S] awaits it. */
class k_2(active: Boolean) {
    lateinit var answer: CompletableDeferred<Any?>

    fun C(parent: Job?) {
        answer = CompletableDeferred(parent)
    }

    fun S(completion: Continuation<Any?>) = callSuspend(completion) { answer.await() }
}

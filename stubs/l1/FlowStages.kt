// Replacement for kotlinx.coroutines flow operators; hands on to kotlinx.coroutines.
package l1

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

/** Kind 25: flow [b] running action [a] on its start; 27: flow [a] taking values while [b] holds; 26: dropping them. */
class a_2(a: Any, b: Any, kind: Int, flag: Boolean) : Flow<Any?> by when (kind) {
    25 -> (b as Flow<Any?>).onStart(a as suspend FlowCollector<Any?>.() -> Unit)
    27 -> (a as Flow<Any?>).takeWhile(b as suspend (Any?) -> Boolean)
    else -> (a as Flow<Any?>).dropWhile(b as suspend (Any?) -> Boolean)
}

// Replacement for the store's data mapping; hands on to kotlinx.coroutines.
package p4

import c0.u0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The data of the store states in [flow], a failed read thrown, each value unlike the one before it. */
class c(kind: Int, flow: Flow<Any?>) : Flow<Any?> by flow.map({
    if (it is u0_2) throw it.b
    (it as c0.e).b
}).distinctUntilChanged()

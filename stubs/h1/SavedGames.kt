// Replacement for the games plugin's saved game calls.
package h1

import app.obnotec.BridgeTask
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Saved game calls of binding [r], run in [scope]; [t] the pending reply. */
class a0_2(val r: a4.y_2, private val scope: CoroutineScope) {
    var t: m5.j_2? = null

    fun loadGame(metadata: a3.c, result: m5.j_2): Job {
        t = result
        return scope.launch { (BridgeTask(metadata, Gson(), this@a0_2, null, 5) as suspend (Any?) -> Any?)(null) }
    }
}

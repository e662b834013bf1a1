// o0.a_2: replacement for androidx's ad-services attribution calls.
// o0.MeasurementService: plain stand-in for Android's ad-services measurement API.
package o0

import android.net.Uri
import android.view.InputEvent
import app.obnotec.BridgeTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** Attribution measurement calls on the measurement manager [a]. */
class a_2(val a: MeasurementService) {
    fun registerSource(uri: Uri, event: InputEvent) =
        CoroutineScope(Dispatchers.Default).async { (BridgeTask(this@a_2, uri, event, null, 6) as suspend (Any?) -> Any?)(null) }
}

/** The measurement API: [e] registers a source, which the host reads from [sources]. */
class MeasurementService {
    val sources = mutableListOf<Pair<Uri, InputEvent>>()

    fun e(uri: Uri, event: InputEvent, completion: Continuation<Any?>): Any? {
        // Unlike the platform API, which sends the registration to the system, this only records
        // it.
        sources += uri to event
        return Unit
    }
}

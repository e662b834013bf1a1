/*
 * Turns the layout reports that a window backend pushes for an activity into a flow:
 * windowLayoutInfo wraps a BridgeTask over this source and the activity in a y6.b_2 channel flow,
 * ChannelConsumer offers each report into that flow's producer channel, and CallbackRemover later
 * calls backend.b with that same consumer. The suppression lets the file use
 * Channel.OPTIONAL_CHANNEL, which kotlinx.coroutines keeps internal.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.obnotec

import android.app.Activity
import java.util.function.Consumer
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** The window layout info of activities, as reported by [backend]. */
class LayoutInfoSource(val backend: c1.a_2) {
    /** A flow of each layout info of [activity]; the backend's consumer is unregistered when collection stops. */
    fun windowLayoutInfo(activity: Activity) =
        y6.b_2(BridgeTask(this, activity, null, 0) as suspend (Any?) -> Any?, EmptyCoroutineContext, Channel.OPTIONAL_CHANNEL, BufferOverflow.SUSPEND)
}

/** The backend's consumer: sends each layout info to the channel of producer [scope] without suspending. */
class ChannelConsumer(val kind: Int, val scope: w6.p_2) : Consumer<Any?> {
    /**
     * accept cannot suspend, so it offers through e and ignores whether the channel was closed or
     * full.
     */
    override fun accept(info: Any?) {
        scope.channel.e(info)
    }
}

/** Unregisters [consumer] from the backend of [tracker]. */
class CallbackRemover(val tracker: LayoutInfoSource, val kind: Int, val consumer: ChannelConsumer) : () -> Unit {
    override fun invoke() = tracker.backend.b(consumer)
}

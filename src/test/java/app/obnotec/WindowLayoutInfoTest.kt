/*
 * Checks the window layout flow against a foldless DeviceBackend, and checks that y6.b_2 emits
 * every element its block sends.
 */
package app.obnotec

import android.app.Activity
import c1.DeviceBackend
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WindowLayoutInfoTest {
    @Test
    fun layoutInfoGivesEachReportAndUnregistersWhenCollectionStops() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val backend = DeviceBackend()
        val infos = mutableListOf<Any?>()
        LayoutInfoSource(backend).windowLayoutInfo(activity).take(2).collect {
            infos += it
            // Reporting from inside collect gives the flow its second item, after which take(2)
            // stops collection.
            backend.report(listOf("fold"))
        }
        // The first info is the empty list the backend reports on registration.
        assertEquals(listOf(emptyList<Any>(), listOf("fold")), infos)
        // No consumer is left, which shows that stopping the flow unregistered it.
        assertTrue(backend.consumers.isEmpty())
    }

    @Test
    fun channelFlowGivesEveryElementItsBlockSends() = runBlocking {
        val flow = y6.b_2({ producer ->
            (producer as w6.p_2).channel.send("a")
            producer.channel.send("b")
        }, EmptyCoroutineContext, Channel.BUFFERED, BufferOverflow.SUSPEND)
        // The flow completes because the producer closes its channel when the block returns.
        assertEquals(listOf("a", "b"), flow.toList())
    }
}

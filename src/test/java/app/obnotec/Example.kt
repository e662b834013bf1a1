/*
 * Drives the bridged features one after another against Robolectric and the stubbed backends.
 * These are window layout infos from a foldless device, the data store before and after an update,
 * the player icon, sign-in and saved-game calls, an attribution registration, and a plain channel
 * flow. The games calls share one binding and launch in the runBlocking scope. Each launched call
 * is joined before the next step, so the printed lines keep this order.
 */
package app.obnotec

import android.app.Activity
import android.net.Uri
import android.view.MotionEvent
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start: does the hosts' part and runs each job once, printing its result. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val backend = c1.DeviceBackend()
        // take(2) gets the empty list reported on registration and then the fold report sent from
        // inside collect; after the second item, collection stops and the consumer is
        // unregistered.
        LayoutInfoSource(backend).windowLayoutInfo(activity).take(2).collect {
            println("window layout info: $it")
            backend.report(listOf("fold"))
        }
        // Prints 0 when that unregistration happened.
        println("window consumers left: ${backend.consumers.size}")

        val store = c0.i0_2(CoroutineScope(Job())) { 1 }
        println("store data: ${store.data.first()}")
        // Both parts print 2, because updateData returns the new data and data then gives it.
        println("store updated to: ${store.updateData { it as Int + 1 }}, data now: ${store.data.first()}")

        // One temp file serves as icon, hi-res image and cover image, so each image prints as the
        // Base64 of bytes 1, 2, 3.
        val image = File.createTempFile("image", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        val player = s2.h_2("Ann", "p1", Uri.fromFile(image), Uri.fromFile(image))
        val binding = a4.y_2(activity)
        val games = c0.o_2(binding, this)
        games.getPlayerIconImage(player) { println("player icon image: $it") }.join()
        // The event sink is set before signIn so that it receives the player JSON, which comes
        // before the Success reply.
        games.u = n5.g_2 { println("sign-in event: $it") }
        games.signIn(player) { println("sign-in reply: $it") }.join()
        // The cover image URL is the file's URI string, which the saved-game call reads and prints
        // in Base64.
        val metadata = a3.c("slot", 10, "level 2", "phone", 60, image.toURI().toString())
        h1.a0_2(binding, this).loadGame(metadata) { println("saved game: $it") }.join()

        val service = o0.MeasurementService()
        val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 2f, 0)
        o0.a_2(service).registerSource(Uri.parse("https://ads.example/source"), event).await()
        println("attribution sources: ${service.sources.map { it.first }}")

        // The block gets the producer scope and sends two values; the flow ends once the block
        // returns, so toList prints [a, b].
        val channelFlow = y6.b_2({ producer ->
            (producer as w6.p_2).channel.send("a")
            producer.channel.send("b")
        }, EmptyCoroutineContext, Channel.BUFFERED, BufferOverflow.SUSPEND)
        println("channel flow: ${channelFlow.toList()}")
    }
}

// c1.a_2: the window backend interface of androidx.window.
// c1.DeviceBackend: plain stand-in for the device's window extensions (a device with no fold).
package c1

import android.app.Activity
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.function.Consumer

/** The window backend: [a] registers a consumer of an activity's layout info, [b] unregisters it. */
interface a_2 {
    fun a(activity: Activity, executor: Executor, consumer: Consumer<Any?>)
    fun b(consumer: Consumer<Any?>)
}

/** A device with no fold: reports an empty list of display features on registration, then each [report]. */
class DeviceBackend : a_2 {
    val consumers = CopyOnWriteArrayList<Consumer<Any?>>()

    override fun a(activity: Activity, executor: Executor, consumer: Consumer<Any?>) {
        consumers += consumer
        executor.execute { consumer.accept(emptyList<Any>()) }
    }

    override fun b(consumer: Consumer<Any?>) {
        consumers -= consumer
    }

    /** Hands [info] to every registered consumer, as a fold would. */
    fun report(info: Any?) = consumers.forEach { it.accept(info) }
}

// Plain stand-in for the Flutter engine's event sink.
package n5

/** The event sink: [b] sends. */
fun interface g_2 {
    fun b(event: Any?)
}

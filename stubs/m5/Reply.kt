// Plain stand-in for the Flutter engine's reply to a method call.
package m5

/** The reply: [d] answers. */
fun interface j_2 {
    fun d(result: Any?)
}

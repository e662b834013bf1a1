// Replacement for Play services' thread check.
package i2

import android.os.Looper

/** [d] throws IllegalStateException(message) unless called on the main thread. */
object z_2 {
    fun d(message: String) = check(Looper.getMainLooper().isCurrentThread) { message }
}

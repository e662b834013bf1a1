// Replacement for the games plugin's image listener.
package j1

import android.util.Base64
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes [continuation] with a loaded image in Base64, or null. */
class a_2(private val continuation: Continuation<Any?>) {
    fun onImageLoaded(image: ByteArray?) = continuation.resume(image?.let { Base64.encodeToString(it, Base64.NO_WRAP) })
}

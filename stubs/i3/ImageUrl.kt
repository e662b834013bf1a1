// Replacement for the games plugin's image download.
package i3

import android.app.Activity
import android.util.Base64
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import u6.callSuspend

/** [f] gives the image at url, loaded off the main thread, in Base64. */
object d0 {
    fun f(activity: Activity, url: String, completion: Continuation<Any?>) = callSuspend(completion) {
        withContext(Dispatchers.IO) { Base64.encodeToString(URL(url).readBytes(), Base64.NO_WRAP) }
    }
}

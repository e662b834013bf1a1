// Replacement for Play services' image manager.
package h2

import android.app.Activity
import android.net.Uri

/** The image manager of [activity]; [i] is the shared one. */
class b_2(val activity: Activity) {
    companion object {
        var i: b_2? = null
    }
}

/** A request of the image at [uri] for [listener]. */
class d_2(val listener: j1.a_2, val uri: Uri)

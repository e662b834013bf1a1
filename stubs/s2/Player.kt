// Plain stand-in for a Play Games player.
package s2

import android.net.Uri

/** A player: [l] its icon image, [i] its hi-res image. */
class h_2(val displayName: String, val playerId: String, private val iconImageUri: Uri?, private val hiResImageUri: Uri?) {
    fun l() = iconImageUri
    fun i() = hiResImageUri
}

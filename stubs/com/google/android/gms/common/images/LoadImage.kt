// Replacement for Play services' image load.
package com.google.android.gms.common.images

/** Reads the image of [request] through the activity of [manager] and hands its bytes, or null, to the listener. */
class a_2(private val manager: h2.b_2?, private val request: h2.d_2) : Runnable {
    override fun run() = request.listener.onImageLoaded(
        runCatching { manager!!.activity.contentResolver.openInputStream(request.uri)!!.use { it.readBytes() } }.getOrNull(),
    )
}

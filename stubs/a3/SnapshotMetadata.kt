// Plain stand-in for Play Games saved game metadata.
package a3

/** Saved game metadata: unique name, last modified time, description, device name, played time, cover image URL. */
class c(
    private val uniqueName: String,
    private val lastModifiedTimestamp: Long,
    private val description: String,
    private val deviceName: String,
    private val playedTime: Long,
    private val coverImageUrl: String?,
) {
    fun w0() = uniqueName
    fun L() = lastModifiedTimestamp
    fun p() = description
    fun h() = deviceName
    fun C() = playedTime
    fun z() = coverImageUrl
}

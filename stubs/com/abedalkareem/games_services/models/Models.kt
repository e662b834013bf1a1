// Replacement for the games plugin's models.
package com.abedalkareem.games_services.models

/** A player as the plugin sends it. */
data class PlayerData(val displayName: String, val playerID: String, val hiResImage: String?) {
    companion object {
        fun a(data: PlayerData, hiResImage: String?) = data.copy(hiResImage = hiResImage)
    }
}

/** A saved game as the plugin sends it. */
class SavedGame(
    val name: String,
    val modificationDate: Long,
    val description: String,
    val deviceName: String,
    val playedTime: Long,
    val coverImage: String?,
)

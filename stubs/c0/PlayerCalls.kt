// Replacement for the games plugin's player calls.
package c0

import app.obnotec.BridgeTask
import com.abedalkareem.games_services.models.PlayerData
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Player calls of binding [r], run in [scope]: [t_3] the pending sign-in reply, [u] the player event sink. */
class o_2(val r: a4.y_2, private val scope: CoroutineScope) {
    val s = Gson()
    var t_3: x3.b_2? = null
    var u: n5.g_2? = null

    fun getPlayerIconImage(player: s2.h_2, result: m5.j_2) =
        scope.launch { (BridgeTask(player, result, this@o_2, null, 3) as suspend (Any?) -> Any?)(null) }

    fun signIn(player: s2.h_2, result: m5.j_2): Job {
        t_3 = x3.b_2(result)
        val holder = m6.o_2(PlayerData(player.displayName, player.playerId, null))
        return scope.launch { (BridgeTask(player, holder, this@o_2, null, 4) as suspend (Any?) -> Any?)(null) }
    }
}

/*
 * Checks the games calls against temp image files. The player icon comes back in Base64, and
 * sign-in sends the player with its hi-res image to the event sink before answering Success.
 * Loading a saved game answers its metadata as JSON with the cover in Base64. Image loads give
 * null when there is no image and fail off the main thread.
 */
package app.obnotec

import android.app.Activity
import android.net.Uri
import android.util.Base64
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GamesTest {
    /**
     * One binding to a set-up Robolectric activity serves every call; the calls themselves run in
     * each test's runBlocking scope.
     */
    private val binding = a4.y_2(Robolectric.buildActivity(Activity::class.java).setup().get())
    private val icon = image(byteArrayOf(1, 2, 3))
    private val hiRes = image(byteArrayOf(4, 5, 6))
    /**
     * The icon and the hi-res image hold different bytes, so the tests can tell which image was
     * sent.
     */
    private val player = s2.h_2("Ann", "p1", Uri.fromFile(icon), Uri.fromFile(hiRes))

    private fun image(bytes: ByteArray) = File.createTempFile("image", ".png").apply { writeBytes(bytes); deleteOnExit() }

    /**
     * NO_WRAP keeps line breaks out of the expected strings.
     */
    private fun base64(file: File) = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)

    @Test
    fun playerIconImageAnswersTheIconInBase64() = runBlocking {
        var answer: Any? = null
        // runBlocking runs on Robolectric's main thread, so the main-thread check passes; join
        // waits for the launched load before the assertion.
        c0.o_2(binding, this).getPlayerIconImage(player) { answer = it }.join()
        assertEquals(base64(icon), answer)
    }

    @Test
    fun signInSendsThePlayerWithItsHiResImageThenAnswersSuccess() = runBlocking {
        val calls = mutableListOf<Any?>()
        val handler = c0.o_2(binding, this)
        handler.u = n5.g_2 { calls += it }
        handler.signIn(player) { calls += it }.join()
        // The event comes first and carries the hi-res image, not the icon, in Base64; the reply
        // comes after it.
        assertEquals(listOf("""{"displayName":"Ann","playerID":"p1","hiResImage":"${base64(hiRes)}"}""", "Success"), calls)
        // The pending sign-in reply is cleared once it has been answered.
        assertNull(handler.t_3)
    }

    @Test
    fun loadGameAnswersTheSavedGameAsJson() = runBlocking {
        var answer: Any? = null
        val metadata = a3.c("slot", 10, "level 2", "phone", 60, icon.toURI().toString())
        h1.a0_2(binding, this).loadGame(metadata) { answer = it }.join()
        // The fields follow SavedGame's constructor order, and coverImage is the icon file read
        // and encoded in Base64.
        val json = """{"name":"slot","modificationDate":10,"description":"level 2","deviceName":"phone","playedTime":60,"coverImage":"${base64(icon)}"}"""
        assertEquals(json, answer)
    }

    @Test
    fun imageLoadsNeedAnImageAndTheMainThread() {
        var answer: Any? = "none"
        runBlocking { c0.o_2(binding, this).getPlayerIconImage(s2.h_2("Bo", "p2", null, null)) { answer = it }.join() }
        // A player with no image URIs gets a null answer, which replaces the "none" marker.
        assertNull(answer)

        val failure = assertThrows(IllegalStateException::class.java) {
            // On Dispatchers.IO the launched load fails the main-thread check; runBlocking waits
            // for that child and rethrows its failure.
            runBlocking(Dispatchers.IO) { c0.o_2(binding, this).getPlayerIconImage(player) {} }
        }
        assertEquals("ImageManager.loadImage() must be called in the main thread", failure.message)
    }
}

/*
 * Checks that an attribution source registered through o0.a_2 reaches MeasurementService as the
 * same uri and event pair.
 */
package app.obnotec

import android.net.Uri
import android.view.MotionEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttributionTest {
    @Test
    fun registerSourceHandsTheSourceToTheService() {
        val service = o0.MeasurementService()
        val uri = Uri.parse("https://ads.example/source")
        val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 2f, 0)
        // await waits for the registration, which runs on Dispatchers.Default, so sources holds
        // the pair before the check.
        runBlocking { o0.a_2(service).registerSource(uri, event).await() }
        assertEquals(listOf(uri to event), service.sources)
    }
}

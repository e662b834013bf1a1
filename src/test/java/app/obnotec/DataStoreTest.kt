/*
 * Exercises the data store i0_2. Its data flow gives the first read and then each changed value,
 * and updateData returns the new data and publishes it. A failed first read, a failed transform,
 * and an update after the scope has ended each reach the caller as an exception.
 */
package app.obnotec

import c0.i0_2
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataStoreTest {
    @Test
    fun dataGivesTheFirstThenEachUpdatedDataUntilTheScopeEnds() = runBlocking {
        val job = Job()
        val store = i0_2(CoroutineScope(job)) { 1 }
        val values = mutableListOf<Any?>()
        // UNDISPATCHED starts the collector at once, so it is already collecting before the first
        // update; the data then go 1, 1 + 1 = 2, 2 * 5 = 10.
        val collecting = launch(start = CoroutineStart.UNDISPATCHED) { store.data.collect { values += it } }
        store.updateData { it as Int + 1 }
        store.updateData { it as Int * 5 }
        // join returns only once the data flow has ended, and completing the store's scope job
        // brings that about.
        job.complete()
        collecting.join()
        assertEquals(listOf(1, 2, 10), values)
    }

    @Test
    fun updateDataGivesTheNewDataThatDataThenGives() = runBlocking {
        val store = i0_2(CoroutineScope(Job())) { "a" }
        assertEquals("ab", store.updateData { "${it}b" })
        assertEquals("ab", store.data.first())
    }

    @Test
    fun failuresReachTheCaller() {
        val unreadable = i0_2(CoroutineScope(Job())) { throw IOException("unreadable") }
        assertEquals("unreadable", assertThrows(IOException::class.java) { runBlocking { unreadable.data.first() } }.message)

        val store = i0_2(CoroutineScope(Job())) { 1 }
        assertThrows(IllegalArgumentException::class.java) { runBlocking { store.updateData { throw IllegalArgumentException() } } }
        // The failed transform changed nothing, so data still gives 1.
        assertEquals(1, runBlocking { store.data.first() })

        val job = Job()
        val closed = i0_2(CoroutineScope(job)) { 1 }
        job.complete()
        // Once the scope job has completed, the update cannot be delivered to the store and fails
        // with ClosedSendChannelException.
        assertThrows(ClosedSendChannelException::class.java) { runBlocking { closed.updateData { it } } }
    }
}

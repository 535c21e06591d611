/*
 * Exercises MultiDispatcher, whose constructor arguments choose its role. It can act as a flow
 * operator picked by kind (1 completion action, 2 start action, 3 distinct, 4 take-while), a text
 * builder, a manifest parser, a fragment lifecycle dispatcher, a font result relay or a track
 * output lookup. Flow tests collect into seen with runBlocking and compare the order of what
 * arrived.
 */
package app.dispatch

import android.graphics.Typeface
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MultiDispatcherTest {
    private val seen = mutableListOf<Any?>()

    private fun collect(flow: MultiDispatcher) = runBlocking { flow.collect { seen.add(it) } }

    private fun values(vararg values: Any?) = flow<Any?> { values.forEach { emit(it) } }

    /**
     * Wraps the values in kind 1 with a no-op completion action, so that kinds 3 and 4 get a
     * MultiDispatcher as their upstream.
     */
    private fun upstream(vararg values: Any?) = MultiDispatcher(1, values(*values), r0.CompletionAction { _, _ -> })

    @Test
    fun onCompletionRunsAfterTheUpstream() {
        // The completion action emits after both upstream values, and its cause is null because
        // the upstream finished normally.
        collect(MultiDispatcher(1, values(1, 2), r0.CompletionAction { collector, cause -> collector.emit("done $cause") }))
        assertEquals(listOf(1, 2, "done null"), seen)
    }

    @Test
    fun onCompletionSeesTheUpstreamFailure() {
        val failure = IOException("lost")
        val failing = flow<Any?> { emit(1); throw failure }
        val thrown = assertThrows(IOException::class.java) {
            collect(MultiDispatcher(1, failing, r0.CompletionAction { _, cause -> seen.add(cause) }))
        }
        assertSame(failure, thrown)
        // The same IOException reaches both the caller and the completion action, which runs after
        // 1 was already emitted.
        assertEquals(listOf(1, failure), seen)
    }

    @Test
    fun onStartEmitsBeforeTheUpstream() {
        collect(MultiDispatcher(2, r0.StartAction { it.emit("start") }, values(1)))
        assertEquals(listOf("start", 1), seen)
    }

    @Test
    fun repeatsAreDropped() {
        collect(MultiDispatcher(3, upstream(1, 1, 2, 2, 1), m6.Equivalence { old, new -> old == new }))
        // Only consecutive repeats are dropped: the last 1 differs from the 2 before it, so it
        // passes, because DistinctCollector compares each value with the last one it passed.
        assertEquals(listOf(1, 2, 1), seen)
    }

    @Test
    fun takeWhileStopsQuietlyAtTheFirstRefusedValue() {
        collect(MultiDispatcher(4, upstream(1, 2, 3, 1), r0.Predicate { (it as Int) < 3 }))
        // The predicate refuses 3, and the resulting abort ends collection without an error, so
        // the trailing 1 is never seen.
        assertEquals(listOf(1, 2), seen)

        val foreign = MultiDispatcher(1, flow<Any?> { throw w8.AbortFlowException(Any()) }, r0.CompletionAction { _, _ -> })
        // An AbortFlowException owned by another object is not swallowed by the take-while and
        // reaches the caller.
        assertThrows(w8.AbortFlowException::class.java) { collect(MultiDispatcher(4, foreign, r0.Predicate { true })) }
    }

    private class Foo

    @Test
    fun paramsMakeTheText() {
        val text = MultiDispatcher(Foo())
        assertEquals("Foo{}", text.toString())
        // addParam takes the value first and the name second; the text uses the class's simple
        // name and lists params in the order they were added, with null printed as null.
        text.addParam(3, "x")
        text.addParam(null, "y")
        assertEquals("Foo{x=3, y=null}", text.toString())
    }

    private class Manifest(val keys: List<*>?, val bytes: Int) : x1.FilterableManifest {
        override fun copy(keys: List<*>) = Manifest(keys, bytes)
    }

    @Test
    fun parseKeepsTheWantedStreams() {
        val parser = object : c2.Parser {
            override fun parse(uri: Uri, inputStream: InputStream) = Manifest(null, inputStream.readBytes().size)
        }
        val uri = Uri.parse("https://example.org/a.mpd")
        val plain = MultiDispatcher(9, parser, null).parse(uri, ByteArrayInputStream(ByteArray(4))) as Manifest
        assertEquals(null, plain.keys)
        assertEquals(4, plain.bytes)
        // With null keys the parsed manifest is returned as it is; with keys it is replaced by
        // FilterableManifest.copy, keeping those keys.
        val copy = MultiDispatcher(9, parser, listOf("a", "b")).parse(uri, ByteArrayInputStream(ByteArray(4))) as Manifest
        assertEquals(listOf("a", "b"), copy.keys)
    }

    @Test
    fun lifecycleReachesAncestorsFirst() {
        val root = x0.FragmentManager(null)
        val child = x0.FragmentManager(x0.Fragment(root))
        (root.lifecycleCallbacksDispatcher.second as CopyOnWriteArrayList<Any?>).add(Any())
        val listeners = child.lifecycleCallbacksDispatcher.second as CopyOnWriteArrayList<Any?>
        listeners.add(Any())
        // Dispatching at child also reaches root's listener through the child's parent fragment,
        // so two lines are logged.
        child.lifecycleCallbacksDispatcher.dispatchStart(x0.Fragment(child), false)
        assertEquals(2, ShadowLog.getLogsForTag("FragmentManager").size)

        listeners[0] = null
        // The log count rising from 2 to 3 before the throw shows that root's listener ran before
        // the null entry in child's list was reached.
        assertThrows(NullPointerException::class.java) { child.lifecycleCallbacksDispatcher.dispatchDestroyed(x0.Fragment(child), false) }
        assertEquals(3, ShadowLog.getLogsForTag("FragmentManager").size)
    }

    @Test
    fun fontResultReachesTheCallback() {
        val callback = object : q4.FontRequestCallback {
            override fun onTypefaceRetrieved(typeface: Typeface) { seen.add(typeface) }
            override fun onTypefaceRequestFailed(reason: Int) { seen.add(reason) }
        }
        val fonts = MultiDispatcher(9, callback, DirectExecutor())
        fonts.onFontRequestResult(y.TypefaceResult(Typeface.DEFAULT, 0))
        // A null typeface sends the status to onTypefaceRequestFailed; DirectExecutor runs each
        // callback at once, so seen is filled before the assertion.
        fonts.onFontRequestResult(y.TypefaceResult(null, 3))
        assertEquals(listOf(Typeface.DEFAULT, 3), seen)
    }

    @Test
    fun trackOutputByType() {
        val outputs = arrayOf(y1.SampleQueue(), y1.SampleQueue(), y1.SampleQueue())
        // Each type is paired with the output at the same index and the first match wins, so type
        // 1 gives outputs[0], not outputs[2].
        val tracks = MultiDispatcher(9, intArrayOf(1, 2, 1), outputs)
        assertSame(outputs[0], tracks.getTrackOutput(1))
        assertSame(outputs[1], tracks.getTrackOutput(2))
        // An unmatched type gets a DummyTrackOutput and exactly one log line that names the type.
        assertTrue(tracks.getTrackOutput(5) is g2.DummyTrackOutput)
        assertEquals("Unmatched track of type: 5", ShadowLog.getLogsForTag("BaseMediaChunkOutput").single().msg)
    }
}

/*
 * Packs several unrelated behaviours into one class, where the kind field set by the constructor
 * decides what first and second hold and so which methods are usable. As a Flow it runs a
 * completion action, a start action, distinct filtering or take-while cutoff, chosen by kind. As a
 * parser it wraps another parser and narrows the manifest to stream keys. Other members pass
 * fragment lifecycle events up to parent managers, hand font results to an executor, map track
 * types to sample queues and build a name=value toString. Each method casts first and second to
 * the types it expects, so calling it on an instance built for another kind fails at the cast.
 */
package app.dispatch

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.AlertDialog
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.SparseIntArray
import android.view.animation.Animation
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import g2.TrackOutput
import x0.Fragment
import x0.FragmentManager
import y1.SampleQueue

// The meaning of first and second depends on kind.
class MultiDispatcher : Flow<Any?>, c2.Parser {

    /**
     * Fixed at construction; the dedicated constructors set 0, 5, 6, 7 or 8, and any other value,
     * including the 1, 2 and 3 that collect checks, comes only through the three-argument
     * constructor.
     */
    @JvmField
    val kind: Int
    /**
     * Both fields are nullable and untyped; which cast is valid for each depends entirely on kind,
     * and nothing checks that the pair matches.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(manager: FragmentManager) {
        // The listener list is a CopyOnWriteArrayList, so the dispatch methods iterate a snapshot
        // and a listener added during a dispatch is not seen by that dispatch.
        kind = 8
        first = manager
        second = CopyOnWriteArrayList<Any?>()
    }

    /**
     * Nothing checks first and second against kind here; a mismatch only shows up later when a
     * method casts them.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(animationSet: Animation) {
        kind = 7
        first = animationSet
        second = null
    }

    constructor() {
        kind = 6
        val shared = t4.d_2.c
        first = SparseIntArray()
        second = shared
    }

    // Collects name=value pairs for toString()
    constructor(instance: Any?) {
        // toString needs second non-null because it reads its class name, and addParam appends to
        // the list held in first.
        kind = 5
        second = instance
        first = ArrayList<String>()
    }

    constructor(source: androidx.lifecycle.x_2, dialog: AlertDialog) {
        kind = 0
        second = source
        first = dialog
    }

    constructor(animator: Animator) {
        kind = 7
        first = null
        second = AnimatorSet()
        second.play(animator)
    }

    /**
     * The branch depends only on kind, and every branch collects from the value held in first or
     * second, so the instance must be built with matching types.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> {
                val action = second as r0.CompletionAction
                try {
                    // Upstream runs to the end before the completion action is considered; the
                    // action then runs exactly once on either the failure path or the normal path
                    // below.
                    val upstream = first as Flow<*>
                    upstream.collect(collector)
                } catch (e: Throwable) {
                    // the action still runs on failure, then the error is rethrown
                    v8.Emitters.invokeSafely(v8.ThrowingCollector(e), action, e)
                    throw e
                }
                // Reached only when upstream completed without throwing; the null second argument
                // is what tells the action there was no failure, unlike the exception passed in
                // the catch above.
                val safeCollector = w8.SafeCollector(collector, coroutineContext)
                try {
                    action.run(safeCollector, null)
                } finally {
                    // In finally so the SafeCollector is released even when the action throws.
                    safeCollector.releaseIntercepted()
                }
            }
            2 -> {
                // The start action runs, and is released, before upstream collection begins, so
                // anything it emits reaches the collector ahead of every upstream value.
                val safeCollector = w8.SafeCollector(collector, coroutineContext)
                try {
                    val action = first as r0.StartAction
                    action.run(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                // Upstream values go to the raw collector, not through the SafeCollector used for
                // the start action.
                val upstream = second as Flow<*>
                upstream.collect(collector)
            }
            3 -> {
                // A new k8.ObjectRef is made on every call to collect, so separate collections never share it.
                val ref = k8.ObjectRef()
                (first as MultiDispatcher).collect(t7.DistinctCollector(ref, collector, second as m6.Equivalence))
            }
            else -> {
                val upstream = first as MultiDispatcher
                // Every kind other than 1, 2 and 3 lands here, so first must be a MultiDispatcher
                // and second an r0.Predicate, whatever the kind.
                val innerCollector = t7.TakeWhileCollector(second as r0.Predicate, collector)
                // An AbortFlowException owned by some other collector is not ours to absorb and is
                // rethrown so that collector's own handling can stop its flow.
                try {
                    upstream.collect(innerCollector)
                } catch (e: w8.AbortFlowException) {
                    // only an abort raised by our own collector ends the flow quietly
                    if (e.owner !== innerCollector) {
                        throw e
                    }
                    // After a quiet stop the coroutine is still checked, so a cancelled job throws
                    // CancellationException here instead of returning as if the flow had finished
                    // normally.
                    coroutineContext.ensureActive()
                }
            }
        }
    }

    /**
     * The value is rendered with its toString, so addParam(null, "x") stores "x=null"; call order
     * is the order toString prints. Only works on kind 5, where first is the list.
     */
    fun addParam(value: Any?, name: String) {
        val full = "$name=$value"
        val params = first as ArrayList<String>
        params.add(full)
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, inputStream: InputStream): Any {
        // The delegate's result must be an x1.FilterableManifest or the cast throws.
        var media = (first as c2.Parser).parse(uri, inputStream) as x1.FilterableManifest
        // Null or empty keys return the delegate's manifest untouched; otherwise copy builds a new
        // manifest limited to those keys.
        val streamKeys = second as List<*>?
        if (streamKeys != null && !streamKeys.isEmpty()) {
            media = media.copy(streamKeys) as x1.FilterableManifest
        }
        return media
    }

    // Each dispatcher forwards to the parent fragment's dispatcher first;
    // only the first registered listener is looked at.

    fun dispatchCreate(fragment: Fragment, recursive: Boolean) {
        val manager = first as FragmentManager
        // parent is null at the top of the hierarchy, which ends the upward chain; each ancestor
        // level adds one nested call, always with recursive set to true.
        val parent = manager.parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchCreate(fragment, true)
        }
        // This manager's own listener check happens only after every ancestor has handled the
        // event.
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        // An empty list does nothing. Only the first element is checked, and a null there throws
        // NullPointerException.
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            a2.FragmentLifecycleCallbacks.onFragmentEvent()
        }
    }

    /**
     * Same shape as dispatchCreate: ancestors first, then at most one check of the first listener.
     */
    fun dispatchStart(fragment: Fragment, recursive: Boolean) {
        val manager = first as FragmentManager
        val parent = manager.parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchStart(fragment, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            a2.FragmentLifecycleCallbacks.onFragmentEvent()
        }
    }

    fun dispatchResume(fragment: Fragment, recursive: Boolean) {
        val manager = first as FragmentManager
        val parent = manager.parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchResume(fragment, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            a2.FragmentLifecycleCallbacks.onFragmentEvent()
        }
    }

    fun dispatchPause(fragment: Fragment, recursive: Boolean) {
        val manager = first as FragmentManager
        val parent = manager.parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchPause(fragment, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            a2.FragmentLifecycleCallbacks.onFragmentEvent()
        }
    }

    fun dispatchStop(fragment: Fragment, recursive: Boolean) {
        val manager = first as FragmentManager
        val parent = manager.parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchStop(fragment, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            a2.FragmentLifecycleCallbacks.onFragmentEvent()
        }
    }

    fun dispatchDestroy(fragment: Fragment, recursive: Boolean) {
        val manager = first as FragmentManager
        val parent = manager.parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchDestroy(fragment, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            a2.FragmentLifecycleCallbacks.onFragmentEvent()
        }
    }

    /**
     * The parent chain runs before this manager even when saving state, so ancestors always see
     * the event before descendants.
     */
    fun dispatchSaveState(fragment: Fragment, recursive: Boolean) {
        val manager = first as FragmentManager
        val parent = manager.parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchSaveState(fragment, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            a2.FragmentLifecycleCallbacks.onFragmentEvent()
        }
    }

    fun dispatchRestore(fragment: Fragment, recursive: Boolean) {
        val manager = first as FragmentManager
        val parent = manager.parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchRestore(fragment, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            a2.FragmentLifecycleCallbacks.onFragmentEvent()
        }
    }

    fun dispatchActivityCreated(fragment: Fragment, recursive: Boolean) {
        val manager = first as FragmentManager
        val parent = manager.parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchActivityCreated(fragment, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            a2.FragmentLifecycleCallbacks.onFragmentEvent()
        }
    }

    /**
     * The bundle is passed up unchanged, null included, to every ancestor dispatcher.
     */
    fun dispatchActivityCreatedWithBundle(fragment: Fragment, bundle: Bundle?, recursive: Boolean) {
        val manager = first as FragmentManager
        val parent = manager.parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchActivityCreatedWithBundle(fragment, bundle, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            a2.FragmentLifecycleCallbacks.onFragmentEvent()
        }
    }

    fun dispatchViewCreated(fragment: Fragment, recursive: Boolean) {
        val manager = first as FragmentManager
        val parent = manager.parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchViewCreated(fragment, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            a2.FragmentLifecycleCallbacks.onFragmentEvent()
        }
    }

    fun dispatchViewDestroy(fragment: Fragment, recursive: Boolean) {
        val manager = first as FragmentManager
        val parent = manager.parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchViewDestroy(fragment, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            a2.FragmentLifecycleCallbacks.onFragmentEvent()
        }
    }

    /**
     * Like every dispatch method here, an empty listener list makes this manager's part a no-op
     * after the ancestors have run.
     */
    fun dispatchDestroyed(fragment: Fragment, recursive: Boolean) {
        val manager = first as FragmentManager
        val parent = manager.parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchDestroyed(fragment, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            a2.FragmentLifecycleCallbacks.onFragmentEvent()
        }
    }

    /**
     * Both outcomes go through the executor in second, so the callback runs wherever that executor
     * runs tasks and this method does not wait for it.
     */
    fun onFontRequestResult(result: y.TypefaceResult) {
        val executor = second as Executor
        val callback = first as q4.FontRequestCallback
        val status = result.status
        // Status 0 is the only success case; any other value, positive or negative, goes to the
        // failure runnable along with that status.
        if (status == 0) {
            val typeface: Typeface = result.typeface
            executor.execute(d1.TypefaceRetrievedRunnable(callback, typeface))
            return
        }
        executor.execute(y.TypefaceRequestFailedRunnable(callback, status))
    }

    fun getTrackOutput(type: Int): TrackOutput {
        // first and second are parallel arrays: the type at index i pairs with the queue at index
        // i. Example: types [1, 2] and type 2 returns second[1]; with duplicate types the lowest
        // index wins.
        val types = first as IntArray
        var i = 0
        while (i < types.size) {
            if (type == types[i]) {
                return (second as Array<SampleQueue>)[i]
            }
            i++
        }
        // An unmatched type is logged and gets a g2.DummyTrackOutput back instead of throwing.
        Log.e("BaseMediaChunkOutput", "Unmatched track of type: $type")
        // A new DummyTrackOutput is created on every miss.
        return g2.DummyTrackOutput()
    }

    /**
     * For kind 5 the result looks like ClassName{width=3, name=x}, with params in addParam order;
     * every other kind uses the default Any.toString.
     */
    override fun toString(): String {
        if (kind == 5) {
            val builder = StringBuilder(100)
            // second must be non-null here or the !! throws NullPointerException.
            builder.append(second!!.javaClass.simpleName)
            builder.append('{')
            val list = first as ArrayList<*>
            val size = list.size
            for (i in 0..<size) {
                builder.append(list[i])
                // The separator goes only between entries, so an empty list gives ClassName{} and
                // a single entry has no trailing comma.
                if (i < size - 1) {
                    builder.append(", ")
                }
            }
            builder.append('}')
            return builder.toString()
        }
        return super.toString()
    }

}

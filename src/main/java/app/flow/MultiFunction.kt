/*
 * Bundles several two-argument functions in one class, where kind picks the behavior and args is
 * the captured value it works on. Kind 0 is a fold step that checks an emitting coroutine context
 * against a collector's context by counting matching elements. Kind 3 and the default branch
 * search text for delimiters from a start index, returning the match start and length, or null
 * when nothing matches.
 */
package app.flow

import com.inmobi.media.Ua
import com.inmobi.media.V5

import kotlin.coroutines.CoroutineContext

import app.coroutines.ChildHandle
import app.coroutines.Job
import app.coroutines.JobKey
import app.coroutines.JobSupport
import app.scope.ScopeCoroutine

class MultiFunction(@JvmField val args: Any?, @JvmField val kind: Int): Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Runs once per element of the emitting context with the running count. Each
                // element identical to the collecting context's element under the same key adds 1,
                // and any mismatch sets Int.MIN_VALUE, which stays negative through later
                // increments, for example MIN_VALUE plus 3.
                val receiver = args as SafeCollector
                var index = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val parentJob = receiver.collectContext[key]
                if (key === JobKey.INSTANCE) {
                    // The emitting job, followed up through scope coroutines, has to be the collecting job
                    val expectedJob = parentJob as Job?
                    var actualJob: Job? = element as Job?
                    while (actualJob != null) {
                        // The walk stops at the expected job or at the first job that is not a
                        // scope coroutine; otherwise it climbs through the scope's parent handle.
                        if (actualJob === expectedJob || actualJob !is ScopeCoroutine) {
                            break
                        }
                        val handle = JobSupport.parentHandleUpdater.get(actualJob) as ChildHandle?
                        actualJob = handle?.parent
                    }
                    if (actualJob !== expectedJob) {
                        error(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $actualJob, expected child of $expectedJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A Job adds to the count only when the collecting context has one too.
                    if (expectedJob != null) {
                        index++
                    }
                } else if (element !== parentJob) {
                    index = Int.MIN_VALUE
                } else {
                    index++
                }
                return index
            }

            1 -> {
                val receiver = args as Ua
                return Ua.a(receiver, p1 as String, p2 as Map<*, *>)
            }

            2 -> {
                val receiver = args as V5
                return V5.a(receiver, p1 as String, p2 as Map<*, *>)
            }

            3 -> {
                val receiver = args as CharArray
                val sequence = p1 as CharSequence
                // Finds the first of the captured characters at or after the start index,
                // case-sensitively; each match is one character, so the length is always 1.
                val index = sequence.indexOfAny(receiver, p2 as Int, false)
                return if (index < 0) null else Pair(index, 1)
            }

            else -> {
                val receiver = args as List<String>
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // A single delimiter uses indexOf. With several, each index from the start
                // (negatives clamped to 0) through the length is tried, and the first delimiter in
                // list order that matches there wins, so for ab and a on xab the result is index 1
                // with ab.
                val found: Pair<Int, String>?
                if (receiver.size == 1) {
                    val delimiter = receiver.single()
                    val index = sequence.indexOf(delimiter, startIndex)
                    found = if (index >= 0) Pair(index, delimiter) else null
                } else {
                    val indices: IntProgression = (if (startIndex < 0) 0 else startIndex)..sequence.length
                    var match: Pair<Int, String>? = null
                    if (sequence is String) {
                        for (index in indices) {
                            val matching = receiver.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            if (matching != null) {
                                match = Pair(index, matching)
                                break
                            }
                        }
                    } else {
                        for (index in indices) {
                            val matching = receiver.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            if (matching != null) {
                                match = Pair(index, matching)
                                break
                            }
                        }
                    }
                    found = match
                }
                // Returns the start and the matched delimiter's length, 1 and 2 in that example,
                // or null.
                return if (found != null) Pair(found.first, found.second.length) else null
            }
        }
    }

}

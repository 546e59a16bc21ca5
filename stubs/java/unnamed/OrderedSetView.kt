// Stand-ins for the androidx.collection pieces ArrayChunkLambda walks: an insertion-ordered set
// (OrderedSet: slots, elements and a link word per slot, head = the first element in order,
// bits 31..61 = the following slot, bits 0..30 = the one before, 0x7fffffff = none), its
// MutableSet view (OrderedSetView) with the view's iterator (IteratorState), and the sequence
// builder scope the iterator lambda yields to (SequenceBuilderScope = SequenceScope, and the
// iterator that runs it).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class OrderedSet(capacity: Int) {
    @JvmField val elements = arrayOfNulls<Any?>(capacity)
    @JvmField val links = LongArray(capacity) { NONE_LINKS }
    @JvmField var head = NONE
    @JvmField var tail = NONE
    var size = 0
        private set

    fun add(element: Any?): Boolean {
        if (indexOf(element) >= 0) return false
        // Once every slot is taken, first throws NoSuchElementException, while
        // androidx.collection's mutable sets grow their storage instead.
        val slot = elements.indices.first { links[it] == NONE_LINKS && elements[it] == null }
        elements[slot] = element
        links[slot] = link(NONE, tail)
        if (tail != NONE) links[tail] = link(slot, prev(tail)) else head = slot
        tail = slot
        size++
        return true
    }

    fun removeAt(slot: Int) {
        val next = next(slot)
        val before = prev(slot)
        if (before != NONE) links[before] = link(next, prev(before)) else head = next
        if (next != NONE) links[next] = link(next(next), before) else tail = before
        elements[slot] = null
        links[slot] = NONE_LINKS
        size--
    }

    private fun indexOf(element: Any?): Int {
        var slot = head
        while (slot != NONE) {
            if (elements[slot] == element) return slot
            slot = next(slot)
        }
        return -1
    }

    private fun next(slot: Int) = (links[slot] shr 31 and NONE.toLong()).toInt()
    private fun prev(slot: Int) = (links[slot] and NONE.toLong()).toInt()
    private fun link(next: Int, before: Int) = (next.toLong() shl 31) or before.toLong()

    companion object {
        const val NONE = Int.MAX_VALUE
        private val NONE_LINKS = (NONE.toLong() shl 31) or NONE.toLong()
    }
}

/** The set as a MutableSet view: its iterator walks the set through ArrayChunkLambda. */
class OrderedSetView(@JvmField val set: OrderedSet) : Iterable<Any?> {
    override fun iterator(): MutableIterator<Any?> = IteratorState(this)
}

/** The view's iterator: index is the slot of the element last returned, which remove() deletes. */
class IteratorState(private val view: OrderedSetView) : MutableIterator<Any?> {
    @JvmField var index = -1
    private val source = SequenceIterator(ArrayChunkLambda(view, this, null))

    override fun hasNext() = source.hasNext()
    override fun next() = source.next()
    override fun remove() {
        check(index >= 0)
        view.set.removeAt(index)
        index = -1
    }
}

/** SequenceScope: yieldValue hands a value to the iterator and suspends the builder. */
abstract class SequenceBuilderScope {
    abstract fun yieldValue(continuation: Continuation<Any?>, value: Any?): Any?
}

/** Runs a sequence builder lambda (a two-argument suspend function of the scope) on demand. */
class SequenceIterator(private val block: Function2<Any?, Any?, Any?>) : SequenceBuilderScope(), Iterator<Any?>, Continuation<Any?> {
    private var started = false
    private var done = false
    private var ready = false
    private var nextValue: Any? = null
    private var nextStep: Continuation<Any?>? = null

    override val context: CoroutineContext get() = EmptyCoroutineContext

    override fun yieldValue(continuation: Continuation<Any?>, value: Any?): Any? {
        nextValue = value
        nextStep = continuation
        ready = true
        return COROUTINE_SUSPENDED
    }

    override fun hasNext(): Boolean {
        while (!ready && !done) {
            if (!started) {
                started = true
                if (block.invoke(this, this) !== COROUTINE_SUSPENDED) done = true
            } else {
                val step = nextStep!!
                nextStep = null
                step.resumeWith(Result.success(Unit))
            }
        }
        return ready
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        ready = false
        return nextValue
    }

    override fun resumeWith(result: Result<Any?>) {
        result.getOrThrow()
        done = true
    }
}

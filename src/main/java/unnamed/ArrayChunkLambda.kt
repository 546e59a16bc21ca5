package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Sequence body that yields the set's elements in link order, starting at head; label is where it
 * resumes. An index of Int.MAX_VALUE ends the sequence.
 */
class ArrayChunkLambda(
    val view: OrderedSetView,
    val iterator: IteratorState,
    completion: Continuation<Any?>?
) : RestrictedSuspendingLambda(2, completion), Function2<Any?, Any?, Any?> {
    lateinit var savedIterator: IteratorState
    lateinit var savedView: OrderedSetView
    lateinit var savedLinks: LongArray
    var nextIndex: Int = 0
    var label: Int = 0
    var scope: Any? = null

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val sequenceScope = scope as SequenceBuilderScope?
        return (create(continuation as Continuation<Any?>?, sequenceScope) as ArrayChunkLambda).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val lambda = ArrayChunkLambda(view, iterator, completion)
        lambda.scope = value
        return lambda
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val index: Int
        val links: LongArray
        val view: OrderedSetView
        val state: IteratorState
        val scope: SequenceBuilderScope
        if (label != 0) {
            if (label != 1) {
                ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            index = nextIndex
            links = savedLinks
            view = savedView
            state = savedIterator
            scope = this.scope as SequenceBuilderScope
            CoroutineSupport.throwOnFailure(result)
        } else {
            CoroutineSupport.throwOnFailure(result)
            scope = this.scope as SequenceBuilderScope
            view = this.view
            val set = view.set
            links = set.links
            index = set.head
            state = iterator
        }
        // Example: a link word of 0x180000000 (3 shl 31) gives next index 3.
        if (index != Int.MAX_VALUE) {
            // The index of the following element is packed into bits 31..61 of the link word.
            val next = (links[index] shr 31 and 0x7fffffffL).toInt()
            state.index = index
            val element = view.set.elements[index]
            // Locals are stored in fields before yielding, because a resume re-enters with label 1
            // and reads them back. nextIndex already holds the next index, read from the link
            // before the yield.
            this.scope = scope
            savedIterator = state
            savedView = view
            savedLinks = links
            nextIndex = next
            this.label = 1
            scope.yieldValue(this, element)
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}

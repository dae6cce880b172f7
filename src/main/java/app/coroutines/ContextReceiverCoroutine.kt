/*
 * Runs a suspending lambda with a receiver under the given context: the first resume starts the
 * block with this object as its continuation, and a resume after the block suspended returns the
 * value it resumed with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContextReceiverCoroutine(completion: Continuation<Any?>, context: CoroutineContext, private val block: (suspend Any?.() -> Any?), private val receiver: Any?) : ContinuationImpl(completion, context) {
    private var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                result.throwOnFailure()
                return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.throwOnFailure()
                return result.value
            }
        }
        // Reached once label is 2, so a third resume fails instead of running the block again.
        throw IllegalStateException("This coroutine had already completed".toString())
    }
}

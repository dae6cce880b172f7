/*
 * Runs a suspending lambda with a receiver through the same two-step state machine, on the
 * restricted base class, which takes a completion but no context argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

class ReceiverCoroutine(private val receiver: Any?, completion: Continuation<Any?>, private val block: (suspend Any?.() -> Any?)) : RestrictedContinuationImpl(completion) {
    private var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                result.throwOnFailure()
                // If the block suspends, it returns the suspension marker, and the later resume
                // enters the label 1 branch.
                return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.throwOnFailure()
                return result.value
            }
        }
        throw IllegalStateException("This coroutine had already completed".toString())
    }
}

package app.coroutines

import e4.c_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * First resume runs block on receiver with this continuation, second returns its result; label
 * then stays 2, so any later resume throws.
 */
class ContextReceiverCoroutine(completion: Continuation<Any?>, context: CoroutineContext, private val block: (suspend Any?.() -> Any?), private val receiver: Any?) : c_2(completion, context) {
    private var label: Int = 0
    override fun d(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                a4.b_2.u0(result)
                return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                a4.b_2.u0(result)
                return result
            }
        }
        throw IllegalStateException("This coroutine had already completed".toString())
    }
}

package app.coroutines

import e4.f_2
import kotlin.coroutines.Continuation

/**
 * Two-step state machine: first resume runs block on receiver with this continuation, second
 * returns its result; any later resume throws.
 */
class ReceiverCoroutine(private val receiver: Any?, completion: Continuation<Any?>, private val block: (suspend Any?.() -> Any?)) : f_2(completion) {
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

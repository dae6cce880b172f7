@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package e4

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl under its shrunk name: d is
 * invokeSuspend, given the result as stored (the value, or a Result.Failure).
 */
abstract class c_2(completion: Continuation<Any?>?, context: CoroutineContext?) : ContinuationImpl(completion, context) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    abstract fun d(result: Any?): Any?

    final override fun invokeSuspend(result: Result<Any?>): Any? = d(result.value)
}

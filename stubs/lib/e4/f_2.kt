@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package e4

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Stand-in for kotlin.coroutines.jvm.internal.RestrictedContinuationImpl under its shrunk name: d
 * is invokeSuspend, given the result as stored (the value, or a Result.Failure).
 */
abstract class f_2(completion: Continuation<Any?>?) : RestrictedContinuationImpl(completion) {
    abstract fun d(result: Any?): Any?

    final override fun invokeSuspend(result: Result<Any?>): Any? = d(result.value)
}

/*
 * Wraps FlowCollector.emit as a three-argument function value: invoke hands the value and
 * continuation straight to the collector's emit, and the shared INSTANCE names that member with
 * its JVM signature.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.j_2
import kotlin.jvm.functions.Function3
import app.core.FlowCollector

@Suppress("UNUSED_PARAMETER", "FunctionName")
class EmitReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int): Function3<FlowCollector<Any?>, Any?, Continuation<Any?>, Any?>, j_2(arity, owner, name, signature, flags) {
    override fun invoke(p1: FlowCollector<Any?>, p2: Any?, p3: Continuation<Any?>): Any? = p1.emit(p2, p3)

    companion object {
        @JvmField
        val INSTANCE = EmitReference(3, FlowCollector::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
    }
}

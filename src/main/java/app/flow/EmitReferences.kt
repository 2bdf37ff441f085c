/*
 * Exposes the shared emit function reference as a static field.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function3
import app.core.FlowCollector

object EmitReferences {
    @JvmField
    val emitFunction: Function3<FlowCollector<Any?>, Any?, Continuation<Any?>, Any?> = EmitReference.INSTANCE
}

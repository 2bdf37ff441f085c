// Stand-in for kotlinx.serialization's PolymorphicSerializer: serializes subclasses of a base class.
package kh;

import java.lang.annotation.Annotation;

public final class c_2 {
    public c_2(kotlin.jvm.internal.w_2 baseClass, Annotation[] annotations) {
    }
}

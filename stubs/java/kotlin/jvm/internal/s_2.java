// Stand-in for Kotlin's Ref.ObjectRef: a mutable cell shared with a lambda.
package kotlin.jvm.internal;

import java.io.Serializable;

public final class s_2 implements Serializable {
    public Object a;
}

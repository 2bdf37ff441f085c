// Stand-in for Kotlin's Ref.IntRef: a mutable int cell shared with a lambda.
package kotlin.jvm.internal;

import java.io.Serializable;

public final class v_2 implements Serializable {
    public int a;
}

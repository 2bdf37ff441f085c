// Stand-in for Kotlin's FunctionReferenceImpl: describes a function reference by arity, owner, name and signature.
package kotlin.jvm.internal;

public class j_2 {
    public final Class<?> owner;
    public final String name;
    public final String signature;
    public final int flags;

    public j_2(int arity, Class<?> owner, String name, String signature, int flags) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}

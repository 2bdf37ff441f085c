// Stand-in for Kotlin's Reflection.getOrCreateKotlinClass: a class reference with its qualified (c) and simple (d) names.
package kotlin.jvm.internal;

public final class w_2 {
    public final Class<?> jClass;

    private w_2(Class<?> jClass) {
        this.jClass = jClass;
    }

    public static w_2 a(Class<?> jClass) {
        return new w_2(jClass);
    }

    public String c() {
        return jClass.isAnonymousClass() || jClass.isLocalClass() ? null : jClass.getCanonicalName();
    }

    public String d() {
        return jClass.isAnonymousClass() ? null : jClass.getSimpleName();
    }
}

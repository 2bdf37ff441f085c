// Stand-in for the animated image loader's default factories (kind 4: the HTTP call factory, an OkHttpClient).
package e;

public final class n_2 implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new okhttp3.OkHttpClient();
    }
}

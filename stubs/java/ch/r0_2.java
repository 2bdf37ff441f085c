// Stand-in for kotlinx.coroutines MutableStateFlow(): a state flow holding the initial value.
package ch;

public final class r0_2 {
    private r0_2() {
    }

    public static z0_2 b(Object initial) {
        return new z0_2(initial);
    }
}

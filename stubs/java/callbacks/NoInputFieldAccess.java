// Stand-in for AndroidX ImmLeaksCleaner's no-op field access (the fields were not found).
package callbacks;

public final class NoInputFieldAccess {
    public static final NoInputFieldAccess INSTANCE = new NoInputFieldAccess();

    private NoInputFieldAccess() {
    }
}

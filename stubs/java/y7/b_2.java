// Stand-in for Glide's ObjectKey signature.
package y7;

public final class b_2 {
    public final Object a;

    /**
     * Null is accepted and hashes to 0, where Glide's ObjectKey rejects a null object with
     * NullPointerException.
     */
    public b_2(Object object) {
        this.a = object;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && java.util.Objects.equals(((b_2) o).a, a);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(a);
    }
}

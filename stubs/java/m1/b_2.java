// Stand-in for a DataStore migration result flag.
package m1;

public final class b_2 {
    public final boolean value;

    public b_2(boolean value) {
        this.value = value;
    }
}

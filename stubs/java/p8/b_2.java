// Stand-in for dagger's Factory: a provider whose get() builds the provided value.
package p8;

public interface b_2 extends factory.Factory {
    @Override
    Object get();
}

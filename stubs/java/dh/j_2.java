// Stand-in for kotlinx.coroutines FlowCollector as seen from Kotlin: receives each collected value.
package dh;

public interface j_2 {
    Object emit(Object value);
}

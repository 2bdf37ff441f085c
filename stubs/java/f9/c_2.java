// Stand-in for a library callback that builds a value on request and writes its parameters as JSON.
package f9;

public interface c_2 {
    Object a();

    void f(android.util.JsonWriter writer) throws java.io.IOException;
}

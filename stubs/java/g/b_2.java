// Stand-in for AndroidX ActivityResultCallback: receives the parsed result of a launch.
package g;

public interface b_2 {
    void c(Object result);
}

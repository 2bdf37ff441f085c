// Stand-in for AndroidX ProfileInstaller's DiagnosticsCallback: told the result code of a profile install.
package t5;

public interface o_2 {
    void k(int code, Object data);
}

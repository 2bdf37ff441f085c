// Stand-in for the component that handles a back invocation.
package appcompat;

public interface CompatDelegate {
    void onBackPressed();
}

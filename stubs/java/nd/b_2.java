// Stand-in for a Crashlytics component handed to a shared dispatcher (kind 26).
package nd;

public class b_2 {
}

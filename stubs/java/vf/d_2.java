// Stand-in for a library registry created empty by a shared dispatcher (kind 18).
package vf;

import java.util.LinkedHashMap;

public class d_2 extends LinkedHashMap {
}

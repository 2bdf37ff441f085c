// Stand-in for a kotlinx.coroutines segment stored in a growable reference array.
package gh;

public class a_2 {
}

// Stand-in for a library back stack (none is kept here).
package l2;

public class a_2 {
}

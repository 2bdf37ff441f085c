// Stand-in for a library value a mapping step rejects as not implemented.
package u4;

public class a_2 {
}

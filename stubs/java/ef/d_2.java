// Stand-in for a builder holding library JSON text in b.
package ef;

public class d_2 {
    public String b;
}

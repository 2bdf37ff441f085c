// Stand-in for Glide's RequestOptions.
package v7;

public class f_2 extends a_2 {
}

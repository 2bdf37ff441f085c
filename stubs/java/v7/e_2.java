// Stand-in for Glide's RequestListener: told when a load succeeds (a) or fails (b); true means it handled the target itself.
package v7;

public interface e_2 {
    boolean a(Object resource);

    boolean b(f7.w_2 exception);
}

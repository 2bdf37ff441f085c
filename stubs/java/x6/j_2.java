// Stand-in for Play Billing's response listener for list queries (purchases, product details).
package x6;

import java.util.List;

public interface j_2 {
    void a(f_2 result, List list);
}

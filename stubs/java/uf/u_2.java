// Stand-in for Kotlin's EmptyList: the shared empty list.
package uf;

import java.util.Collections;
import java.util.List;

public final class u_2 {
    public static final List a = Collections.emptyList();

    private u_2() {
    }
}

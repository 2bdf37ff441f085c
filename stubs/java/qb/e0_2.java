// Stand-in for Guava's ImmutableCollection: a read-only collection (here always list-backed).
package qb;

import java.util.AbstractList;

public abstract class e0_2 extends AbstractList {
}

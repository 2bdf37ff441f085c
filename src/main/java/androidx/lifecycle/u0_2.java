/*
 * Mutable holder for a single Delegate, null until something assigns it.
 */
package androidx.lifecycle;

import mapping.Delegate;

public final class u0_2 {
    public Delegate a;
}

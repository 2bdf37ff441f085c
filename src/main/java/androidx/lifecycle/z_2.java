/*
 * Owner type; r_2 reads the current state through t().b().
 */
package androidx.lifecycle;

public interface z_2 {
    q_2 t();
}

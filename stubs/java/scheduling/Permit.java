// Stand-in for a scheduler permit.
package scheduling;

public interface Permit {
}

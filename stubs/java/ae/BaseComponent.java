// Stand-in for a dependency-graph component (only cast to).
package ae;

public interface BaseComponent {
}

// Stand-in for a dependency-graph component extension (only cast to).
package ae;

public interface ComponentExtension {
}

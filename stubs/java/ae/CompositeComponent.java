// Stand-in for a dependency-graph component made of a base and an extension.
package ae;

public class CompositeComponent {
    public final BaseComponent base;
    public final ComponentExtension extension;

    public CompositeComponent(BaseComponent base, ComponentExtension extension) {
        this.base = base;
        this.extension = extension;
    }
}

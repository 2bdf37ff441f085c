// Stand-in for a list item collected into an immutable list (only cast to).
package items;

public interface ListItem {
}

// Stand-in for FastAdapter's IItem.
package app.items;

public interface Item {
}

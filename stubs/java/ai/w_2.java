// Stand-in for jsoup's Node: a node of a parsed HTML tree with a next sibling.
package ai;

public abstract class w_2 {
    public w_2 next;

    public w_2 v() {
        return next;
    }
}

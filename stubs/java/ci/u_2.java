// Stand-in for jsoup's NodeVisitor: told when the traversal enters (n) and leaves (q) each node, with its depth.
package ci;

public interface u_2 {
    void n(int depth, ai.w_2 node);

    void q(int depth, ai.w_2 node);
}

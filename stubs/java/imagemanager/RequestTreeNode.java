// Stand-in for Glide's request manager tree node.
package imagemanager;

public class RequestTreeNode {
}

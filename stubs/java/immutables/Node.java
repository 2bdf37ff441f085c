// Stand-in for a collection node copied into an immutable list by RequestTask id 7.
package immutables;

import java.util.ArrayList;

public class Node extends ArrayList {
}

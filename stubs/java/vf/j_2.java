// Stand-in for Kotlin's ListBuilder: a list filled by add and finished with build.
package vf;

import java.util.ArrayList;

public class j_2 extends ArrayList {
}

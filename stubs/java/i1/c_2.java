// Stand-in for a DataStore scope handed to a preferences migration step.
package i1;

public class c_2 {
}

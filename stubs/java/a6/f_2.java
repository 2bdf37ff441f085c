// Stand-in for a library component whose class name is reported.
package a6;

public class f_2 {
}

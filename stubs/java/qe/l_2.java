// Stand-in for a library license entry: f is the key libraries refer to it by.
package qe;

public class l_2 {
    public String f;
}

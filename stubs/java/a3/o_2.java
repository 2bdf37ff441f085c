// Stand-in for media3 DefaultExtractorsFactory.
package a3;

public class o_2 {
}

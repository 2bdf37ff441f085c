// Stand-in for media3's timed Metadata.
package common;

public class Metadata {
}

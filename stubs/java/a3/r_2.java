// Stand-in for media3 ExtractorInput: sequential reads from the media being extracted.
package a3;

public interface r_2 {
    /** skipFully(length). */
    void m(int length);

    void readFully(byte[] target, int offset, int length);
}

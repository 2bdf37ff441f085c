// Stand-in for media3's Format: only the sample MIME type is read.
package common;

public class Format {
    public String sampleMimeType;
}

// Stand-in for media3's Matroska Track: the properties read from one TrackEntry element.
package s3;

/**
 * Unlike media3's Track, no field here defaults to an 8000 Hz sample rate or language "eng".
 */
public class c_2 {
    public String c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public byte[] j;
    public Object k;
    public byte[] l;
    public int n = -1;
    public int o = -1;
    public int p = -1;
    public int q;
    public int r = -1;
    public int s;
    public int t = -1;
    public byte[] x;
    public int y = -1;
    public boolean z;
    public int A = -1;
    public int B = -1;
    public int C = -1;
    public int D = 1000;
    public int E = 200;
    public int Q = 1;
    public int R = -1;
    public long T;
    public long U;
    public boolean W;
    public boolean X = true;
    public byte[] P;
    public Object Z;
}

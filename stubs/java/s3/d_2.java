// Stand-in for media3's MatroskaExtractor as seen by its EBML element handler: parser state, the tracks and the sample writers.
package s3;

import android.util.SparseArray;

public class d_2 {
    public final e_2 b = new e_2();
    public final SparseArray c = new SparseArray();
    public final g2.t_2 i = new g2.t_2();
    public final g2.t_2 k = new g2.t_2();
    public final g2.t_2 p = new g2.t_2();
    public long s = -1;
    public long t = -9223372036854775807L;
    public c_2 x;
    public int z;
    public long A = -1;
    public long E = -9223372036854775807L;
    public LongArray F = new LongArray();
    public LongArray G = new LongArray();
    public boolean H;
    public int J;
    public long K;
    public long L = -9223372036854775807L;
    public int M;
    public int N;
    public int[] O;
    public int P;
    public int Q;
    public int R;
    public int S;
    public boolean T;
    public long U = 1000000L;

    public void b(int id) {
    }

    public void c(int id) {
        if (x == null) {
            x = new c_2();
        }
    }

    public void d(c_2 track, long timeUs, int flags, int size, int offset) {
    }

    public void k(a3.r_2 input, int requiredLength) {
        input.readFully(i.a, 0, requiredLength);
    }

    public long m(long unscaledTimecode) {
        // Multiplies directly; media3 uses Util.scaleLargeTimestamp.
        return unscaledTimecode * U / 1000L;
    }

    public int n(a3.r_2 input, c_2 track, int size, boolean isBlockGroup) {
        // Only skips the bytes; media3 writes the sample to the track's output.
        input.m(size);
        return size;
    }
}

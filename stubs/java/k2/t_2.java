// Stand-in for media3 SimpleCache: the media cache directory with its evictor.
package k2;

import java.io.File;

public class t_2 {
    public final File a;
    public final r_2 b;
    public final i2.b_2 c;

    public t_2(File dir, r_2 evictor, i2.b_2 databaseProvider) {
        this.a = dir;
        this.b = evictor;
        this.c = databaseProvider;
        dir.mkdirs();
    }
}

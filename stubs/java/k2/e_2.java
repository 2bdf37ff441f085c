// Stand-in for media3 CacheDataSource.Factory (c: cache, f: upstream factory, b: flags).
package k2;

public class e_2 {
    public t_2 c;
    public Object f;
    public int b;
}

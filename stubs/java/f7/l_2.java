// Stand-in for Glide's DiskCacheStrategy constants.
package f7;

/**
 * Holds only a name; decides no caching.
 */
public final class l_2 {
    public static final l_2 a = new l_2("ALL");
    public static final l_2 b = new l_2("NONE");
    public static final l_2 c = new l_2("DATA");
    public static final l_2 d = new l_2("RESOURCE");
    public static final l_2 e = new l_2("AUTOMATIC");

    public final String name;

    public l_2(String name) {
        this.name = name;
    }
}

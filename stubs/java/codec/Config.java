// Stand-in for a media session's wake-lock holder: the held handle and its output.
package codec;

public class Config {
    public Object handle;
    public Object output;
}

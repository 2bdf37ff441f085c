// Stand-in for the animated-PNG library's file loader (the path of the file to decode), merged with the toolbar menu-click holder (b: its owner) under this name.
package h9;

public class a_2 {
    public final String path;
    public final Object b;

    public a_2(String path) {
        this.path = path;
        this.b = null;
    }

    public a_2(Object owner) {
        this.path = null;
        this.b = owner;
    }
}

// Stand-in for OkHttp's request tags: a linked list of key/value pairs.
package okhttp3.internal;

public final class LinkedTags {
    public final Object a;
    public final Object b;
    public final Object c;

    public LinkedTags(Object key, Object value, Object next) {
        this.a = key;
        this.b = value;
        this.c = next;
    }
}

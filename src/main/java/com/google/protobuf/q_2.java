package com.google.protobuf;

/**
 * An image of a post: width (a), height (b) and url (c; also read as url and value).
 */
public class q_2 {
    public final int a;
    public final int b;
    public final Object c;
    public final Object url;
    public final Object value;

    public q_2(int width, int height, String url) {
        this.a = width;
        this.b = height;
        this.c = url;
        this.url = url;
        this.value = url;
    }
}

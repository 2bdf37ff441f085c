package model;

/**
 * A note on a post image: its text and its box in image pixels.
 */
public final class Note {
    public final String body;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public Note(String body, int x, int y, int width, boolean isActive, int height) {
        this.body = body;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}

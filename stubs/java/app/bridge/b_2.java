// Stand-in for media3's EbmlProcessor as implemented by shared handlers (its element callbacks are called directly).
package app.bridge;

public interface b_2 {
}

// Stand-in for media3 ExoPlayer: the player interface the app keeps per video page.
package androidx.media3.exoplayer;

public interface ExoPlayer extends d2.o0_2 {
}

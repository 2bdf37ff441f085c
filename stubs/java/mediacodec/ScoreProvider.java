// Stand-in for media3 MediaCodecUtil.ScoreProvider.
package mediacodec;

public interface ScoreProvider {
    int getScore(Object codecInfo);
}

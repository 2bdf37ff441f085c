// Stand-in for media3's loudness codec controller helper: the codecs it registered.
package m7;

import android.media.MediaCodec;

import java.util.HashSet;

public class LoudnessCodecHelper {
    public Object platformController;
    public final HashSet<MediaCodec> mediaCodecs = new HashSet<>();

    public void unregister(MediaCodec codec) {
        if (mediaCodecs.remove(codec) && platformController instanceof android.media.LoudnessCodecController) {
            ((android.media.LoudnessCodecController) platformController).removeMediaCodec(codec);
        }
    }
}

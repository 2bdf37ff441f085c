// Stand-in for media3's placeholder surface holder: the surface, its texture and the players using it.
package render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class RenderSurface {
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public final CopyOnWriteArrayList<app.player.PlayerEntry> listeners = new CopyOnWriteArrayList<>();
}

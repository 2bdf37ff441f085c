// Stand-in for media3's spherical/texture surface host: current texture, surface and the players to switch.
package videosurface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class SurfaceTextureHost {
    public SurfaceTexture texture;
    public Surface surface;
    public final CopyOnWriteArrayList<app.player.PlayerEntry> listeners = new CopyOnWriteArrayList<>();
}

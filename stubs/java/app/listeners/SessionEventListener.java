// Stand-in for media3's DrmSessionEventListener: DRM session events, none of which occur here (no DRM content).
package app.listeners;

public interface SessionEventListener {
}

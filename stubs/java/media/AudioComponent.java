// Stand-in for the player's audio component, set up once the audio service is known.
package media;

public class AudioComponent {
    public boolean initialized;

    public void initialize() {
        initialized = true;
    }
}

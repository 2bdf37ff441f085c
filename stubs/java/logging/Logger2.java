// Stand-in for the Firebase Auth logger held by RecaptchaActivity.
package logging;

public final class Logger2 {
    public final String tag;

    public Logger2(String tag) {
        this.tag = tag;
    }
}

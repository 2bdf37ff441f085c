// Stand-in for FirebaseRemoteConfigClientException: a Remote Config fetch that failed on the client side.
package exceptions;

public class FetchException extends ConfigException {
    public FetchException(String message) {
        super(message);
    }

    public FetchException(String message, Throwable cause) {
        super(message, cause);
    }
}

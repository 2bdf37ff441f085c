// Stand-in for FirebaseFirestoreException: a failure with an error code.
package errors;

public class CodedException extends Exception {
    public final ErrorCode code;

    public CodedException(String message, ErrorCode code) {
        super(message);
        this.code = code;
    }
}

// Stand-in for the error a state merge throws when it meets a state it does not know.
package errors;

public class UnexpectedStateException extends IllegalStateException {
    public UnexpectedStateException() {
        super("Unexpected state");
    }
}

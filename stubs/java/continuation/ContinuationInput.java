// Stand-in for the input of a Firebase success continuation.
package continuation;

public class ContinuationInput {
}

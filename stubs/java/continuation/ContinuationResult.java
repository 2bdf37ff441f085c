// Stand-in for the result a Firebase success continuation completes with.
package continuation;

public class ContinuationResult {
}

// Stand-in for an ad SDK success callback handed to a Play services task.
package callbacks;

public interface SuccessCallback {
}

// Stand-in for a settable future: completed once with a value or an exception.
package futures;

public interface ResultFuture {
    boolean set(Object value);

    boolean setException(Throwable throwable);
}

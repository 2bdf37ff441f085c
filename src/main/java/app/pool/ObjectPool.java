/*
 * Contract for pooling objects: acquire one, and release reports success.
 */
package app.pool;

public interface ObjectPool<T> {

   T acquire();
   boolean release(T object);

}

/*
 * An array of references that grows on demand. Reads past the end return null, and writes past the
 * end copy into a larger array. Every method reads the volatile field once into a local, so each
 * call works on a single array snapshot.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableReferenceArray {
  private volatile AtomicReferenceArray<Object> array;

  public GrowableReferenceArray(int initialSize) {
    array = new AtomicReferenceArray<>(initialSize);
  }

  public final int capacity() {
    return array.length();
  }

  public final Object valueAt(int i) {
    AtomicReferenceArray<Object> array = this.array;
    // Indexes at or beyond the capacity return null. A negative index still throws
    // IndexOutOfBoundsException from AtomicReferenceArray.
    if (i < array.length()) return array.get(i);
    return null;
  }

  public final void put(int i, gh.a_2 newValue) {
    AtomicReferenceArray<Object> array = this.array;
    int oldCapacity = array.length();
    if (i < oldCapacity) {
      array.set(i, newValue);
      return;
    }
    // Grow to the larger of the needed size and twice the old capacity
    int newCapacity = i + 1;
    // For example, capacity 4 and i = 5 need 6 slots, and doubling gives 8, so 8 is used. With i =
    // 20 the need of 21 wins. With capacity 0, doubling gives 0, so the size is exactly i + 1.
    int doubledCapacity = oldCapacity * 2;
    if (newCapacity < doubledCapacity) {
      newCapacity = doubledCapacity;
    }
    AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<>(newCapacity);
    for (int k = 0; k < oldCapacity; k++) {
      newArray.set(k, array.get(k));
    }
    newArray.set(i, newValue);
    // The new array is published only after it is filled, so a reader sees either the old array or
    // the complete new one.
    this.array = newArray;
  }
}

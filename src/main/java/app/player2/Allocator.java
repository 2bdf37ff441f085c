package app.player2;

import app.util.IntMath;

import java.util.Arrays;

/**
 * Each allocation is 65536 bytes; available allocations occupy allocations[0, availableCount).
 */
public final class Allocator {
   public final boolean allowRecycling;
   public Allocation[] allocations;
   public int allocatedCount;
   public int availableCount;
   public int targetSize;
   public final int individualSize = 65536;

   public Allocator() {
      allowRecycling = true;
      availableCount = 0;
      allocations = new Allocation[100];
   }

   /**
    * Sets the target buffer size and trims when it shrinks.
    *
    * @param _targetSize The target size in bytes.
    */
   public synchronized void setTargetSize(int _targetSize) {
      // Growing only records the new size; nothing is allocated here.
      boolean trimNecessary = (_targetSize < targetSize);
      targetSize = _targetSize;
      if (trimNecessary) {
         trim();
      }
   }

   /**
    * Drops available allocations beyond those needed for the target buffer size.
    */
   public synchronized void trim() {
      // A targetSize of 100000 bytes rounds up to 2 allocations.
      int targetAllocationCount = IntMath.ceilDivide(targetSize, individualSize);

      // Allocations in use count toward the target: with target 2 and 1 allocated, 1 available is
      // kept.
      int targetAvailableCount = Math.max(0, targetAllocationCount - allocatedCount);
      if (targetAvailableCount >= availableCount) {
         // We're already at or below the target.
         return;
      }

      // Nulls the tail so dropped allocations are no longer referenced from the array.
      Arrays.fill(allocations, targetAvailableCount, availableCount, null);
      availableCount = targetAvailableCount;
   }
}

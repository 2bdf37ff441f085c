/*
 * Holds tokens in thousandths: the constructor scales both limits by 1000, starts full and sets
 * the threshold to half the maximum. tryAcquire takes 1000 per call in a compare-and-set loop,
 * clamping at zero. Equality and hashing use only the two scaled limits.
 */
package app.tasks;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public final class TokenBucket {

    public final AtomicInteger tokens = new AtomicInteger();
    public final int minTokens;
    public final int maxTokens;
    public final int threshold;

    public TokenBucket(float maxTokens, float minTokens) {
        this.minTokens = (int) (minTokens * 1000);
        this.maxTokens = (int) (maxTokens * 1000);
        this.threshold = this.maxTokens / 2;
        this.tokens.set(this.maxTokens);
    }

    /**
     * Returns false only when the bucket is already empty; otherwise reports whether the unclamped
     * new count stays above the threshold.
     */
    public boolean tryAcquire() {
        int oldValue, newValue;
        do {
            oldValue = this.tokens.get();
            if (oldValue == 0) return false;
            newValue = oldValue - 1000;
        } while (!this.tokens.compareAndSet(oldValue, Math.max(newValue, 0)));
        // With maxTokens 2.5: 2500 becomes 1500, which is true against a threshold of 1250; then
        // 500, false; then -500 is stored as 0, false; after that each call returns false with no
        // change.
        return newValue > this.threshold;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof TokenBucket)) return false;
        return this.maxTokens == ((TokenBucket) obj).maxTokens
                && this.minTokens == ((TokenBucket) obj).minTokens;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.maxTokens, this.minTokens});
    }
}

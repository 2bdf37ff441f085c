package app.tasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenBucketTest {
    @Test
    public void acquiresWhileMoreThanHalfRemainsAndFailsWhenEmpty() {
        TokenBucket bucket = new TokenBucket(10f, 0.1f);
        for (int i = 0; i < 4; i++) assertTrue(bucket.tryAcquire());
        assertFalse(bucket.tryAcquire());
        for (int i = 0; i < 5; i++) bucket.tryAcquire();
        assertFalse(bucket.tryAcquire());
    }
}

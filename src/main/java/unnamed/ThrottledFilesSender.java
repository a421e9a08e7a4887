/*
 * Puts a time-based gate in front of an EventsFilesSender. Each send first asks RetryThrottle
 * whether enough time has passed since the last failure. If so, it forwards the batch. A success
 * resets the throttle, and a failure moves it to the next retry state and stamps the failure time.
 */
package unnamed;

import io.fabric.sdk.android.services.concurrency.internal.DefaultRetryPolicy;
import io.fabric.sdk.android.services.concurrency.internal.ExponentialBackoff;
import io.fabric.sdk.android.services.concurrency.internal.RetryState;
import io.fabric.sdk.android.services.events.FilesSender;

import java.io.File;
import java.util.List;

/**
 * Decorating FilesSender which throttles calls to send() based on retry behavior and number of failures.
 */
class ThrottledFilesSender implements FilesSender {
    private final EventsFilesSender sender;
    private final RetryThrottle throttle;

    public static ThrottledFilesSender create(EventsFilesSender sender) {
        // Exponential backoff built from 1000 ms and 8, wrapped with 0.1 jitter, and combined with
        // DefaultRetryPolicy(5) into the starting RetryState.
        final JitteredBackoff backoffPolicy = new JitteredBackoff(new ExponentialBackoff(1000L, 8), 0.1);
        final DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5);
        final RetryState retryState = new RetryState(backoffPolicy, retryPolicy);
        final RetryThrottle retryThrottle = new RetryThrottle(retryState);
        return new ThrottledFilesSender(sender, retryThrottle);
    }

    /* package */ThrottledFilesSender(EventsFilesSender sender, RetryThrottle throttle) {
        this.sender = sender;
        this.throttle = throttle;
    }

    @Override
    public boolean send(List<File> fileBatch) {
        boolean totalSuccess = false;
        // One timestamp is used both for the check and for recordFailure. The next wait is
        // therefore measured from the moment of this attempt. For example, with a 1000 ms delay,
        // the next send needs 1,000,000,000 ns to have passed.
        final long currentTimeNanos = System.nanoTime();
        // While still inside the delay, the batch is never passed to the wrapped sender and false
        // is returned. The caller has to offer the files again later.
        if (throttle.canRetry(currentTimeNanos)) {
            if (sender.send(fileBatch)) {
                throttle.reset();
                totalSuccess = true;
            } else {
                throttle.recordFailure(currentTimeNanos);
            }
        }
        return totalSuccess;
    }
}

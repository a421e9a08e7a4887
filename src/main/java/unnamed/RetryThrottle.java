package unnamed;

import io.fabric.sdk.android.services.concurrency.internal.RetryState;

/**
 * Class which implements a simple time-based throttle for retry requests. State is maintained about the time and number
 * of times an event has been retried.
 */
class RetryThrottle {
    private RetryState retryState;
    /**
     * Zero at construction and after reset.
     */
    long lastAttemptNanos;

    public RetryThrottle(RetryState retryState) {
        if (retryState == null) {
            throw new NullPointerException("retryState must not be null");
        }
        this.retryState = retryState;
    }

    public boolean canRetry(final long currentTimeNanos) {
        // Converts milliseconds to nanoseconds; for example, 1000 ms becomes 1,000,000,000 ns.
        long retryDelayNanos = retryState.getRetryDelay() * 1000000; // Convert millisecond delay to nanoseconds

        // True once at least the current delay has elapsed since the last recorded failure.
        return (currentTimeNanos - lastAttemptNanos >= retryDelayNanos);
    }

    public void recordFailure(final long currentTimeNanos) {
        lastAttemptNanos = currentTimeNanos;
        // Each failure moves to the next retry state, so the following check uses that state's
        // delay.
        retryState = retryState.nextRetryState();
    }

    public void reset() {
        lastAttemptNanos = 0;
        retryState = retryState.initialRetryState();
    }


}

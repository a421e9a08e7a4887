/*
 * Drops lifecycle events by hashing the event's sample key. Only START, RESUME, PAUSE and STOP
 * events with no sample override can match. Other event types always pass through.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

class SamplingEventFilter implements SessionEventFilter {
    static final Set<SessionEvent.LifecycleEventType> lifecycleTypes = new HashSet<SessionEvent.LifecycleEventType>() {{
        add(SessionEvent.LifecycleEventType.START);
        add(SessionEvent.LifecycleEventType.RESUME);
        add(SessionEvent.LifecycleEventType.PAUSE);
        add(SessionEvent.LifecycleEventType.STOP);
    }};

    final int modulus;

    public SamplingEventFilter(int modulus) {
        this.modulus = modulus;
    }

    // Matches lifecycle events without an override whose key falls outside the sample
    @Override
    public boolean accepts(SessionEvent event) {
        final boolean isLifecycle = lifecycleTypes.contains(event.type)
                && (event.details.sampleOverride == null);

        // The remainder of a negative hash is negative, so abs is applied to it. For example, with
        // modulus 4, hash 7 gives 3 and hash -7 gives 3, so both are outside the sample. Hash -8
        // gives 0, so it is kept. A modulus of zero throws ArithmeticException.
        final boolean isSampledOut = Math.abs(event.details.sampleKey.hashCode() % modulus) != 0;

        return (isLifecycle && isSampledOut);
    }
}

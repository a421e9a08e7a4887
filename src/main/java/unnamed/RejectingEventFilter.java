package unnamed;

/**
 * Event filter that rejects all events
 */
class RejectingEventFilter implements SessionEventFilter {

    @Override
    public boolean accepts(SessionEvent event) {
        // Returns false for every event, including null, because the argument is never read.
        return false;
    }
}

package unnamed;

/**
 * Returning true means the event matches this filter.
 */
interface SessionEventFilter {
    /**
     * Determines whether or not a given event is accepted by this filter.
     */
    boolean accepts(SessionEvent event);
}

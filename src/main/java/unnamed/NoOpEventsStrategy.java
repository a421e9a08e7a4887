/*
 * Implements EventsStrategy so that every event is dropped and nothing is stored or sent.
 * Settings, send, delete and cancel calls return without any effect.
 */
package unnamed;

import io.fabric.sdk.android.services.settings.AnalyticsSettingsData;

class NoOpEventsStrategy implements EventsStrategy {
    @Override
    public void setAnalyticsSettingsData(AnalyticsSettingsData settings, String installId) {
    }

    @Override
    public void processEvent(SessionEvent.SessionEventDetails details) {
    }

    @Override
    public void sendEvents() {
    }

    @Override
    public void deleteAllEvents() {
    }

    @Override
    public boolean rollFileOver() {
        // Because no events are kept, there is never a file to roll over.
        return(false);
    }

    @Override
    public void cancelTimeBasedFileRollOver() {
    }
}

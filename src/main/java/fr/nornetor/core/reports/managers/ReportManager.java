/*
 * Contract for a component that loads report data, says whether the feature is on, stale or ready,
 * and tells a listener when loading ends.
 */
package fr.nornetor.core.reports.managers;

public interface ReportManager
{
    public abstract void load(ReportManagerListener listener);
    public abstract void firstLaunch(ReportManagerListener listener);
    public abstract boolean isEnabled();
    public abstract boolean isAvailable();
    public abstract boolean isDirty();
    public abstract boolean isReady();
    public abstract void setAsReady();

    public interface ReportManagerListener
    {
        public abstract void onReportsLoaded();
    }
}

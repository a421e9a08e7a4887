/*
 * Storage contract for reports: single adds, bulk saves that signal completion through a
 * transaction listener, queries by Bounds or for all reports, and an emptiness check.
 */
package fr.nornetor.core.reports.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.reports.Report;

import java.util.List;

public interface ReportRepository
{
    public abstract void save(Report report);
    public abstract void save(List<Report> reports, RepositoryTransactionListener listener);
    public abstract List<Report> inBounds(Bounds bounds);
    public abstract List<Report> all();
    public abstract boolean isEmpty();
}

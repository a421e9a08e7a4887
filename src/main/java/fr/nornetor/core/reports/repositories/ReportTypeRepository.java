/*
 * Storage contract for report types: replace the stored list, read it back, and check emptiness.
 */
package fr.nornetor.core.reports.repositories;

import fr.nornetor.core.reports.ReportType;

import java.util.List;

public interface ReportTypeRepository
{
    public abstract void save(List<ReportType> reportTypes);
    public abstract List<ReportType> all();
    public abstract boolean isEmpty();
}

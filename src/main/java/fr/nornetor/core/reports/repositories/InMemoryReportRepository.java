/*
 * Keeps reports in a list held in memory by a shared instance; nothing is persisted.
 */
package fr.nornetor.core.reports.repositories;

import android.content.Context;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.reports.Report;

import java.util.ArrayList;
import java.util.List;

public class InMemoryReportRepository implements ReportRepository
{
    private static InMemoryReportRepository instance;

    private Context context;
    private ReportTypeRepository reportTypeRepository;
    private List<Report> reports;

    public InMemoryReportRepository(Context context, ReportTypeRepository reportTypeRepository)
    {
        this.context = context;
        this.reports = new ArrayList<Report>();
        this.reportTypeRepository = reportTypeRepository;
    }

    public static InMemoryReportRepository getInstance(Context context, ReportTypeRepository reportTypeRepository)
    {
        if(instance == null)
            instance = new InMemoryReportRepository(context, reportTypeRepository);
        return instance;
    }

    @Override
    public void save(List<Report> reports, RepositoryTransactionListener listener)
    {
        // Replaces the list reference with the caller's list rather than copying it, then ends the
        // transaction synchronously, so the listener runs before save returns.
        this.reports = reports;
        listener.onTransactionEnd();
    }

    @Override
    public void save(Report report)
    {
        // Appends to the current list, which after save(List, ...) is the caller's own list.
        reports.add(report);
    }

    @Override
    public List<Report> all()
    {
        return reports;
    }

    @Override
    public boolean isEmpty()
    {
        // A null list counts as not empty; only a present, empty list returns true.
        return reports != null && reports.isEmpty();
    }

    @Override
    public List<Report> inBounds(Bounds bounds)
    {
        return new ArrayList<Report>();
    }
}

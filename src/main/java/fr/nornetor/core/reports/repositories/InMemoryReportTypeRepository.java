/*
 * Holds the latest report type list in memory for a shared instance; each save replaces the whole
 * list.
 */
package fr.nornetor.core.reports.repositories;

import android.content.Context;

import fr.nornetor.core.reports.ReportType;

import java.util.List;

public class InMemoryReportTypeRepository implements ReportTypeRepository
{
    private static InMemoryReportTypeRepository instance;

    private Context context;
    /**
     * Null until the first save, so all returns null before then.
     */
    private List<ReportType> reportTypes;

    public InMemoryReportTypeRepository(Context context)
    {
        this.context = context;
    }

    public static InMemoryReportTypeRepository getInstance(Context context)
    {
        if(instance == null)
            instance = new InMemoryReportTypeRepository(context);
        return instance;
    }

    @Override
    public void save(List<ReportType> reportTypes)
    {
        this.reportTypes = reportTypes;
    }

    @Override
    public List<ReportType> all()
    {
        return reportTypes;
    }

    @Override
    public boolean isEmpty()
    {
        // False while the list is null; true only for a saved empty list.
        return reportTypes != null && reportTypes.isEmpty();
    }
}

/*
 * Sorts reportables newest first: comparing creation dates and negating the result puts the later
 * getCreated value ahead.
 */
package fr.nornetor.core.reports.comparators;

import fr.nornetor.core.reports.Reportable;

import java.util.Comparator;

public class ReportableComparator implements Comparator<Reportable>
{
    @Override
    public int compare(Reportable reportable, Reportable anotherReportable)
    {
        return -reportable.getCreated().compareTo(anotherReportable.getCreated());
    }
}

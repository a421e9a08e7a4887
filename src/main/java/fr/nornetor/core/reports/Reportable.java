package fr.nornetor.core.reports;

import org.joda.time.DateTime;

/**
 * Anything shown in the reports list, sorted by creation date.
 */
public interface Reportable {

    DateTime getCreated();
}

/*
 * Report lifecycle states: opened, closed or monitoring.
 */
package fr.nornetor.core.reports;

import java.io.Serializable;

public enum ReportStatus implements Serializable {

    opened,
    closed,
    monitoring

}

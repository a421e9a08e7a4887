package fr.nornetor.core.reports;

/**
 * Tags a report may carry; Report.hasTag compares them by name.
 */
public enum ReportTag {
    CyclistFriendly,
    CyclistUnfriendly
}

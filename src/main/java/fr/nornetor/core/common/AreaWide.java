package fr.nornetor.core.common;

/**
 * How wide an area a ride or ride set covers. Stored by name.
 */
public enum AreaWide {
    CITY,
    AGGLO,
    REGION
}

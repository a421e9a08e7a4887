package fr.nornetor.core.common;

/**
 * Publication state of a POI, ride or ride set on the server. Stored by name.
 */
public enum PublicationStatus {
    DRAFT,
    PUBLISHED
}

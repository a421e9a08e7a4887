package fr.nornetor.core.userplaces;

/**
 * Stored by name.
 */
public enum UserPlaceType {
    HOME,
    WORK,
    OTHER
}

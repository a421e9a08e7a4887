package fr.nornetor.core.rides;

/**
 * Stored by name.
 */
public enum RideDifficulty {
    EASY,
    MEDIUM,
    HARD
}

package fr.nornetor.core.stats;

/**
 * Unit of the data items in the traces stats, sent by name to the server.
 */
public enum StatUnit {
    DAY
}

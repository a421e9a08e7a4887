package fr.nornetor.core.common.repositories.dbflow;

/**
 * The reference data (POIs, stations, parkings, rides…), shipped prepackaged: database
 * "NornetorPrecachedDatabaseV65000", version 100. Its definition is
 * DbFlowPrecachedDatabaseNornetorPrecachedDatabaseV65000$Database; this class is its key.
 */
public class DbFlowPrecachedDatabase {
}

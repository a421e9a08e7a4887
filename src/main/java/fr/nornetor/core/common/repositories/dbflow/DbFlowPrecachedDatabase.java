package fr.nornetor.core.common.repositories.dbflow;

/**
 * The reference data (POIs, stations, parkings, rides…), shipped prepackaged. Its definition is
 * DbFlowPrecachedDatabaseNornetorPrecachedDatabaseV65000$Database, which names the file NAME.
 */
public class DbFlowPrecachedDatabase {

    public static final String NAME = "NornetorPrecachedDatabaseV65000";

    public static final int VERSION = 100;
}

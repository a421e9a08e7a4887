package fr.nornetor.core.common.repositories.dbflow;

/**
 * The user's own data (places, traces, favourite bike stations): database
 * "NornetorUserRelatedDatabaseV01", version 101. Its definition is
 * DbFlowUserRelatedDatabaseNornetorUserRelatedDatabaseV01$Database; this class is its key.
 */
public class DbFlowUserRelatedDatabase {
}

package fr.nornetor.core.common.repositories.dbflow;

/**
 * The user's own data (places, traces, favourite bike stations). Its definition is
 * DbFlowUserRelatedDatabaseNornetorUserRelatedDatabaseV01$Database, which names the file NAME.
 */
public class DbFlowUserRelatedDatabase {

    public static final String NAME = "NornetorUserRelatedDatabaseV01";

    public static final int VERSION = 101;
}

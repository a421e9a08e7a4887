/*
 * Describes the user-related DBFlow database, which holds the user places, user traces and user
 * bike stations tables. The constructor follows the same four registration steps as the precached
 * definition, but for only three tables. The overriding methods fix its name, its version of 101
 * and its link to DbFlowUserRelatedDatabase.
 */
package com.raizlabs.android.dbflow.config;

import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.UserBikeStation$Adapter;
import fr.nornetor.core.common.repositories.dbflow.DbFlowUserRelatedDatabase;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlace$Adapter;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.UserTrace$Adapter;

/**
 * Definition of the user-related database: registers the user places, user traces and user bike stations tables and their adapters.
 */
public final class DbFlowUserRelatedDatabaseNornetorUserRelatedDatabaseV01$Database extends DatabaseDefinition {
  /**
   * Every class mapped in the holder here also gets a models entry, a table-name key and an
   * adapter. Leaving one step out would make the class visible through one lookup but missing from
   * another.
   */
  public DbFlowUserRelatedDatabaseNornetorUserRelatedDatabaseV01$Database(DatabaseHolder holder) {
    super();
    holder.putDatabaseForTable(UserPlace.class, this);
    holder.putDatabaseForTable(UserTrace.class, this);
    holder.putDatabaseForTable(UserBikeStation.class, this);

    models.add(UserPlace.class);
    modelTableNames.put("UserPlace", UserPlace.class);
    modelAdapters.put(UserPlace.class, new UserPlace$Adapter(holder, this));

    models.add(UserTrace.class);
    modelTableNames.put("UserTrace", UserTrace.class);
    modelAdapters.put(UserTrace.class, new UserTrace$Adapter(holder, this));

    models.add(UserBikeStation.class);
    modelTableNames.put("UserBikeStation", UserBikeStation.class);
    modelAdapters.put(UserBikeStation.class, new UserBikeStation$Adapter(holder, this));
  }

  /**
   * Ties this definition to DbFlowUserRelatedDatabase, the class that other code uses to ask for
   * this database.
   */
  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return DbFlowUserRelatedDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  /**
   * A change to this number against the version stored on the device is what starts the upgrade
   * path for this file.
   */
  @Override
  public final int getDatabaseVersion() {
    return 101;
  }

  /**
   * This name is separate from the precached database's name, so user data sits in its own file.
   */
  @Override
  public final String getDatabaseName() {
    return "NornetorUserRelatedDatabaseV01";
  }
}

/*
 * Describes one DBFlow database, the precached one, to the library. The constructor binds twelve
 * model classes to this definition in the shared holder, then fills the inherited models list,
 * name-to-class map and class-to-adapter map for each of them. The overriding methods return fixed
 * settings: a file-backed database named NornetorPrecachedDatabaseV65000 at version 100, tied to
 * the DbFlowPrecachedDatabase class, with foreign keys, backup and consistency checks all off.
 */
package com.raizlabs.android.dbflow.config;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStation$Adapter;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.BikeStationProvider$Adapter;
import fr.nornetor.core.common.repositories.dbflow.DbFlowPrecachedDatabase;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.GeoAgglo$Adapter;
import fr.nornetor.core.geolocation.history.GeoLocationHistory;
import fr.nornetor.core.geolocation.history.GeoLocationHistory$Adapter;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.SavedItinerary$Adapter;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.BikeParking$Adapter;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.Poi$Adapter;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiCategory$Adapter;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.pois.PoiLabel$Adapter;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.Ride$Adapter;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideSet$Adapter;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.RideTheme$Adapter;

/**
 * Definition of the precached database: registers its tables and their adapters.
 */
public final class DbFlowPrecachedDatabaseNornetorPrecachedDatabaseV65000$Database extends DatabaseDefinition {
  /**
   * Each model class goes through the same four steps: it is mapped to this definition in the
   * holder, added to models, keyed by its table name, and paired with an adapter built from the
   * same holder and this definition. A new table needs all four steps, or lookups by class or by
   * name will miss it.
   */
  public DbFlowPrecachedDatabaseNornetorPrecachedDatabaseV65000$Database(DatabaseHolder holder) {
    super();
    holder.putDatabaseForTable(PoiLabel.class, this);
    holder.putDatabaseForTable(BikeStation.class, this);
    holder.putDatabaseForTable(SavedItinerary.class, this);
    holder.putDatabaseForTable(BikeParking.class, this);
    holder.putDatabaseForTable(RideTheme.class, this);
    holder.putDatabaseForTable(GeoLocationHistory.class, this);
    holder.putDatabaseForTable(Poi.class, this);
    holder.putDatabaseForTable(BikeStationProvider.class, this);
    holder.putDatabaseForTable(GeoAgglo.class, this);
    holder.putDatabaseForTable(PoiCategory.class, this);
    holder.putDatabaseForTable(Ride.class, this);
    holder.putDatabaseForTable(RideSet.class, this);

    models.add(PoiLabel.class);
    // The table-name key is the plain class name, so a lookup by "PoiLabel" finds the same class
    // that the adapter map is keyed on.
    modelTableNames.put("PoiLabel", PoiLabel.class);
    modelAdapters.put(PoiLabel.class, new PoiLabel$Adapter(holder, this));

    models.add(BikeStation.class);
    modelTableNames.put("BikeStation", BikeStation.class);
    modelAdapters.put(BikeStation.class, new BikeStation$Adapter(holder, this));

    models.add(SavedItinerary.class);
    modelTableNames.put("SavedItinerary", SavedItinerary.class);
    modelAdapters.put(SavedItinerary.class, new SavedItinerary$Adapter(holder, this));

    models.add(BikeParking.class);
    modelTableNames.put("BikeParking", BikeParking.class);
    modelAdapters.put(BikeParking.class, new BikeParking$Adapter(holder, this));

    models.add(RideTheme.class);
    modelTableNames.put("RideTheme", RideTheme.class);
    modelAdapters.put(RideTheme.class, new RideTheme$Adapter(holder, this));

    models.add(GeoLocationHistory.class);
    modelTableNames.put("GeoLocationHistory", GeoLocationHistory.class);
    modelAdapters.put(GeoLocationHistory.class, new GeoLocationHistory$Adapter(holder, this));

    models.add(Poi.class);
    modelTableNames.put("Poi", Poi.class);
    modelAdapters.put(Poi.class, new Poi$Adapter(holder, this));

    models.add(BikeStationProvider.class);
    modelTableNames.put("BikeStationProvider", BikeStationProvider.class);
    modelAdapters.put(BikeStationProvider.class, new BikeStationProvider$Adapter(holder, this));

    models.add(GeoAgglo.class);
    modelTableNames.put("GeoAgglo", GeoAgglo.class);
    modelAdapters.put(GeoAgglo.class, new GeoAgglo$Adapter(holder, this));

    models.add(PoiCategory.class);
    modelTableNames.put("PoiCategory", PoiCategory.class);
    modelAdapters.put(PoiCategory.class, new PoiCategory$Adapter(holder, this));

    models.add(Ride.class);
    modelTableNames.put("Ride", Ride.class);
    modelAdapters.put(Ride.class, new Ride$Adapter(holder, this));

    models.add(RideSet.class);
    modelTableNames.put("RideSet", RideSet.class);
    modelAdapters.put(RideSet.class, new RideSet$Adapter(holder, this));
  }

  /**
   * Links this definition to DbFlowPrecachedDatabase, the class that other code passes when it
   * asks the library for this database.
   */
  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return DbFlowPrecachedDatabase.class;
  }

  /**
   * When false, the library does not turn on SQLite foreign-key enforcement, so links between
   * these twelve tables are not checked by the database.
   */
  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  /**
   * False keeps the data in a file on the device rather than in memory, so it lasts after the
   * process ends.
   */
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
   * The library compares this number with the version stored on the device and runs its upgrade
   * path when they differ. For example, a device holding version 99 would be upgraded to 100.
   */
  @Override
  public final int getDatabaseVersion() {
    return 100;
  }

  /**
   * This name is the on-disk database name and differs from the user-related database, so each
   * database uses its own file.
   */
  @Override
  public final String getDatabaseName() {
    return "NornetorPrecachedDatabaseV65000";
  }
}

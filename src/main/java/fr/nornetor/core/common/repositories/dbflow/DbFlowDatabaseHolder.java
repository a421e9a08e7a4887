/*
 * Builds the registry DBFlow reads: a map from each custom field type to the converter that stores
 * it, then the two database definitions, each handed this holder. The order matters because the
 * adapters read from that map. PoiLabel$Adapter, for instance, fetches the DateTime converter with
 * getTypeConverterForClass in its constructor and casts it. That lookup only works if the put for
 * DateTime has already run when the definitions are built.
 */
package fr.nornetor.core.common.repositories.dbflow;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.DbFlowPrecachedDatabaseNornetorPrecachedDatabaseV65000$Database;
import com.raizlabs.android.dbflow.config.DbFlowUserRelatedDatabaseNornetorUserRelatedDatabaseV01$Database;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.repositories.dbflow.converters.AreaWideConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.BikeStationStatusConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.BoundsConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.DoubleListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoLineStringConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoMultiLineStringConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoPointConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.IdListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.MediaListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.PhotoListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.PublicationStatusConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.RideDifficultyConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.RideSetCompositionListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.RideStepListConverter;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.RideDifficulty;
import fr.nornetor.core.rides.RideSetCompositionList;
import fr.nornetor.core.rides.RideStepList;

import org.joda.time.DateTime;

/**
 * The app's two databases and the converters of their custom column types. The converters are
 * registered first: the adapters built by each definition look theirs up.
 */
public final class DbFlowDatabaseHolder extends DatabaseHolder {

    /**
     * Each converter is keyed by the exact class of the field it serves. A type left out of this
     * map has no converter to find, and a second put for the same class would replace the first.
     */
    public DbFlowDatabaseHolder() {
        typeConverters.put(AreaWide.class, new AreaWideConverter());
        // The nested enum BikeStation.Status needs its own entry; the other enums below each get
        // theirs too.
        typeConverters.put(BikeStation.Status.class, new BikeStationStatusConverter());
        typeConverters.put(Bounds.class, new BoundsConverter());
        typeConverters.put(DateTime.class, new DateTimeConverter());
        // The list types are keyed by their named subclasses, DateTimeList rather than
        // ArrayList<DateTime>. Generic lists all erase to ArrayList and could not be told apart as
        // map keys.
        typeConverters.put(DateTimeList.class, new DateTimeListConverter());
        typeConverters.put(DoubleList.class, new DoubleListConverter());
        typeConverters.put(GeoLineString.class, new GeoLineStringConverter());
        typeConverters.put(GeoMultiLineString.class, new GeoMultiLineStringConverter());
        typeConverters.put(GeoPoint.class, new GeoPointConverter());
        typeConverters.put(IdList.class, new IdListConverter());
        typeConverters.put(MediaList.class, new MediaListConverter());
        typeConverters.put(PhotoList.class, new PhotoListConverter());
        typeConverters.put(PublicationStatus.class, new PublicationStatusConverter());
        typeConverters.put(RideDifficulty.class, new RideDifficultyConverter());
        typeConverters.put(RideSetCompositionList.class, new RideSetCompositionListConverter());
        typeConverters.put(RideStepList.class, new RideStepListConverter());

        // Runs only after every converter above is in place. The new definition is not stored in a
        // variable; its constructor receives this holder, which is how it is reached afterwards.
        new DbFlowPrecachedDatabaseNornetorPrecachedDatabaseV65000$Database(this);
        // Same for the user-related database; it gets the same converter map as the precached one.
        new DbFlowUserRelatedDatabaseNornetorUserRelatedDatabaseV01$Database(this);
    }
}

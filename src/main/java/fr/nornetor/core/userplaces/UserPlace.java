/*
 * Represents a place saved by the user, persisted as a DBFlow model and also Serializable. It
 * converts to and from GeoAddress, using the type to carry the home, work and favourite flags.
 */
package fr.nornetor.core.userplaces;

import com.google.common.base.Strings;
import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

import java.io.Serializable;

import org.joda.time.DateTime;

public class UserPlace extends BaseModel implements Serializable {

    public long id;

    public String title;

    public String address;

    public GeoPoint geoPoint;

    /**
     * Latitude and longitude are stored apart from geoPoint, and fromGeoAddress leaves them at 0.
     */
    public double latitude;

    public double longitude;

    public DateTime created;

    public DateTime updated;

    public UserPlaceType type;

    @Override
    public String toString() {
        return "UserPlace{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", address='" + address + '\'' +
                ", geoPoint=" + geoPoint +
                ", type=" + type +
                '}';
    }

    /**
     * Falls back to the address when the title is null or empty; for example, title "" with
     * address "1 Main St" returns "1 Main St".
     */
    public String getTitle() {
        if (!Strings.isNullOrEmpty(title)) {
            return title;
        } else {
            return address;
        }
    }

    public static UserPlace fromGeoAddress(GeoAddress geoAddress) {
        UserPlace userPlace = new UserPlace();
        userPlace.address = geoAddress.getAddress();
        userPlace.geoPoint = geoAddress.toGeoPoint();
        // Every place built from a geocoded address starts as OTHER, which toGeoAddress reads back
        // as a favourite.
        userPlace.type = UserPlaceType.OTHER;

        return userPlace;
    }

    public GeoAddress toGeoAddress() {
        GeoAddress geoAddress = new GeoAddress(address, geoPoint);
        geoAddress.setTitle(title);
        // The type is a single value, so at most one of the three flags is true; a null type
        // leaves all three false.
        geoAddress.setIsHome(this.type == UserPlaceType.HOME);
        geoAddress.setIsWork(this.type == UserPlaceType.WORK);
        geoAddress.setIsFavorite(this.type == UserPlaceType.OTHER);
        return geoAddress;
    }

}

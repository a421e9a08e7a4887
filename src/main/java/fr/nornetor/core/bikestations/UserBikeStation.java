/*
 * A DBFlow model holding a BikeStation's id and a creation time. The constructor that takes a
 * station copies only its id, so created stays null until it is set.
 */
package fr.nornetor.core.bikestations;

import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

public class UserBikeStation extends BaseModel {

    public long idBikeStation;

    public DateTime created;

    public UserBikeStation() {

    }

    public UserBikeStation(BikeStation bikeStation) {
        idBikeStation = bikeStation.id;
    }

    @Override
    public String toString() {
        return "UserBikeStation{" +
                "idBikeStation=" + idBikeStation +
                ", created=" + created +
                '}';
    }
}

/*
 * Plain entity holding a bike station's position, labels, timestamps and live availability,
 * persisted through DBFlow's BaseModel, with BikeStation$Adapter mapping each public field to a
 * column. Identity is the id alone: equals and hashCode ignore every other field. So two stations
 * with the same id but different availability are equal, and so are two stations whose ids are
 * both null. updateAvailability refreshes only the capacity, the counts, the status and the
 * updated time.
 */
package fr.nornetor.core.bikestations;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

/**
 * Entity representing a bike station.
 */
public class BikeStation extends BaseModel {

  public Long       id;
  /**
   * latitude and longitude are stored independently of location; getPoint returns location, not
   * these two.
   */
  public double     latitude;
  public double     longitude;
  public String     label_sanitized;
  public String     number;
  public String     label;
  public String     address;
  public String     groupLabel;
  public GeoPoint   location;
  public DateTime   created;
  public DateTime   updated;
  public int        capacity;
  public int        availableBikes;
  public int        availablePlaces;

  public Status     status;

  public boolean    isBonus;
  public boolean    isPos;
  public String     providerId;

  /**
   * Enum representing binary bike station status.
   */
  public enum Status {
    OPEN,
    CLOSED
  }


  /**
   * A null availability leaves the station untouched. A null updated time in the availability is
   * replaced by the current time, so updated is set on every non-null refresh.
   */
  public void updateAvailability(BikeStationAvailability availability) {
    if (availability != null) {
      this.capacity = availability.capacity;
      this.availableBikes = availability.availableBikes;
      this.availablePlaces = availability.availablePlaces;
      this.status = availability.status;
      this.updated = (availability.updated != null) ? availability.updated : new DateTime();
    }
  }

  public GeoPoint getPoint() {
    return location;
  }

  public String getPostCode() {
    // Returns null in every case.
    return null;
  }

  @Override
  public int hashCode() {
    // Folds the high 32 bits into the low ones: id 0x100000002 gives 3. A null id hashes to 0,
    // consistent with equals.
    return id != null ? (int) (id ^ (id >>> 32)) : 0;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof BikeStation)) return false;
    BikeStation site = (BikeStation) object;
    return id != null ? id.equals(site.id) : site.id == null;
  }

  public GeoAddress toGeoAddress() {
    // The address is built from label and location, not from the address field, and carries the
    // station id.
    GeoAddress address = new GeoAddress(label, location);
    address.setIdBikeStation(id);
    return address;
  }

  @Override
  public String toString() {
    // latitude, longitude and label_sanitized are left out of this text.
    return "BikeStation{" +
        "id=" + id +
        ", number='" + number + '\'' +
        ", label='" + label + '\'' +
        ", address='" + address + '\'' +
        ", groupLabel='" + groupLabel + '\'' +
        ", location=" + location +
        ", created=" + created +
        ", updated=" + updated +
        ", capacity=" + capacity +
        ", availableBikes=" + availableBikes +
        ", availablePlaces=" + availablePlaces +
        ", status=" + status +
        ", isBonus=" + isBonus +
        ", isPos=" + isPos +
        ", providerId=" + providerId +
        '}';
  }

}

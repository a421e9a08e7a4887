/*
 * A serializable place record that holds either a real address (text plus latitude, longitude and
 * altitude) or a marker for the current location. It can also carry point-of-interest,
 * bike-station and ride ids and home, work and favorite flags. The Type field separates the two
 * kinds, and getTitle, isValid and needReverseGeocoding combine it with text and coordinate checks
 * to decide how a place is labelled and whether it is usable. The ids are stored as decimal
 * strings, and their presence alone marks the address as a point of interest, a station or a ride.
 * equals and hashCode compare the text, coordinates, type and ids but ignore the three flags.
 */
package fr.nornetor.core.engine;

import android.content.Context;

import com.google.common.base.Strings;

import java.io.Serializable;

public class GeoAddress implements Serializable {
    /**
     * Encoded address
     */
    private String address;
    public String title;
    /**
     * Geographical coordinates
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private double altitude = 0.0;

    /**
     * ID of point of interest
     */
    private String poiId;
    private boolean home;
    private boolean work;
    private boolean favorite;

    /**
     * ID of bike station
     */
    private String bikeStationId;

    /**
     * ID of ride
     */
    private String rideId;

    /**
     * The address is null and the coordinates are 0, so hasAddress, hasGeoLocation and isValid all
     * return false.
     */
    public static GeoAddress getEmpty() {
        return new GeoAddress(null, 0, 0);
    }


    public enum Type {
        REAL_ADDRESS,
        MY_LOCATION
    }

    /**
     * Decides how getTitle and isValid treat the record; the no-argument and coordinate
     * constructors default it to REAL_ADDRESS.
     */
    private Type type;


    // constructor
    public GeoAddress() {
        // The text fields start empty rather than null; hasAddress and hasTitle treat both as
        // absent.
        this.address = "";
        this.title = "";
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.altitude = 0.0;
        this.type = Type.REAL_ADDRESS;
    }

    public GeoAddress(String address, double latitude, double longitude, double altitude) {
        this.address = address;
        this.title = "";
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.type = Type.REAL_ADDRESS;
    }

    public GeoAddress(String address, double latitude, double longitude) {
        this(address, latitude, longitude, 0);
    }


    public GeoAddress(GeoPoint geoPoint) {
        this("", geoPoint);
    }

    public GeoAddress(String address, GeoPoint geoPoint) {
        this(address, geoPoint.getLatitude(), geoPoint.getLongitude(), geoPoint.getAltitude());
    }

    /**
     * The coordinates keep their 0.0 field defaults, so a MY_LOCATION record is valid only through
     * its type.
     */
    public GeoAddress(String address, Type type) {
        this.type = type;
        this.address = address;
        this.title = "";
    }


    // static creator methods
    public static GeoAddress currentPosition(Context _context) {
        // string resource for the "my location" label
        return new GeoAddress(_context.getString(2131296418), Type.MY_LOCATION);
    }

    /**
     * Only the address text is set and the coordinates stay 0, so the result is not valid until
     * coordinates are added.
     */
    public static GeoAddress fromAddress(String _address) {
        GeoAddress address = new GeoAddress();
        address.address = _address;
        return address;
    }


    /**
     * Falls back in this order: the title, then the address text, then, for MY_LOCATION, the label
     * resource (or the enum name MY_LOCATION when the context is null), and finally the literal
     * unknown address. Example: after setAsMyLocation the title and address are null, so a null
     * context gives MY_LOCATION.
     */
    public String getTitle(Context context) {
        if (!Strings.isNullOrEmpty(title)) return title;
        else if (!Strings.isNullOrEmpty(address)) return address;
        else if (type == Type.MY_LOCATION) {
            if (context == null) return type.name();
            else return context.getString(2131296418);

        } else return "unknown address";
    }

    public void setTitle(String title) {
        this.title = title;
    }


    // getters and setters
    public String getAddress() {
        return address;
    }

    /**
     * Drops the altitude, unlike toGeoPoint, which keeps it.
     */
    public GeoPoint getAsGeoPoint() {
        return new GeoPoint(latitude, longitude);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setType(Type type) {
        this.type = type;
    }


    /**
     * @return true if this address needs a reverse geocoding
     * (i.e. it has coordinates but no address)
     */
    public boolean needReverseGeocoding(Context _context) {
        // True only for a real address that has nonzero coordinates but no text; the context
        // argument is not read.
        return !isCurrentLocation() && !hasAddress() && hasGeoLocation();
    }

    /**
     * @return true if it's the current location
     */
    public boolean isCurrentLocation() {
        return type == Type.MY_LOCATION;
    }

    /**
     * @return true if address related to a point of interest
     */
    public boolean isPoi() {
        // Any call to setIdPoi stores a non-empty string, so it always marks the address as a POI,
        // even for id 0, which is stored as "0".
        return !Strings.isNullOrEmpty(poiId);
    }

    /**
     * @return true if address related to a ride
     */
    public boolean isRide() {
        return !Strings.isNullOrEmpty(rideId);
    }

    /**
     * @return true if address related to a bike station
     */
    public boolean isBikeStation() {
        return !Strings.isNullOrEmpty(bikeStationId);
    }

    /**
     * @return true if address isn't null or empty
     */
    public boolean hasAddress() {
        return !Strings.isNullOrEmpty(address);
    }

    /**
     * @return true if title isn't null or empty
     */
    public boolean hasTitle() {
        return !Strings.isNullOrEmpty(title);
    }

    /**
     * @return true if the address contains a GPS point
     */
    public boolean hasGeoLocation() {
        // Both values must be nonzero, so a point exactly on the equator or on the prime meridian
        // reads as having no coordinates.
        return latitude != 0 && longitude != 0;
    }

    public String getIdBikeStation() {
        return bikeStationId;
    }

    public String getIdRide() {
        return rideId;
    }

    public String getIdPoi() {
        return poiId;
    }

    /**
     * Stores the id as its decimal string, so 42 becomes "42"; the bike station and ride setters
     * below do the same.
     */
    public void setIdPoi(long idPoi) {
        this.poiId = idPoi + "";
    }

    public void setIdBikeStation(long idBikeStation) {
        this.bikeStationId = idBikeStation + "";
    }

    public void setIdRide(long idRide) {
        this.rideId = idRide + "";
    }

    public boolean isHome() {
        return home;
    }

    public boolean isWork() {
        return work;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setIsHome(boolean isHome) {
        this.home = isHome;
    }

    public void setIsWork(boolean isWork) {
        this.work = isWork;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.favorite = isFavorite;
    }

    public boolean isValid() {
        // Current-location records are valid even with zero coordinates; a real address needs both
        // coordinates nonzero, and text alone is not enough.
        return (hasGeoLocation() || isCurrentLocation());
    }

    public GeoPoint toGeoPoint() {
        return new GeoPoint(latitude, longitude, altitude);
    }

    /**
     * Clearing both text fields makes getTitle fall through to the current-location label; the
     * coordinates and ids are kept.
     */
    public void setAsMyLocation() {
        this.address = null;
        this.title = null;
        this.type = Type.MY_LOCATION;
    }

    @Override
    public boolean equals(Object o) {
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches doubleToLongBits in hashCode, so equal objects hash alike.
        if (this == o) return true;
        if (!(o instanceof GeoAddress)) return false;

        GeoAddress geoAddress = (GeoAddress) o;

        if (Double.compare(geoAddress.latitude, latitude) != 0) return false;
        if (Double.compare(geoAddress.longitude, longitude) != 0) return false;
        if (Double.compare(geoAddress.altitude, altitude) != 0) return false;
        if (title != null ? !title.equals(geoAddress.title) : geoAddress.title != null) return false;
        if (address != null ? !address.equals(geoAddress.address) : geoAddress.address != null)
            return false;
        if (type != geoAddress.type) return false;
        if (poiId != null ? !poiId.equals(geoAddress.poiId) : geoAddress.poiId != null)
            return false;
        if (bikeStationId != null ? !bikeStationId.equals(geoAddress.bikeStationId) : geoAddress.bikeStationId != null)
            return false;
        return (rideId != null ? rideId.equals(geoAddress.rideId) : geoAddress.rideId == null);

    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, multiplying by 31 at each step. Each
        // double is folded from 64 to 32 bits by XORing its two halves.
        int result;
        long temp;
        result = title != null ? title.hashCode() : 0;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(altitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (poiId != null ? poiId.hashCode() : 0);
        result = 31 * result + (bikeStationId != null ? bikeStationId.hashCode() : 0);
        result = 31 * result + (rideId != null ? rideId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The type is always printed; the other fields appear only when present, and the
        // coordinates appear only when both are nonzero.
        StringBuilder sb = new StringBuilder();
        sb.append("GeoAddress{");
        sb.append("type='").append(type).append("'");
        if (!Strings.isNullOrEmpty(title))
            sb.append(", title='").append(title).append("'");
        if (!Strings.isNullOrEmpty(address))
            sb.append(", address='").append(address).append("'");
        if (hasGeoLocation())
            sb.append(", coords=(lat:").append(latitude).append(", lon:").append(longitude).append(", alt=").append(altitude).append(")");
        if (!Strings.isNullOrEmpty(poiId))
            sb.append(", idPoi='").append(poiId).append("'");
        if (!Strings.isNullOrEmpty(rideId))
            sb.append(", idRide='").append(rideId).append("'");
        if (!Strings.isNullOrEmpty(bikeStationId))
            sb.append(", idBikeStation='").append(bikeStationId).append("'");
        sb.append("}");
        return sb.toString();
    }
}

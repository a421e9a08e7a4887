/*
 * Geocodes an address synchronously with Android's Geocoder, asking for one match and copying its
 * coordinates into a GeoAddress built from the input text. It returns null when nothing matches or
 * the lookup fails.
 */
package fr.nornetor.core.geolocation.webservices;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;
import java.util.List;

public class NativeGeocodingClient implements GeocodingClient {

    protected Context context;

    public NativeGeocodingClient(Context context){

        this.context = context;
    }

    @Override
    public GeoAddress geocode(String address) {
        Geocoder geocoder = new Geocoder(context);
        List<Address> list = null;
        try {
            // Blocking call limited to one result, so only index 0 is read.
            list = geocoder.getFromLocationName(address, 1);
            if (list != null && list.size()>0) {
                GeoAddress geoAddress = GeoAddress.fromAddress(address);
                geoAddress.setLatitude(list.get(0).getLatitude());
                geoAddress.setLongitude(list.get(0).getLongitude());
                return geoAddress;
            }
        } catch (IOException e) {
            // An I/O failure goes to ExceptionsHandler and the method then returns null.
            ExceptionsHandler.handle(e);
        }
        return null;
    }
}

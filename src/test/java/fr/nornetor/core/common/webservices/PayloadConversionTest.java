/*
 * Parses sample server JSON with a plain Gson into list and availability payloads, converts them
 * to BikeStation and PoiLabel models, and checks the fields that the conversion derives:
 * coordinates, sanitized label, status, availability and dates. Nothing here needs an Android
 * runtime, so the class runs without Robolectric.
 */
package fr.nornetor.core.common.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationAvailabilityPayload;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationListPayload;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.pois.webservices.payloads.PoiLabelListPayload;

import java.util.List;

import org.junit.Test;

/** Server JSON read by Gson into payloads, then turned into the models the app stores. */
public class PayloadConversionTest {

    /**
     * A default Gson with no registered type adapters; the payload classes alone decide how the
     * JSON maps.
     */
    private final Gson gson = new Gson();

    @Test
    public void bikeStationsAndTheirAvailability() {
        List<BikeStation> stations = gson.fromJson("[{\"id\":12,\"label\":\"Gare Saint-Étienne\",\"status\":\"open\",\"capacity\":20,"
                + "\"location\":{\"type\":\"Point\",\"coordinates\":[4.83,45.76]},\"updated\":\"2026-01-02T10:00:00.000Z\"}]",
                BikeStationListPayload.class).toBikeStations();
        BikeStation station = stations.get(0);
        // GeoJSON orders coordinates longitude first, so [4.83,45.76] gives latitude 45.76 and
        // longitude 4.83.
        assertEquals(45.76, station.latitude, 1e-9);
        assertEquals(4.83, station.longitude, 1e-9);
        // The label is lowercased and its accent dropped: "Gare Saint-Étienne" becomes "gare
        // saint-etienne".
        assertEquals("gare saint-etienne", station.label_sanitized);
        assertEquals(BikeStation.Status.OPEN, station.status);

        // The availability payload's status "closed" replaces the station's "open".
        station.updateAvailability(gson.fromJson("{\"id\":12,\"capacity\":20,\"availableBikes\":3,\"availablePlaces\":17,\"status\":\"closed\"}",
                BikeStationAvailabilityPayload.class).toBikeStationAvailability());
        assertEquals(3, station.availableBikes);
        assertEquals(BikeStation.Status.CLOSED, station.status);
        // no time from the server: the update is stamped now
        assertEquals(true, station.updated.isAfter(System.currentTimeMillis() - 60000));
    }

    @Test
    public void poiLabelCodesLoseTheirSpaces() {
        // The second label has only an id, which shows that a missing code and creation time stay
        // null.
        List<PoiLabel> labels = gson.fromJson("[{\"id\":3,\"title\":\"Bike shop\",\"code\":\"bike shop\",\"created\":\"2026-01-02T10:00:00.000Z\"},{\"id\":4}]",
                PoiLabelListPayload.class).toPoiLabels();
        // The space in "bike shop" becomes an underscore.
        assertEquals("bike_shop", labels.get(0).code);
        // The created string is parsed into a date value, not kept as text.
        assertEquals(2026, labels.get(0).created.getYear());
        assertNull(labels.get(1).code);
        assertNull(labels.get(1).created);
    }
}

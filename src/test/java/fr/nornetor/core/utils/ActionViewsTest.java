/*
 * Checks ActionViews.parse on links: geo URIs with coordinates or with a labelled query, map URLs
 * with a text query or an @latitude,longitude part, and links for which it returns null.
 */
package fr.nornetor.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import fr.nornetor.core.engine.GeoAddress;

import org.junit.Test;

/** The links the splash screen is opened with: those it turns into an address, and one it refuses. */
public class ActionViewsTest {

    @Test
    public void takesGeoAndMapLinks() {
        GeoAddress point = ActionViews.parse("geo:45.76,4.83");
        assertEquals(45.76, point.getLatitude(), 1e-9);
        assertEquals(4.83, point.getLongitude(), 1e-9);

        // The 0,0 before the query is ignored; the coordinates and the decoded label come from
        // q=latitude,longitude(label).
        GeoAddress labelled = ActionViews.parse("geo:0,0?q=45.75,4.85(Place%20Bellecour)");
        assertEquals("Place Bellecour", labelled.getAddress());
        assertEquals(4.85, labelled.getLongitude(), 1e-9);

        // text only: the map geocodes it later
        GeoAddress text = ActionViews.parse("https://maps.google.com/maps?hl=fr&q=1+rue+de+la+Paix,+Paris");
        // The plus signs in the query decode to spaces.
        assertEquals("1 rue de la Paix, Paris", text.getAddress());
        assertFalse(text.hasGeoLocation());

        // The @ part holds latitude, longitude and zoom; the latitude 45.7578 is taken from it.
        GeoAddress at = ActionViews.parse("https://www.google.com/maps/place/Lyon/@45.7578,4.832,13z");
        assertEquals(45.7578, at.getLatitude(), 1e-9);
    }

    @Test
    public void refusesLinksWithNoPlace() {
        assertNull(ActionViews.parse("https://nornetor.example/about"));
        // geo:0,0 with no query is refused, so zero coordinates alone give no place.
        assertNull(ActionViews.parse("geo:0,0"));
    }
}

/*
 * Holds the place id and address of one autocomplete suggestion; both are set once in the
 * constructor and only read afterwards.
 */
package fr.nornetor.core.views.search;

public class AutoCompleteResult
{
    private String placeId;
    private String address;

    public AutoCompleteResult(String placeId, String address) {
        this.placeId = placeId;
        this.address = address;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getAddress() {
        return address;
    }
}

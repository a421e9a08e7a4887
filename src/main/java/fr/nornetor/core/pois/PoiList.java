/*
 * Copies a list of Poi into a serializable ArrayList; a null argument makes addAll throw.
 */
package fr.nornetor.core.pois;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PoiList extends ArrayList<Poi> implements Serializable {

    public PoiList(List<Poi> pois) {
        super();
        this.addAll(pois);
    }
}

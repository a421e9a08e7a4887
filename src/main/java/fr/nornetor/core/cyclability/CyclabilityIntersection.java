/*
 * Describes a road intersection and builds a display name from its list of streets.
 */
package fr.nornetor.core.cyclability;

import fr.nornetor.core.engine.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class CyclabilityIntersection {
	public String id;
	public String type;
	public GeoPoint location;
	public List<String> streets = new ArrayList<String>();

	/**
	 * An empty list gives "?". Otherwise the first name is joined to the first later entry that
	 * differs from it, so [A, A, B] gives "A / B" and [A, A] gives "A".
	 */
	public String getName() {
		if (0 == streets.size()) {
			return "?";
		} else {
			String name = streets.get(0);
			int i = 0;
			for (String street : streets) {
				if (i > 0 && !name.equals(street)) {
					return name.concat(" / " + street);
				}
				i++;
			}
			return name;
		}
	}

	@Override
	public String toString() {
		return "CyclabilityIntersection{" + "id=" + id + ", osmType='" + type
				+ '\'' + ", location=" + location + ", streets=" + streets
				+ '}';
	}
}

/*
 * Parses a JSON string with Gson into a PoiLabelListPayload and returns that payload's toPoiLabels
 * list.
 */
package fr.nornetor.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.pois.webservices.payloads.PoiLabelListPayload;

import java.util.List;

public class PoiLabels {
	
	public static List<PoiLabel> fromJson(String s) {
		return new Gson().<PoiLabelListPayload>fromJson(s, new TypeToken<PoiLabelListPayload>(){}.getType()).toPoiLabels();
	}

}

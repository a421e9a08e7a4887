/*
 * Parses a JSON string with Gson into a PoiCategoryListPayload and returns that payload's
 * toPoiCategories list.
 */
package fr.nornetor.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.webservices.payloads.PoiCategoryListPayload;

import java.util.List;

public class PoiCategories {
	
	public static List<PoiCategory> fromJson(String s) {
		return new Gson().<PoiCategoryListPayload>fromJson(s, new TypeToken<PoiCategoryListPayload>(){}.getType()).toPoiCategories();
	}

}

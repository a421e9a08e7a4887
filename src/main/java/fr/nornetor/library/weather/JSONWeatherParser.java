/*
 * Turns a weather-forecast JSON response into Weather objects for the first two entries of its
 * "list" array. For each entry it reads the first element of "weather" for id, description,
 * condition and icon, and the "main" object for humidity, pressure and temperatures. The small
 * helpers wrap the JSONObject getters, so any missing or mistyped field surfaces as a
 * JSONException that the caller's catch turns into null.
 */
package fr.nornetor.library.weather;

import android.content.Context;

import fr.nornetor.R;
import fr.nornetor.library.weather.model.Weather;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONWeatherParser {

    // Parses a JSON string and returns the first two entries of "list", or null on any error
    public static List<Weather> getWeather(Context context, String data) {

        // Runs before the try block, so an error here propagates to the caller instead of yielding
        // null.
        String iconBaseUrl = context.getString(R.string.weatherIconUrl);
        JSONObject jObj;
        List<Weather> weathers = null;

        try {
            weathers = new ArrayList<>();
            jObj = new JSONObject(data);
            JSONArray cnt = jObj.getJSONArray("list");
            Weather weather;
            // Fixed at two. An array with fewer entries makes getJSONObject throw, and the whole
            // result becomes null rather than a shorter list; extra entries are ignored.
            int end = 2;
            for (int a = 0; a < end; a++) {
                weather = new Weather();

                jObj = cnt.getJSONObject(a);

                JSONArray jArr = jObj.getJSONArray("weather");

                // Only the first condition of each entry is kept; any further conditions are
                // ignored.
                JSONObject JSONWeather = jArr.getJSONObject(0);
                weather.currentCondition.setWeatherId(getInt("id", JSONWeather));
                weather.currentCondition.setDescr(getString("description", JSONWeather));
                weather.currentCondition.setCondition(getString("main", JSONWeather));
                // The icon code is appended to the resource base URL, so code "01d" gives base +
                // "01d.png".
                weather.currentCondition.setIcon(iconBaseUrl + getString("icon", JSONWeather) + ".png");

                JSONObject mainObj = getJsonObject("main", jObj);
                weather.currentCondition.setHumidity(getInt("humidity", mainObj));
                weather.currentCondition.setPressure(getInt("pressure", mainObj));
                weather.temperature.setMaxTemp(getFloat("temp_max", mainObj));
                weather.temperature.setMinTemp(getFloat("temp_min", mainObj));
                weather.temperature.setTemp(getFloat("temp", mainObj));

                weathers.add(weather);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Discards any entries already parsed, so callers get either both entries or null.
            weathers = null;
        }

        return weathers;
    }

    private static JSONObject getJsonObject(String tagName, JSONObject jObj) throws JSONException {

        return jObj.getJSONObject(tagName);
    }

    private static String getString(String tagName, JSONObject jObj) throws JSONException {

        return jObj.getString(tagName);
    }

    private static float getFloat(String tagName, JSONObject jObj) throws JSONException {

        // The double is narrowed to float, so some precision is lost.
        return (float) jObj.getDouble(tagName);
    }

    private static int getInt(String tagName, JSONObject jObj) throws JSONException {

        return jObj.getInt(tagName);
    }

}

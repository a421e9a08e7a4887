/*
 * For each zone in Config.zones, writes one JSON precache per model from NornetorModel.all() to
 * that model's Android file path. It then runs a separate saved-itinerary precache with its own
 * class.
 */
package tools;

import tools.assets.json.NornetorJsonPrecache;
import tools.assets.json.SavedItinerariesJsonPrecache;
import tools.models.NornetorModel;
import tools.models.Zone;

public class Android_03_PrecacheJsonTask {

    public static void main(String[] args) {

        for(Zone zone : Config.zones) {

            for (NornetorModel model : NornetorModel.all()) {
                new NornetorJsonPrecache(zone, model, ConfigUtils.getAndroidPrecacheFilePath(zone, model)).precache();

            }
            new SavedItinerariesJsonPrecache(zone, NornetorModel.SavedItinerary, ConfigUtils.getAndroidPrecacheFilePath(zone, NornetorModel.SavedItinerary)).precache();
        }
    }
}

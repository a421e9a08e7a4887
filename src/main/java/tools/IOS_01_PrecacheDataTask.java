/*
 * Writes one JSON precache per zone and model into the iOS precache folder, looping over
 * Zone.all(), with no saved-itinerary or database step.
 */
package tools;

import tools.assets.json.NornetorJsonPrecache;
import tools.models.NornetorModel;
import tools.models.Zone;

public class IOS_01_PrecacheDataTask {

    public static void main(String[] args) {

        for(Zone zone : Zone.all()) {
            for (NornetorModel model : NornetorModel.all()) {
                new NornetorJsonPrecache(zone, model, ConfigUtils.getIosPrecacheFilePath(zone, model)).precache();
            }
        }
    }
}

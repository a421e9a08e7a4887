/*
 * Precaches each configured zone's map into the Android precache folder, with one ZoneMap per
 * zone.
 */
package tools;

import tools.assets.map.ZoneMap;
import tools.models.Zone;

public class Android_02_PrecacheMapsTask {

    public static void main(String[] args) {

        for(Zone zone : Config.zones) {
            new ZoneMap(zone, ConfigUtils.getAndroidPrecacheFolder()).precache();
        }
    }
}

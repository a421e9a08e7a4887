package tools.assets.map;

import java.io.File;

import tools.models.Zone;
import tools.utils.MapFileDownloader;

public class ZoneMap {

    protected Zone zone;
    protected String assetsFolder;

    public ZoneMap(Zone zone, String assetsFolder) {
        this.zone = zone;
        this.assetsFolder = assetsFolder;
    }

    public void precache() {
        // The URL uses the lowercased zone name, while the folder keeps its case: LaRochelle
        // fetches "larochelle.map" into LaRochelle/zone.map.
        // -Dnornetor.maps=URL (ending with '/'), where set, comes before the maps' own server.
        String downloadURL = System.getProperty("nornetor.maps", "http://tiles.example/maps/") + this.zone.name.toLowerCase() + ".map";
        String mapZoneFolder = this.assetsFolder + "/" + zone.name;
        File mapFile = new File(mapZoneFolder, "zone.map");

        System.out.println("ZoneMap (" + this.zone.name + ") : " + downloadURL + " OK");

        MapFileDownloader downloader = new MapFileDownloader();
        downloader.download(downloadURL, mapFile);
    }

}

/*
 * Downloads one model's JSON for one zone into a file: precache builds the API URL for the model,
 * adds the zone's bounding box when the model asks for it, and hands the URL and target file to
 * JsonFileDownloader.
 */
package tools.assets.json;

import java.io.File;

import tools.ConfigUtils;
import tools.models.NornetorModel;
import tools.models.Zone;
import tools.utils.JsonFileDownloader;

public class NornetorJsonPrecache {

    protected Zone zone;
    protected NornetorModel model;
    protected String precacheFilePath;

    public NornetorJsonPrecache(Zone zone, NornetorModel model, String precacheFilePath) {
        this.zone = zone;
        this.model = model;
        this.precacheFilePath = precacheFilePath;
    }

    public void precache() {
        String modelUrl = ConfigUtils.getModelApiUrl(this.model);

        // Models built with apiUseBounds false, such as GeoAgglo, skip this, so their URL carries
        // no west, north, east or south parameters.
        if (this.model.apiUseBounds) {
            modelUrl += "&west=" + this.zone.west + "&north=" + this.zone.north
                    + "&east=" + this.zone.east + "&south=" + this.zone.south;
        }

        File precacheFile = new File(this.precacheFilePath);
        System.out.println("Json (" + this.zone.name + ") download of " + this.model.objectClass.getSimpleName()
                + " : " + modelUrl + " OK");

        JsonFileDownloader downloader = new JsonFileDownloader();
        downloader.download(modelUrl, precacheFile);
    }

}

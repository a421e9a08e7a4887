/*
 * Precaches saved itineraries for the rides already cached for the zone: it reads the sibling
 * rides.json, collects the distinct ride ids it references and requests them all in one URL. The
 * rides file must therefore be written before this runs.
 */
package tools.assets.json;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tools.ConfigUtils;
import tools.models.NornetorModel;
import tools.models.Zone;
import tools.utils.JsonFileDownloader;
import tools.utils.JsonFileReader;

public class SavedItinerariesJsonPrecache extends NornetorJsonPrecache {

    /**
     * Holds just the two id fields Gson reads from each rides.json entry; any other keys in the
     * JSON are ignored.
     */
    class RideReference {
        public String primaryId;
        public String secondaryId;
    }

    public SavedItinerariesJsonPrecache(Zone zone, NornetorModel model, String precacheFilePath) {
        super(zone, model, precacheFilePath);
    }

    @Override
    public void precache() {
        String modelUrl = ConfigUtils.getModelApiUrl(this.model);
        File precacheFile = new File(this.precacheFilePath);

        List<String> ridesIds = new ArrayList<String>();
        // Swaps the model's file name for rides.json in the same path, e.g.
        // .../Paris/saved_itineraries.json becomes .../Paris/rides.json.
        String ridesJson = JsonFileReader.read(this.precacheFilePath.replace(this.model.precacheFileName, "rides.json"));
        Gson gson = new Gson();
        // If the text read is empty or null, Gson returns null and the loop below throws
        // NullPointerException.
        List<RideReference> rides = gson.fromJson(ridesJson, new TypeToken<List<RideReference>>() {}.getType());
        // Ids keep first-seen order and are deduplicated across both fields: entries {A, B} and
        // {B, none} yield A, B.
        for (RideReference rideItineraryPiece : rides) {
            if (!Strings.isNullOrEmpty(rideItineraryPiece.primaryId) && !ridesIds.contains(rideItineraryPiece.primaryId)) {
                ridesIds.add(rideItineraryPiece.primaryId);
            }
            if (!Strings.isNullOrEmpty(rideItineraryPiece.secondaryId) && !ridesIds.contains(rideItineraryPiece.secondaryId)) {
                ridesIds.add(rideItineraryPiece.secondaryId);
            }
        }

        // The model URL already carries "?format=json", so each id chains with "&": ids A, B give
        // "&ids=A&ids=B". With no ids, the URL is left unchanged.
        for (String ridesId : ridesIds) {
            modelUrl += "&ids=" + ridesId;
        }

        System.out.println(this.zone.name + " (" + this.model.objectClass.getSimpleName() + ") : " + modelUrl + " OK");

        JsonFileDownloader downloader = new JsonFileDownloader();
        downloader.download(modelUrl, precacheFile);
    }

}

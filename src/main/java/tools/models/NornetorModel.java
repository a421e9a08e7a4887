/*
 * Describes each downloadable data set as a constant that pairs a core entity class with its
 * cached JSON file name, its API name and whether its requests carry zone bounds. The precache and
 * database classes receive one of these constants and read its public fields, and all() gives a
 * list of models for callers to iterate.
 */
package tools.models;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideTheme;

import java.util.ArrayList;
import java.util.List;

public class NornetorModel {

    public static final NornetorModel BikeParking = new NornetorModel(BikeParking.class, "bike_parkings.json", "parkings");
    public static final NornetorModel BikeStation = new NornetorModel(BikeStation.class, "bike_stations.json", "bikestations");
    public static final NornetorModel BikeStationProvider = new NornetorModel(
            BikeStationProvider.class, "bike_stations_providers.json", "bikestationsproviders");
    /**
     * GeoAgglo alone passes false, so its precache URL gets no bounding-box parameters.
     */
    public static final NornetorModel GeoAgglo = new NornetorModel(GeoAgglo.class, "geo_agglos.json", "geoagglos", false);
    public static final NornetorModel Poi = new NornetorModel(Poi.class, "pois.json", "pois");
    public static final NornetorModel PoiCategory = new NornetorModel(PoiCategory.class, "poi_categories.json", "poi_categories");
    public static final NornetorModel PoiLabel = new NornetorModel(PoiLabel.class, "poi_labels.json", "poi_labels");
    public static final NornetorModel Report = new NornetorModel(Report.class, "reports.json", "reports");
    public static final NornetorModel ReportType = new NornetorModel(ReportType.class, "report_types.json", "reporttypes");
    public static final NornetorModel Ride = new NornetorModel(Ride.class, "rides.json", "rides");
    public static final NornetorModel RideSet = new NornetorModel(RideSet.class, "ridesets.json", "ridesets");
    public static final NornetorModel RideTheme = new NornetorModel(RideTheme.class, "ride_themes.json", "ride_themes");
    /**
     * SavedItinerary is left out of all(), so code iterating that list never reaches it.
     */
    public static final NornetorModel SavedItinerary = new NornetorModel(SavedItinerary.class, "saved_itineraries.json", "itineraries");

    /**
     * Raw Class used for FlowManager's adapter lookup and for the simple name in log lines; the
     * database subclasses cast that adapter assuming it matches this class.
     */
    public Class objectClass;
    /**
     * Name of the JSON file inside a zone folder; SavedItinerariesJsonPrecache also replaces it in
     * a path to find rides.json beside it.
     */
    public String precacheFileName;
    /**
     * Name on the API side, which can differ from the file name: BikeParking uses parkings but
     * bike_parkings.json.
     */
    public String apiModelName;
    public boolean apiUseBounds;

    /**
     * Defaults apiUseBounds to true, so every constant built with three arguments gets bounded
     * URLs.
     */
    public NornetorModel(Class objectClass, String precacheFileName, String apiModelName) {
        this(objectClass, precacheFileName, apiModelName, true);
    }

    public NornetorModel(Class objectClass, String precacheFileName, String apiModelName, boolean apiUseBounds) {
        this.objectClass = objectClass;
        this.precacheFileName = precacheFileName;
        this.apiModelName = apiModelName;
        this.apiUseBounds = apiUseBounds;
    }

    /**
     * Builds a new list on each call, in declaration order, holding twelve of the thirteen
     * constants; editing it leaves the constants untouched.
     */
    public static List<NornetorModel> all() {
        List<NornetorModel> nornetorModels = new ArrayList<>();

        nornetorModels.add(NornetorModel.BikeParking);
        nornetorModels.add(NornetorModel.BikeStation);
        nornetorModels.add(NornetorModel.BikeStationProvider);
        nornetorModels.add(NornetorModel.GeoAgglo);
        nornetorModels.add(NornetorModel.Poi);
        nornetorModels.add(NornetorModel.PoiCategory);
        nornetorModels.add(NornetorModel.PoiLabel);
        nornetorModels.add(NornetorModel.Report);
        nornetorModels.add(NornetorModel.ReportType);
        nornetorModels.add(NornetorModel.Ride);
        nornetorModels.add(NornetorModel.RideSet);
        nornetorModels.add(NornetorModel.RideTheme);

        return nornetorModels;
    }

}

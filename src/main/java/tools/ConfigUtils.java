/*
 * Resolves the base folders and server URL the precache tasks use, and builds file paths and API
 * URLs from them. Each base value comes first from a JVM system property and otherwise from
 * Config.user or Config.server, so a run can point elsewhere without editing Config.
 */
package tools;

import tools.models.NornetorModel;
import tools.models.Zone;

public class ConfigUtils {

    public static String getIosPrecacheFolder() {
        // -Dnornetor.ios.folder=DIR, where set, comes before the user's folder.
        if (System.getProperty("nornetor.ios.folder") != null) {
            return System.getProperty("nornetor.ios.folder");
        }
        // Without the property, the folder depends on Config.user, and each user maps to one fixed
        // absolute path.
        switch (Config.user) {
            case EVAN:
                return "/Volumes/HD/Users/alex/Documents/nornetor/workspace/ios/nornetor-ios/Nornetor/Zones";
            case MATHIEU:
                return "/Users/jdoe/XCodeProjects/nornetor-ios/Nornetor/Zones";
            default:
                throw new RuntimeException("WTF ?");
        }
    }

    public static String getModelApiUrl(NornetorModel model) {
        // The path is appended directly, so the server URL must end with '/'. A model whose
        // apiModelName is X gives the server URL followed by api/v1/X?format=json.
        return getServerUrl() + "api/v1/" + model.apiModelName + "?format=json";
    }

    public static String getServerUrl() {
        // -Dnornetor.server=URL (ending with '/'), where set, comes before Config.server's.
        if (System.getProperty("nornetor.server") != null) {
            return System.getProperty("nornetor.server");
        }
        switch (Config.server) {
            case DEV:
                return "http://dev.backend.example/backend/";
            case PROD:
                return "http://backend.example/";
            default:
                throw new RuntimeException("WTF ?");
        }
    }

    public static String getAndroidPrecacheFilePath(Zone zone, NornetorModel model) {
        // Example: base folder F, zone named Z and precacheFileName p.json give F/Z/p.json.
        return getAndroidPrecacheFolder() + "/" + zone.name + "/" + model.precacheFileName;
    }

    public static String getIosPrecacheFilePath(Zone zone, NornetorModel model) {
        return getIosPrecacheFolder() + "/" + zone.name + "/" + model.precacheFileName;
    }

    public static String getAndroidPrecacheDatabaseFilePath(Zone zone) {
        // The file name is fixed, so every zone's database has the same name inside its own zone
        // folder.
        return getAndroidPrecacheFolder() + "/" + zone.name + "/NornetorPrecachedDatabaseV65000.db";
    }

    public static String getAndroidPrecacheFolder() {
        // -Dnornetor.android.folder=DIR, where set, comes before the user's folder.
        if (System.getProperty("nornetor.android.folder") != null) {
            return System.getProperty("nornetor.android.folder");
        }
        // Without the property, the folder depends on Config.user; one user case throws, so that
        // user has to set the property to run any Android task.
        switch (Config.user) {
            case EVAN:
                throw new RuntimeException("Pour Alex, il faut fill ce switch value");
            case MATHIEU:
                return "/Users/jdoe/AndroidStudioProjects/nornetor-android/app/src/main/assets-zones";
            default:
                throw new RuntimeException("WTF ?");
        }
    }
}

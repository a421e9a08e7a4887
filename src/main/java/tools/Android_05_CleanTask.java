/*
 * For each zone in Config.zones, deletes the JSON files in the zone's Android precache folder and
 * prints one line. Files with any other extension, such as the .db database, are kept.
 */
package tools;

import com.google.common.io.Files;

import java.io.File;

import tools.models.Zone;

/**
 * Supprime tous les fichiers json qui existent dans les dossiers précache.
 */
public class Android_05_CleanTask {

    public static void main(String[] args) {

        for(Zone zone : Config.zones) {
            File zoneFolder = new File(ConfigUtils.getAndroidPrecacheFolder() + "/" + zone.name + "/");
            for (File file : zoneFolder.listFiles()) {
                if (Files.getFileExtension(file.getName()).equals("json")) {
                    file.delete();
                }
            }
        }

        System.out.print("Data cleaning : OK");
    }
}

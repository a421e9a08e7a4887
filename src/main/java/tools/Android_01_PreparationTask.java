/*
 * For each zone in Config.zones, makes sure the zone's Android precache folder exists, then
 * deletes its JSON files and prints one line when done.
 */
package tools;

import com.google.common.io.Files;

import java.io.File;

import tools.models.Zone;

/**
 * Supprime tous les fichiers json qui existent dans les dossiers précache.
 */
public class Android_01_PreparationTask {

    public static void main(String[] args) {

        for(Zone zone : Config.zones) {
            File zoneFolder = new File(ConfigUtils.getAndroidPrecacheFolder() + "/" + zone.name + "/");

            // Creating the folder first gives listFiles a directory to list, even for a zone whose
            // folder did not exist yet.
            zoneFolder.mkdirs();

            for (File file : zoneFolder.listFiles()) {
                if (Files.getFileExtension(file.getName()).equals("json")) {
                    file.delete();
                }
            }
        }

        System.out.print("Preparation for data reloading : OK");
    }
}

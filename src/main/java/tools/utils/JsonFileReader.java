/*
 * Loads the whole file at the path into memory and decodes it as UTF-8; a missing or unreadable
 * file becomes a RuntimeException carrying the path.
 */
package tools.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads a precached JSON file whole.
 */
public class JsonFileReader {

    public static String read(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Json read failed : " + path, e);
        }
    }
}

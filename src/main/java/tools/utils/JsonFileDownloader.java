/*
 * Opens the URL with an Accept header asking for JSON and streams the body into the file, creating
 * its parent directories and overwriting any existing file. A non-200 status or an I/O error comes
 * out as an unchecked RuntimeException that names the URL.
 */
package tools.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads a JSON document to a file, asking the server for JSON.
 */
public class JsonFileDownloader {

    public void download(String url, File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Accept", "application/json");
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // The file needs a parent directory, since getParentFile returns null when there is
            // none.
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new RuntimeException("Json download failed : " + url, e);
        }
    }
}

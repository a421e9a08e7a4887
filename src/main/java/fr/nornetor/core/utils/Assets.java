package fr.nornetor.core.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class Assets {

    /**
     * The whole asset at that path as text, or "" when it cannot be read.
     */
    public static String getAsString(Context context, String path) {
        try {
            InputStream input = context.getAssets().open(path);
            try {
                return StringUtils.toString(input);
            } finally {
                input.close();
            }
        } catch (IOException e) {
            ExceptionsHandler.handle(e);
            return "";
        }
    }
}

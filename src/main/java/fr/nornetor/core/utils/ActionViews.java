package fr.nornetor.core.utils;

import fr.nornetor.core.engine.GeoAddress;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the links the app is opened with (ACTION_VIEW). Taken:
 * geo:45.76,4.83 ; geo:0,0?q=45.76,4.83(Label) ; geo:0,0?q=an+address ;
 * http(s) map links with a q, ll or daddr parameter (coordinates or an address), or an
 * "@45.76,4.83" position in the path. Anything else gives null.
 */
public class ActionViews {

    private static final String NUMBER = "(-?\\d+(?:\\.\\d+)?)";
    private static final Pattern LAT_LNG = Pattern.compile("^\\s*" + NUMBER + "\\s*,\\s*" + NUMBER + "\\s*(?:\\((.*)\\))?\\s*$");
    private static final Pattern AT_LAT_LNG = Pattern.compile("@" + NUMBER + "," + NUMBER);

    public static GeoAddress parse(String uri) {
        if (uri == null) {
            return null;
        }
        int start = uri.indexOf('?');
        String path = start < 0 ? uri : uri.substring(0, start);
        String query = start < 0 ? null : uri.substring(start + 1);

        if (uri.startsWith("geo:")) {
            String q = parameter(query, "q");
            if (q != null) {
                return fromText(q);
            }
            // geo:0,0 is the form that carries no position.
            GeoAddress address = fromText(path.substring(4).split(";")[0]);
            return address != null && address.hasGeoLocation() ? address : null;
        }

        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            for (String name : new String[]{"q", "ll", "daddr"}) {
                String value = parameter(query, name);
                if (value != null) {
                    return fromText(value);
                }
            }
            Matcher matcher = AT_LAT_LNG.matcher(path);
            if (matcher.find()) {
                return new GeoAddress("", Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2)));
            }
        }
        return null;
    }

    /**
     * Coordinates with an optional label in brackets, or else a text-only address.
     */
    private static GeoAddress fromText(String text) {
        Matcher matcher = LAT_LNG.matcher(text);
        if (matcher.matches()) {
            String label = matcher.group(3) != null ? matcher.group(3) : "";
            return new GeoAddress(label, Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2)));
        }
        return text.trim().isEmpty() ? null : GeoAddress.fromAddress(text.trim());
    }

    /**
     * The decoded value of that query parameter, null when absent or empty.
     */
    private static String parameter(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(name) && equals < pair.length() - 1) {
                try {
                    return URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }
}

package fr.nornetor.core.utils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Strings {

    /**
     * Search form of a label: lower case, without accents, so "Gare Saint-Étienne" gives
     * "gare saint-etienne". Null stays null.
     */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /**
     * Splits a formatted value into its runs of number and of text, trimmed: "1.5km" gives
     * ["1.5", "km"], "3 j" gives ["3", "j"].
     */
    public static String[] splitNumbersAndStrings(String text) {
        List<String> parts = new ArrayList<>();
        for (String part : text.split("(?<=[\\d.,])(?=[^\\d.,])|(?<=[^\\d.,])(?=[\\d.,])")) {
            part = part.trim();
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts.toArray(new String[parts.size()]);
    }
}

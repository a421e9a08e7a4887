/*
 * Turns assorted objects into strings and joins values with a separator. toString(Object, String)
 * dispatches on runtime type: streams and readers are drained through copy and copyLarge, while
 * arrays and collections go through join. join calls toString on each element, so nested arrays
 * and collections are flattened recursively. IO failures surface as RuntimeException rather than
 * checked exceptions.
 */
package fr.nornetor.core.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class StringUtils {


    public static <T> String join(final String separator, final Collection<T> collection) {
        String output = "";
        if (collection != null && !collection.isEmpty()) {
            Iterator<T> iterator = collection.iterator();
            // The first element is always emitted, even when blank; later ones are skipped when
            // notEmpty is false, e.g. join("-", [null, "a", " ", "b"]) gives "" then "-a", skips "
            // ", then "-a-b".
            StringBuilder results = new StringBuilder(toString(iterator.next()));
            while (iterator.hasNext()) {
                T value = iterator.next();
                if (StringUtils.notEmpty(value)) {
                    results.append(separator).append(toString(value));
                }
            }
            output = results.toString();
        }
        return output;
    }

    public static <T> String join(String separator, T... vs) {
        // Arrays.asList wraps the varargs array as a fixed-size list view, so no copy is made
        // before joining.
        return join(separator, Arrays.asList(vs));
    }

    public static String toString(final InputStream input) {
        StringWriter output = new StringWriter();
        // The bytes are decoded with the platform default charset, and this method reads the
        // stream to its end without closing it.
        InputStreamReader inputStreamReader = new InputStreamReader(input);
        copy(inputStreamReader, output);
        return output.toString();
    }

    public static String toString(final Reader input) {
        StringWriter output = new StringWriter();
        copy(input, output);
        return output.toString();
    }

    public static int copy(Reader input, Writer output) {
        long count = copyLarge(input, output);
        // Counts above Integer.MAX_VALUE are reported as -1 instead of being truncated by the int
        // cast; the copy itself has still completed.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static long copyLarge(Reader input, Writer output) {
        try {
            char[] buffer = new char[4096];
            long count = 0L;
            int n;
            // Reads in 4096-char chunks until read returns -1, writing only the n chars actually
            // filled on each pass.
            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
                count += n;
            }
            return count;
        } catch (IOException e) {
            // Wraps the checked IOException so that toString and other callers need no throws
            // clause.
            throw new RuntimeException(e);
        }
    }

    public static String toString(Object any) {
        return toString(any, "");
    }

    public static String toString(Object any, String defaultValue) {
        String result = defaultValue;
        // InputStream and Reader are tested before the generic fallback so their contents, not
        // their identity strings, are returned; null yields defaultValue unchanged.
        if (any != null) {
            if (any instanceof InputStream) {
                result = toString((InputStream) any);
            } else if (any instanceof Reader) {
                result = toString((Reader) any);
            } else if (any instanceof Object[]) {
                result = join(", ", (Object[]) any);
            } else if (any instanceof Collection) {
                result = join(", ", (Collection<Object>) any);
            } else {
                result = any.toString();
            }
        }

        return result;
    }

    public static boolean notEmpty(Object o) {
        // Null, blank and whitespace-only values count as empty, e.g. "  " trims to length 0. A
        // Reader or InputStream passed here is consumed by the conversion.
        return toString(o).trim().length() != 0;
    }

    public static String capitalize(String str) {
        // Null becomes "" and is returned as is, "abc" becomes "Abc", and a one-char string is
        // simply uppercased.
        str = toString(str);
        if (str.length() >= 2) {
            str = str.substring(0, 1).toUpperCase() + str.substring(1);
        } else if (str.length() >= 1) {
            str = str.toUpperCase();
        }
        return str;
    }
}

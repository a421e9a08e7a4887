// Stand-in for com.github.mathieudebrito.utils (not served): names an object for the log.
package com.github.mathieudebrito.utils;

public class Objects {

    /**
     * The simple name of the object's class (its full name for an anonymous class), or "null".
     */
    public static String name(Object object) {
        if (object == null) {
            return "null";
        }
        Class<?> type = object instanceof Class ? (Class<?>) object : object.getClass();
        return type.getSimpleName().isEmpty() ? type.getName() : type.getSimpleName();
    }
}

/*
 * Rounds to the nearest multiple of interval, halves upward: 1250 with interval 500 gives 500 ×
 * ((250 + 1250) / 500) = 1500.
 */
package fr.nornetor.core.utils;

public class Numbers {

    public static long roundToNearest(long number, long interval){
        return interval * ((interval / 2L + number) / interval);
    }
}

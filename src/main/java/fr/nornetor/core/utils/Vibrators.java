/*
 * Builds and plays vibration patterns for navigation cues. getNavigationDirectionPattern maps the
 * current instruction's direction to a pattern array, and vibrateWithPattern plays such an array
 * once through the system Vibrator. vibrateShort plays a single fixed pulse instead.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.os.Vibrator;

import fr.nornetor.core.navigation.NavigationState;

public class Vibrators {

    public static long[] getNavigationDirectionPattern(NavigationState navigationState) {
        long[] pattern;
        // Arrays alternate off and on durations in milliseconds, starting with a 100 ms delay.
        // Left turns give one 450 ms pulse then three 150 ms ones, right turns one long then one
        // short, and straight-like moves two long pulses. Any other direction falls back to the
        // same three short pulses that getDefault returns.
        switch (navigationState.currentInstruction.direction) {
            case TURN_LEFT:
            case TURN_SHARP_LEFT:
            case TURN_SLIGHT_LEFT:
                pattern =  new long[] { 100, 450, 300, 150, 100, 150, 100, 150, 100 };
                break;
            case TURN_RIGHT:
            case TURN_SHARP_RIGHT:
            case TURN_SLIGHT_RIGHT:
                pattern =  new long[] { 100, 450, 300, 150, 100 };
                break;
            case GO_STRAIGHT:
            case ENTER_AGAINST_ALLOWED_DIRECTION:
            case LEAVE_AGAINST_ALLOWED_DIRECTION:
            case HEAD_ON:
            case U_TURN:
                pattern =  new long[] { 100, 450, 300, 450, 100 };
                break;

            default:
                pattern = new long[] { 100, 150, 100, 150, 100, 150, 100 };
        }

        return pattern;
    }

    public static long[] getDefault() {
        return new long[] { 100, 150, 100, 150, 100, 150, 100 };
    }

    public static void vibrateShort(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // One continuous 150 ms pulse.
        vibrator.vibrate(150);
    }

    public static void vibrateWithPattern(Context context, long[] pattern) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A repeat index of -1 plays the pattern once without looping.
        vibrator.vibrate(pattern, -1);
    }
}

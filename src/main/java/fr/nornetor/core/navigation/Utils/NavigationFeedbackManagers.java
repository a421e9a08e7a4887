/*
 * Maps a speed to a whole number through ascending thresholds: below 3 gives 30, 7 gives 50, and
 * 20 or more gives 80.
 */
package fr.nornetor.core.navigation.Utils;

public class NavigationFeedbackManagers {
    public static int getMetersBeforeLastDirectionFeedback(double speed){
        if (speed < 3) return 30;
        if (speed < 6) return 35;
        if (speed < 9) return 50;
        if (speed < 15) return 60;
        if (speed < 20) return 70;
        return 80;
    }
}

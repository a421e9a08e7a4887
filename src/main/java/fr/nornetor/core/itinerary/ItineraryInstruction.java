/*
 * Holds one step of an itinerary as public fields and turns its direction, compass orientation and
 * road facility into localized text and drawable resource ids. Text comes from Android string
 * resources. Direction.toRoadMapString picks a message for each direction, then addStreet fills
 * the [ON] placeholder and appends the road name. toRoadMapOrientationString builds a sentence
 * around the orientation and falls back to toRoadMapString when orientation is null. The
 * addSpannable flag decides whether inserted names are wrapped in <b> tags or left plain, and
 * image lookups return md_transparent or -1 where a case has no picture of its own.
 */
package fr.nornetor.core.itinerary;

import android.content.Context;

import com.afollestad.materialdialogs.R;
import com.google.common.base.Strings;

import java.util.List;

/**
 * An itinerary instruction. Contains a direction, a
 * road name to follow, and also distances, to make the way easier to read
 *
 */
public class ItineraryInstruction {
    /**
     * Read by addStreet to pick the [ON] text for GO_STRAIGHT, and by toRoadMapOrientationString,
     * which falls back to this direction's text when orientation is null.
     */
    public Direction direction;
    /**
     * Null or empty means no road name is appended and [ON] gets no road text; otherwise addStreet
     * and toRoadMapOrientationString append it after the message.
     */
    public String roadName;
    public int roadLength;
    public int distanceFromPreviousInstruction;
    public int distanceToNextInstruction;
    public List<String> cityNames;
    /**
     * When null, toRoadMapOrientationString returns the plain direction text instead of the
     * orientation sentence.
     */
    public DirectionOrientation orientation;
    public Facility facility;
    public int cyclability;
    public int sectionOrder;
    public int index;
    /**
     * Index into the section's geometry point list; ItinerarySegment.fromSection gives each
     * segment to the first instruction whose geometryIndex is greater than the segment's start
     * index.
     */
    public int geometryIndex;

    @Override
    public String toString() {
        // Prints direction, roadName, roadLength, distanceFromPreviousInstruction, facility,
        // cyclability, geometryIndex and orientation; the remaining fields are left out.
        return "ItineraryInstruction{" +
                "direction=" + direction +
                ", roadName='" + roadName + '\'' +
                ", roadLength=" + roadLength +
                ", distNextInst=" + distanceFromPreviousInstruction +
                ", facility=" + facility +
                ", cyclability=" + cyclability +
                ", geometryIndex=" + geometryIndex +
                ", orientation=" + orientation +
                '}';
    }

    /**
     * Eight compass points; toReadableString supplies the text that replaces [ORIENTATION] in
     * toRoadMapOrientationString.
     */
    public enum DirectionOrientation {
        E,
        N,
        NE,
        NW,
        S,
        SE,
        SW,
        W;

        /**
         * Each of the eight constants has its own case, so "?" comes back only for a constant
         * added without one. The resource text is lower-cased with the default locale before
         * toRoadMapOrientationString inserts it into its sentence.
         */
        public String toReadableString(Context context) {
            switch (this) {
                case N:
                    return context.getString(2131296476).toLowerCase();
                case S:
                    return context.getString(2131296508).toLowerCase();
                case E:
                    return context.getString(2131296427).toLowerCase();
                case W:
                    return context.getString(2131296530).toLowerCase();
                case NE:
                    return context.getString(2131296477).toLowerCase();
                case SE:
                    return context.getString(2131296509).toLowerCase();
                case NW:
                    return context.getString(2131296478).toLowerCase();
                case SW:
                    return context.getString(2131296510).toLowerCase();
                default:
                    return "?";
            }
        }
    }

    /**
     * Manoeuvre kinds of an instruction, each mapped to a road-map message and a drawable; the
     * nine numbered roundabout exits share one plural message and one drawable set.
     */
    public enum Direction {
        CROSSING,
        ELEVATOR,
        ENTER_AGAINST_ALLOWED_DIRECTION,
        ENTER_ROUND_ABOUT,
        GO_STRAIGHT,
        HEAD_ON,
        LEAVE_AGAINST_ALLOWED_DIRECTION,
        LEAVE_ROUND_ABOUT,
        STAY_ON_ROUND_ABOUT,
        ROUND_ABOUT_EXIT_1,
        ROUND_ABOUT_EXIT_2,
        ROUND_ABOUT_EXIT_3,
        ROUND_ABOUT_EXIT_4,
        ROUND_ABOUT_EXIT_5,
        ROUND_ABOUT_EXIT_6,
        ROUND_ABOUT_EXIT_7,
        ROUND_ABOUT_EXIT_8,
        ROUND_ABOUT_EXIT_9,
        START_AT_END_OF_STREET,
        TAKE_SHARED_BIKE,
        DROP_SHARED_BIKE,
        TAKE_PUBLIC_TRANSPORT,
        LEAVE_PUBLIC_TRANSPORT,
        TURN_SLIGHT_RIGHT,
        TURN_RIGHT,
        TURN_SHARP_RIGHT,
        TURN_SHARP_LEFT,
        TURN_LEFT,
        TURN_SLIGHT_LEFT,
        REACHED_THE_STATION,
        REACHED_YOUR_DESTINATION,
        REACH_VIA_LOCATION,
        UNKNOWN,
        U_TURN;

        /**
         * Same as the three-argument form with addSpannable true, so inserted names come back
         * wrapped in <b> tags.
         */
        public String toRoadMapString(Context context, ItineraryInstruction instruction) {
            return toRoadMapString(context, instruction, true);
        }

        public String toRoadMapString(Context context, ItineraryInstruction instruction, boolean addSpannable) {
            // Directions with no case below (ENTER_ROUND_ABOUT, LEAVE_ROUND_ABOUT,
            // STAY_ON_ROUND_ABOUT, LEAVE_AGAINST_ALLOWED_DIRECTION, START_AT_END_OF_STREET,
            // REACH_VIA_LOCATION) keep this empty text, so the result is only what addStreet adds:
            // a space and the road name, or nothing.
            String directionRoadMapString = "";

            switch (this) {
                case CROSSING:
                    directionRoadMapString = context.getString(2131296628);
                    break;
                case ELEVATOR:
                    directionRoadMapString = context.getString(2131296631);
                    break;
                case ENTER_AGAINST_ALLOWED_DIRECTION:
                    directionRoadMapString = context.getString(2131296632);
                    break;
                case GO_STRAIGHT:
                    directionRoadMapString = context.getString(2131296639);
                    break;
                // Shares GO_STRAIGHT's message; the two differ only in addStreet, which gives
                // GO_STRAIGHT its own [ON] text when there is no road name.
                case HEAD_ON:
                    directionRoadMapString = context.getString(2131296639);
                    break;
                case REACHED_THE_STATION:
                    directionRoadMapString = context.getString(2131296645);
                    break;
                case REACHED_YOUR_DESTINATION:
                    directionRoadMapString = context.getString(2131296644);
                    break;
                case ROUND_ABOUT_EXIT_1:
                    // The exit number both picks the plural form and is the format argument:
                    // ROUND_ABOUT_EXIT_3 asks for quantity 3 and formats 3 into the chosen text.
                    directionRoadMapString = context.getResources().getQuantityString(2131230745, 1, 1);
                    break;
                case ROUND_ABOUT_EXIT_2:
                    directionRoadMapString = context.getResources().getQuantityString(2131230745, 2, 2);
                    break;
                case ROUND_ABOUT_EXIT_3:
                    directionRoadMapString = context.getResources().getQuantityString(2131230745, 3, 3);
                    break;
                case ROUND_ABOUT_EXIT_4:
                    directionRoadMapString = context.getResources().getQuantityString(2131230745, 4, 4);
                    break;
                case ROUND_ABOUT_EXIT_5:
                    directionRoadMapString = context.getResources().getQuantityString(2131230745, 5, 5);
                    break;
                case ROUND_ABOUT_EXIT_6:
                    directionRoadMapString = context.getResources().getQuantityString(2131230745, 6, 6);
                    break;
                case ROUND_ABOUT_EXIT_7:
                    directionRoadMapString = context.getResources().getQuantityString(2131230745, 7, 7);
                    break;
                case ROUND_ABOUT_EXIT_8:
                    directionRoadMapString = context.getResources().getQuantityString(2131230745, 8, 8);
                    break;
                case ROUND_ABOUT_EXIT_9:
                    directionRoadMapString = context.getResources().getQuantityString(2131230745, 9, 9);
                    break;
                case TAKE_SHARED_BIKE:
                    directionRoadMapString = context.getString(2131296653);
                    // The [SHARED_BIKE] placeholder is replaced by a second string resource, bold
                    // when addSpannable is true; String.replace leaves the text unchanged if the
                    // placeholder is absent.
                    directionRoadMapString =  (addSpannable) ?
                        directionRoadMapString.replace("[SHARED_BIKE]", "<b>" + context.getString(2131297005) + "</b>") :
                        directionRoadMapString.replace("[SHARED_BIKE]", context.getString(2131297005));
                    break;
                case DROP_SHARED_BIKE:
                    directionRoadMapString = context.getString(2131296630);
                    // Same placeholder substitution as TAKE_SHARED_BIKE, applied to a different
                    // base message.
                    directionRoadMapString =  (addSpannable) ?
                            directionRoadMapString.replace("[SHARED_BIKE]", "<b>" + context.getString(2131297005) + "</b>") :
                            directionRoadMapString.replace("[SHARED_BIKE]", context.getString(2131297005));
                    break;
                case TAKE_PUBLIC_TRANSPORT:
                    directionRoadMapString = context.getString(2131296652);
                    break;
                case LEAVE_PUBLIC_TRANSPORT:
                    directionRoadMapString = context.getString(2131296641);
                    break;
                case TURN_SLIGHT_RIGHT:
                    directionRoadMapString = context.getString(2131296662);
                    break;
                case TURN_SHARP_RIGHT:
                    directionRoadMapString = context.getString(2131296660);
                    break;
                case TURN_RIGHT:
                    directionRoadMapString = context.getString(2131296658);
                    break;
                case TURN_SLIGHT_LEFT:
                    directionRoadMapString = context.getString(2131296661);
                    break;
                case TURN_SHARP_LEFT:
                    directionRoadMapString = context.getString(2131296659);
                    break;
                case TURN_LEFT:
                    directionRoadMapString = context.getString(2131296657);
                    break;
                case U_TURN:
                    directionRoadMapString = context.getString(2131296663);
                    break;
                case UNKNOWN:
                    directionRoadMapString = context.getString(2131296890);
                    break;
            }
            // Runs for every direction, including those with no case, so any [ON] left in the
            // message is resolved here.
            directionRoadMapString = addStreet(context, directionRoadMapString, instruction, addSpannable);
            return directionRoadMapString;
        }

        /**
         * Being static, it reads instruction.direction rather than a receiver. With a road name,
         * every [ON] becomes one string resource and a space plus the name is appended. Without
         * one, [ON] becomes a second resource for GO_STRAIGHT and is removed for every other
         * direction, HEAD_ON included.
         */
        public static String addStreet(Context context, String directionString, ItineraryInstruction instruction, boolean addSpannable) {
            if (!Strings.isNullOrEmpty(instruction.roadName)) {
                directionString = directionString.replace("[ON]", context.getString(2131296642));
                directionString += " ";
                // Bold when addSpannable is true and kept as stored; in plain form hyphens become
                // spaces, so "A-B" is appended as "A B".
                directionString += (addSpannable) ? "<b>" + instruction.roadName + "</b>" : instruction.roadName.replace("-", " ");
            } else {
                if (instruction.direction == GO_STRAIGHT)
                    directionString = directionString.replace("[ON]", context.getString(2131296650));
                else
                    directionString = directionString.replace("[ON]", "");
            }
            return directionString;
        }

        /**
         * Uses the non-horizontal drawables, for which the arrived flag has no effect.
         */
        public int toImageResource() {
            return toImageResource(false, false);
        }

        /**
         * For arrow directions, horizontal false returns one drawable and horizontal true returns
         * one of two others chosen by arrived; TURN_LEFT with (true, true) gives its arrived
         * horizontal id. Directions without a picture, such as roundabout entry and exit, public
         * transport and UNKNOWN, return md_transparent from the material-dialogs R class. Every
         * constant has a case, so default is reached only by a constant added without one.
         */
        public int toImageResource(boolean horizontal, boolean arrived) {
            int directionImage;

            switch (this) {
                case CROSSING:
                    directionImage = R.drawable.md_transparent;
                    break;
                case ELEVATOR:
                    directionImage = R.drawable.md_transparent;
                    break;
                case ENTER_AGAINST_ALLOWED_DIRECTION:
                    directionImage = R.drawable.md_transparent;
                    break;
                case GO_STRAIGHT:
                case HEAD_ON:
                    directionImage = horizontal ? (arrived ? 2130837895 : 2130837894) : 2130837893;
                    break;
                case LEAVE_AGAINST_ALLOWED_DIRECTION:
                    directionImage = horizontal ? (arrived ? 2130837895 : 2130837894) : 2130837893;
                    break;
                case ROUND_ABOUT_EXIT_1:
                case ROUND_ABOUT_EXIT_2:
                case ROUND_ABOUT_EXIT_3:
                case ROUND_ABOUT_EXIT_4:
                case ROUND_ABOUT_EXIT_5:
                case ROUND_ABOUT_EXIT_6:
                case ROUND_ABOUT_EXIT_7:
                case ROUND_ABOUT_EXIT_8:
                case ROUND_ABOUT_EXIT_9:
                    // All nine exits share one drawable set; the exit number shows only in the
                    // text.
                    directionImage = horizontal ? (arrived ? 2130837916 : 2130837915)
                            : 2130837914;
                    break;
                case REACHED_THE_STATION:
                    // The three arrival directions share GO_STRAIGHT's horizontal drawables but
                    // use a different vertical one.
                    directionImage = horizontal ? (arrived ? 2130837895 : 2130837894)
                            : 2130837779;
                    break;
                case REACHED_YOUR_DESTINATION:
                    directionImage = horizontal ? (arrived ? 2130837895 : 2130837894)
                            : 2130837779;
                    break;
                case REACH_VIA_LOCATION:
                    directionImage = horizontal ? (arrived ? 2130837895 : 2130837894)
                            : 2130837779;
                    break;
                case START_AT_END_OF_STREET:
                    directionImage = R.drawable.md_transparent;
                    break;
                case STAY_ON_ROUND_ABOUT:
                    directionImage = R.drawable.md_transparent;
                    break;
                case TAKE_PUBLIC_TRANSPORT:
                    directionImage = R.drawable.md_transparent;
                    break;
                case LEAVE_PUBLIC_TRANSPORT:
                    directionImage = R.drawable.md_transparent;
                    break;
                case TAKE_SHARED_BIKE:
                case DROP_SHARED_BIKE:
                    // Shared-bike pick-up and drop-off use the same drawable and ignore both
                    // flags.
                    directionImage = 2130837717;
                    break;
                case TURN_SLIGHT_RIGHT:
                    directionImage = horizontal ? (arrived ? 2130837908 : 2130837907) : 2130837906;
                    break;
                case TURN_RIGHT:
                    directionImage = horizontal ? (arrived ? 2130837910 : 2130837909) : 2130837905;
                    break;
                case TURN_SHARP_RIGHT:
                    directionImage = horizontal ? (arrived ? 2130837913 : 2130837912) : 2130837911;
                    break;
                case ENTER_ROUND_ABOUT:
                    directionImage = R.drawable.md_transparent;
                    break;
                case LEAVE_ROUND_ABOUT:
                    directionImage = R.drawable.md_transparent;
                    break;
                case TURN_SHARP_LEFT:
                    directionImage = horizontal ? (arrived ? 2130837904 : 2130837903) : 2130837902;
                    break;
                case TURN_LEFT:
                    directionImage = horizontal ? (arrived ? 2130837901 : 2130837900) : 2130837896;
                    break;
                case TURN_SLIGHT_LEFT:
                    directionImage = horizontal ? (arrived ? 2130837899 : 2130837898) : 2130837897;
                    break;
                case U_TURN:
                    directionImage = horizontal ? (arrived ? 2130837919 : 2130837918) : 2130837917;
                    break;
                case UNKNOWN:
                    directionImage = R.drawable.md_transparent;
                    break;
                default:
                    directionImage = R.drawable.md_transparent;
                    break;
            }
            return directionImage;
        }

        /**
         * The receiver constant is ignored: the static overload reads only the instruction's
         * orientation, direction and roadName, here with addSpannable true.
         */
        public String toRoadMapOrientationString(Context context, ItineraryInstruction instruction) {
            return toRoadMapOrientationString(context, instruction, true);
        }

        /**
         * With a null orientation it returns instruction.direction's toRoadMapString text instead.
         * Otherwise [ORIENTATION] in a template resource becomes the lower-cased orientation, bold
         * when addSpannable is true.
         */
        public static String toRoadMapOrientationString(Context context, ItineraryInstruction instruction, boolean addSpannable) {
            String s = context.getString(2131296651);
            if (instruction.orientation == null)
                return instruction.direction.toRoadMapString(context, instruction, addSpannable);
            else
                s = s.replace("[ORIENTATION]", (addSpannable ? "<b>" : "") + instruction.orientation.toReadableString(context) + (addSpannable ? "</b>" : ""));
            // Uses the same [ON] resource as addStreet and appends the name after a space; unlike
            // addStreet, the plain branch keeps hyphens. With no road name [ON] is simply removed.
            if (!Strings.isNullOrEmpty(instruction.roadName)) {
                s = s.replace("[ON]", context.getString(2131296642));
                s += (addSpannable ? " <b>" : " ") + instruction.roadName + (addSpannable ? "</b>" : "");
            } else {
                s = s.replace("[ON]", "");
            }
            return s;
        }
    }

    /**
     * Kind of way an instruction follows; each constant has an image id, a label and a showable
     * flag, and several constants share labels or images.
     */
    public enum Facility {

        CYCLEWAY,
        LANE,
        GREENWAY,
        OPPOSITE,
        SHAREBUSWAY,
        PEDESTRIAN,
        FOOTWAY,
        LIVINGSTREET,
        ZONE30,
        STEPS,
        FERRY,
        SERVICE,
        NONE,
        PRIMARY,
        SECONDARY,
        TERTIARY,
        RESIDENTIAL;

        /**
         * ZONE30, NONE and RESIDENTIAL fall to the default and return -1, not a resource id, so
         * callers must check for -1. FOOTWAY and PEDESTRIAN share one image, as do PRIMARY,
         * SECONDARY and TERTIARY.
         */
        public int toImageResource() {
            int instructionImage;
            switch (this) {
                case CYCLEWAY:
                    instructionImage = 2130837874;
                    break;
                case LANE:
                    instructionImage = 2130837880;
                    break;
                case GREENWAY:
                    instructionImage = 2130837879;
                    break;
                case OPPOSITE:
                    instructionImage = 2130837884;
                    break;
                case SHAREBUSWAY:
                    instructionImage = 2130837888;
                    break;
                case FOOTWAY:
                case PEDESTRIAN:
                    instructionImage = 2130837886;
                    break;
                case LIVINGSTREET:
                    instructionImage = 2130837883;
                    break;
                case STEPS:
                    instructionImage = 2130837891;
                    break;
                case SERVICE:
                    instructionImage = 2130837889;
                    break;
                case FERRY:
                    instructionImage = 2130837877;
                    break;
                case PRIMARY:
                case SECONDARY:
                case TERTIARY:
                    instructionImage = 2130837890;
                    break;
                default:
                    instructionImage = -1;
                    break;
            }
            return instructionImage;
        }

        /**
         * Labels are shared by groups: FOOTWAY and PEDESTRIAN; RESIDENTIAL, LIVINGSTREET and
         * ZONE30; SERVICE and TERTIARY; PRIMARY, SECONDARY and NONE. Every constant has a case, so
         * "?" comes back only for a constant added without one.
         */
        public String toReadableString(Context context) {
            String s;
            switch (this) {
                case CYCLEWAY:
                    s = context.getString(2131296541);
                    break;
                case LANE:
                    s = context.getString(2131296551);
                    break;
                case GREENWAY:
                    s = context.getString(2131296550);
                    break;
                case OPPOSITE:
                    s = context.getString(2131296554);
                    break;
                case SHAREBUSWAY:
                    s = context.getString(2131296540);
                    break;
                case FOOTWAY:
                case PEDESTRIAN:
                    s = context.getString(2131296555);
                    break;
                case RESIDENTIAL:
                case LIVINGSTREET:
                case ZONE30:
                    s = context.getString(2131296552);
                    break;
                case SERVICE:
                case TERTIARY:
                    s = context.getString(2131296558);
                    break;
                case STEPS:
                    s = context.getString(2131296557);
                    break;
                case FERRY:
                    s = context.getString(2131296548);
                    break;
                case PRIMARY:
                case SECONDARY:
                case NONE:
                    s = context.getString(2131296556);
                    break;
                default:
                    s = "?";
            }
            return s;
        }

        /**
         * False only for PRIMARY, SECONDARY, TERTIARY, SERVICE and NONE; ZONE30 and RESIDENTIAL
         * count as showable although toImageResource returns -1 for them.
         */
        public boolean isShowable() {
            boolean b;
            switch (this) {
                case PRIMARY:
                case SECONDARY:
                case TERTIARY:
                case SERVICE:
                case NONE:
                    b = false;
                    break;
                default:
                    b = true;
                    break;
            }
            return b;
        }

    }
}

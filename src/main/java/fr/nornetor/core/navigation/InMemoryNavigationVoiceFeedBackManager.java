/*
 * Turns successive navigation states into spoken guidance through a Speecher, and remembers for
 * each instruction index what has already been said so each message is spoken at most once.
 * onNavigationStateUpdated runs for every state: it may say an almost-arrived message within 100
 * of the section end, the opening orientation once, an early "in N meters" announcement, and a
 * closer announcement whose trigger distance depends on the current speed. startNavigation speaks
 * a trip summary once until reset(true). reset and continueNavigationUsingNextSection clear the
 * per-section flags so the next section is announced afresh. Muting silences only
 * onNavigationStateUpdated, not the start or recalculation messages.
 */
package fr.nornetor.core.navigation;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.navigation.Utils.NavigationFeedbackManagers;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.user.ItineraryBikeType;
import fr.nornetor.core.utils.DateTimes;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;

import java.util.HashMap;
import java.util.Map;

public class InMemoryNavigationVoiceFeedBackManager implements NavigationVoiceFeedBackManager {

    protected Context context;
    protected Speecher speecher;

    /**
     * Keyed by instruction index and filled lazily during updates; replaced by an empty map on
     * every reset and section change, so flags from a previous section never suppress
     * announcements.
     */
    protected Map<Integer, InstructionSpeechState> instructionSpeechStates;
    protected boolean isMuted = false;
    /**
     * Set by the first update after a reset; until then the almost-arrived message is not spoken.
     */
    protected boolean isFirstInstructionDone = false;
    /**
     * Handled once per section, and set even when nothing was actually said.
     */
    protected boolean isAlmostArrivedDone = false;
    /**
     * Survives reset(false) and section changes, so only reset(true) lets the start summary be
     * spoken again.
     */
    protected boolean isFirstSpeechDone = false;

    private static InMemoryNavigationVoiceFeedBackManager instance;

    // Singleton stuff
    public static InMemoryNavigationVoiceFeedBackManager getInstance(Context pContext, Speecher pSpeecher) {
        // Created on the first call; later calls return that same instance and ignore their
        // arguments.
        if (InMemoryNavigationVoiceFeedBackManager.instance == null) {
            InMemoryNavigationVoiceFeedBackManager.instance = new InMemoryNavigationVoiceFeedBackManager(pContext, pSpeecher);
        }
        return instance;
    }

    public InMemoryNavigationVoiceFeedBackManager(Context pContext, Speecher pSpeecher) {
        this.context = pContext;
        this.speecher = pSpeecher;
        // Builds the state map; without it the first update would dereference a null map.
        this.reset(true);
    }

    @Override
    public void onNavigationStateUpdated(NavigationState pState) {

        Logs.method(this, "isMuted: " + this.isMuted());

        if (!this.isMuted()) {

            // A null result means nothing has been announced yet for this instruction.
            InstructionSpeechState instructionSpeechState = this.instructionSpeechStates.get(pState.currentInstruction.index);

            if (instructionSpeechState == null) {
                instructionSpeechState = new InstructionSpeechState();
            }

            boolean currentSectionIsPedestrian = pState.currentSection.transportMode == ItineraryTransportMode.PEDESTRIAN;
            boolean currentSectionIsBike = pState.currentSection.transportMode == ItineraryTransportMode.BIKE;
            // Short-circuits so bikeDetails is only read for bike sections.
            boolean currentSectionIsBss = currentSectionIsBike && pState.currentSection.bikeDetails.bikeType == ItineraryBikeType.BSS;
            boolean hasNextSection = pState.nextSection != null;
            boolean nextSectionIsBike = hasNextSection && pState.nextSection.transportMode == ItineraryTransportMode.BIKE;
            boolean nextSectionIsBss = hasNextSection && nextSectionIsBike && pState.nextSection.bikeDetails.bikeType == ItineraryBikeType.BSS;

            Logs.debug(this, "currentSectionIsPedestrian: " + currentSectionIsPedestrian);
            Logs.debug(this, "currentSectionIsBike: " + currentSectionIsBike);
            Logs.debug(this, "currentSectionIsBss: " + currentSectionIsBss);
            Logs.debug(this, "hasNextSection: " + hasNextSection);
            Logs.debug(this, "nextSectionIsBike: " + nextSectionIsBike);
            Logs.debug(this, "nextSectionIsBss: " + nextSectionIsBss);
            // It will try to guess the best message, for example, two turns in 30 meters -> "a droite puis a gauche"

            // Less than 100m to the end of the section and not announced yet
            if (!this.isAlmostArrivedDone && pState.distanceToNextSection < 100) {

                // Sections of 20 or less, and the very first update after a reset, get no spoken
                // message but still consume the flag below.
                if (pState.currentSection.getDistances().total > 20 && this.isFirstInstructionDone) {

                    // The dock variant is chosen when riding a BSS bike, or when walking toward a
                    // section ridden on a BSS bike.
                    if (!currentSectionIsBss && (!currentSectionIsPedestrian || !nextSectionIsBss)) {
                        this.speecher.say(this.context.getString(R.string.speech_almost_arrived));
                    } else {
                        this.speecher.say(this.context.getString(R.string.speech_almost_arrived_on_bss_dock));
                    }
                };

                // Set outside the speaking branch so this check runs once per section whatever was
                // said.
                this.isAlmostArrivedDone = true;
            }

            if (!this.isFirstInstructionDone) {

                this.isFirstInstructionDone = true;

                // The opening sentence describes the previous instruction's orientation, not the
                // upcoming turn.
                String sentence = ItineraryInstruction.Direction.toRoadMapOrientationString(this.context, pState.previousInstruction, false);

                // Adds "then" so the following announcement sounds like a continuation.
                if (!pState.isLastInstruction) {
                    sentence += ", " + this.context.getString(R.string.speech_then);
                }

                this.speecher.say(sentence);
            }

            // If close and not done yet (like "dans 20m tournez à gauche")
            if (!instructionSpeechState.closeToInstructionSpoken && pState.distanceToNextInstruction < NavigationFeedbackManagers.getMetersBeforeLastDirectionFeedback(pState.lastGeoLocationHistory.getSpeed())) {

                Logs.debug(this, "Say CLOSE_TO_INSTRUCTION, instruction n\u00b0" + pState.currentInstruction.index);

                // Trigger distance comes from NavigationFeedbackManagers and varies with the last
                // recorded speed.
                if (pState.isLastInstruction) { // should be REACHED_YOUR_DESTINATION instruction
                    String sentence = this.context.getString(R.string.speech_end_of_trip);

                    if (currentSectionIsBss || (currentSectionIsPedestrian && nextSectionIsBss)) {
                        sentence = this.context.getString(R.string.speech_end_of_trip_on_bss_dock);
                    }

                    if (pState.currentInstruction.direction != ItineraryInstruction.Direction.REACHED_YOUR_DESTINATION) { // Should not happen, but ok
                        // If the last instruction is not an arrival, its direction is said first,
                        // followed by "then" and the end-of-trip sentence.
                        sentence = pState.currentInstruction.direction.toRoadMapString(this.context, pState.currentInstruction, false) + ", " + this.context.getString(R.string.speech_then) + " " + sentence;
                    }

                    this.speecher.say(sentence);
                } else if (pState.currentInstruction != null && pState.nextInstruction != null && pState.currentInstruction.distanceToNextInstruction < 30 && pState.nextInstruction.direction != ItineraryInstruction.Direction.GO_STRAIGHT) {

                    // two instructions close to each other, and the second one is not "go straight"

                    String firstSpeech = pState.currentInstruction.direction.toRoadMapString(this.context, pState.currentInstruction, false);
                    String secondSpeech = pState.nextInstruction.direction.toRoadMapString(this.context, pState.nextInstruction, false);

                    // For example, turns 25 apart give one sentence "first direction, then second
                    // direction" instead of two separate announcements.
                    this.speecher.say(firstSpeech + ", " + this.context.getString(R.string.speech_then) + " " + secondSpeech);
                } else {
                    this.speecher.say(pState.currentInstruction.direction.toRoadMapString(this.context, pState.currentInstruction, false));
                }

                // Both flags are set so the far announcement is never said after the close one for
                // this instruction.
                instructionSpeechState.closeToInstructionSpoken = true;
                instructionSpeechState.instructionSpoken = true;
            } else if (!instructionSpeechState.instructionSpoken) { //if far but not spoken yet (like "dans 150m tournez")

                Logs.debug(this, "Say FIRST, instruction n\u00b0" + pState.currentInstruction.index);

                if (pState.isLastInstruction) { // should be REACHED_YOUR_DESTINATION instruction
                    // Skipped once the almost-arrived message has been handled, since the approach
                    // was already covered.
                    if (!this.isAlmostArrivedDone) {
                        this.speecher.say(this.context.getString(R.string.speech_reached_your_destination_in_meters) + " " + Distances.formatForVoice(this.context, pState.distanceToNextInstruction));
                    }
                } else {
                    // Produces "then in N meters, direction", with the distance formatted for
                    // speech.
                    this.speecher.say(this.context.getString(R.string.speech_then_in_meters) + " " + Distances.formatForVoice(this.context, pState.distanceToNextInstruction) + ", " + pState.currentInstruction.direction.toRoadMapString(this.context, pState.currentInstruction, false));
                }

                instructionSpeechState.instructionSpoken = true;
            }

            // Writes the state back so a newly created entry persists for later updates.
            this.instructionSpeechStates.put(pState.currentInstruction.index, instructionSpeechState);
        }
    }

    public boolean isAvailable() {
        return AppFeature.NAVIGATION_SPEECHER.isAvailable(this.context);
    }

    @Override
    public boolean isEnabled() {
        // Requires both the device feature and the user preference.
        return this.isAvailable() && Prefs.getBoolean(this.context, this.context.getString(R.string.user_voice_feedback_enabled));
    }

    public boolean isMuted() {
        return this.isMuted;
    }

    @Override
    public void setMute(boolean pMuted) {
        this.isMuted = pMuted;
    }

    @Override
    public void onNavigationRecalculate() {
        this.speecher.say(this.context.getString(R.string.speech_recalculating_itinerary));
    }

    @Override
    public void reset(boolean pResetFirstSpeech) {
        this.instructionSpeechStates = new HashMap<>();
        this.isFirstInstructionDone = false;
        // Leaves isMuted untouched, so a reset keeps the user's mute choice.
        this.isAlmostArrivedDone = false;

        if (pResetFirstSpeech) {
            this.isFirstSpeechDone = false;
        }
    }

    @Override
    public void startNavigation(NavigationState pState, boolean pIsAfterRecalculating) {
        if (!this.isFirstSpeechDone) {

            // After a recalculation no summary is spoken, but the flag is still set so it is never
            // spoken later in this session.
            if (!pIsAfterRecalculating) {
                // Fills the [TIME], [DISTANCE] and [ETA] placeholders of the localized template.
                String sentence = this.context.getString(R.string.speech_start_trip)
                        .replace("[TIME]", Durations.format(pState.timeToArrival, false))
                        .replace("[DISTANCE]", Distances.formatForVoice(this.context, pState.distanceToArrival))
                        .replace("[ETA]", DateTimes.toHoursAndMinutes(pState.estimatedDateTimeOfArrival));

                this.speecher.say(sentence);
            }

            this.isFirstSpeechDone = true;
        }
    }

    @Override
    public void continueNavigationUsingNextSection() {
        // Same effect as reset(false): the start summary is not repeated on a section change.
        this.instructionSpeechStates = new HashMap<>();
        this.isAlmostArrivedDone = false;
        this.isFirstInstructionDone = false;
    }

    @Override
    public void stopNavigation() {
        this.reset(true);
    }

    /**
     * Per-instruction flags: instructionSpoken covers either announcement,
     * closeToInstructionSpoken only the near one.
     */
    class InstructionSpeechState {
        boolean instructionSpoken = false;
        boolean closeToInstructionSpoken = false;
    }
}

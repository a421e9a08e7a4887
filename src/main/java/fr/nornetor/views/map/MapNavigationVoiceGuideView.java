/*
 * Shows a floating speaker button whose colour reflects a stored boolean voice-guidance
 * preference, and toggles that preference when tapped. refreshButton reads the preference to pick
 * the on or off colour. It runs after the views are bound, on resume, on every
 * NavigationSettingsUpdatedEvent from the bus and at the end of each tap. Turning guidance on
 * succeeds only once the Speecher reports a successful initialisation. Otherwise the tap launches
 * the platform's text-to-speech data check and leaves the preference off.
 */
package fr.nornetor.views.map;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.util.AttributeSet;

import com.github.mathieudebrito.utils.Logs;
import com.melnykov.fab.FloatingActionButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.map.events.NavigationSettingsUpdatedEvent;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.map_navigation_voice_guide)
public class MapNavigationVoiceGuideView extends BaseRelativeLayout {

    @ViewById
    protected FloatingActionButton imgNavigationVoiceGuide;

    @Inject
    protected Speecher speecher;
    
    @Inject
    protected Analytics analytics;

    public MapNavigationVoiceGuideView(Context context) {
        super(context);
    }

    public MapNavigationVoiceGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapNavigationVoiceGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    public void init() {
        refreshButton();
    }

    public void onResume() {
        refreshButton();
    }

    public void refreshButton() {
        imgNavigationVoiceGuide.setImageResource(R.drawable.ic_fab_speaker_wave);
        if (Prefs.getBoolean(context, context.getString(2131296956))) {
            imgNavigationVoiceGuide.setColorNormalResId(R.color.loader_on);
        } else {
            imgNavigationVoiceGuide.setColorNormalResId(R.color.loader_off);
        }
    }

    @Subscribe
    public void onNavigationSettingsUpdated(NavigationSettingsUpdatedEvent event) {
        refreshButton();
    }
    
    @Click(R.id.imgNavigationVoiceGuide)
    public void updateVoiceGuideSettings() {
        // The new value is the inverse of the stored one, so a stored false gives isEnable true
        // and takes the enabling branch.
        boolean isEnable = !Prefs.getBoolean(context, context.getString(2131296956));
        if (isEnable) {
            Logs.debug(this, "enable");
            if (speecher.getState() == Speecher.State.INITIALIZATION_SUCCESS) {
                Prefs.editBoolean(context, context.getString(2131296956), true);
                // Only the enabling path posts the event, so other subscribers hear about an
                // enable but not a disable.
                bus.post(new NavigationSettingsUpdatedEvent());
            } else {
                try {
                    // The view's context must be an Activity for the cast below, and 2011 is the
                    // request code the check's result arrives with.
                    Intent checkIntent = new Intent();
                    checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                    ((Activity) getContext()).startActivityForResult(checkIntent, 2011);
                } catch (ActivityNotFoundException e) {
                    Logs.warn(this, "can not check availability");
                    // Reached when no activity handles the check intent; the user is told
                    // text-to-speech is needed, and the preference stays off.
                    Dialogs.notifyTextToSpeechNeeded(context);
                }
            }
        } else {
            Prefs.editBoolean(context, context.getString(2131296956), false);
        }
        refreshButton();
    }
}

package fr.nornetor.views.rides.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.common.base.Strings;
import com.squareup.picasso.Picasso;

import fr.nornetor.R;
import fr.nornetor.core.rides.RideStep;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.events.CollapseSlidingPanelEvent;
import fr.nornetor.views.map.events.MapCenterToPositionEvent;

public class RideSteps {

    /**
     * Every field of rideStep is read directly, so it must not be null. bus and rideStep are final
     * because the anonymous button callback captures them.
     */
    public static void dialog(Context context, final AppBus bus, Picasso picasso, final RideStep rideStep) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .customView(R.layout.dialog_ride_step_foreground, true)
                .neutralText(R.string.center)
                .positiveText(R.string.ride_summary_close)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        super.onNeutral(dialog);
                        // The map is centred on the step's geoPoint first, and only then is the
                        // panel-collapse event posted.
                        bus.post(new MapCenterToPositionEvent(rideStep.geoPoint));
                        bus.post(new CollapseSlidingPanelEvent());
                    }
                });

        // Title
        if (!Strings.isNullOrEmpty(rideStep.title)){
            // The title must go on the builder before build(); when it is null or empty, the
            // dialog is built with no title at all.
            builder = builder.title(rideStep.title);
        }

        // The custom layout only exists once the dialog is built, so every later lookup through
        // getCustomView() has to come after this call.
        MaterialDialog dialog = builder.build();

        // Photo
        if (rideStep.hasPhoto()){

            // Photo copyright
            if (!Strings.isNullOrEmpty(rideStep.getPhoto().copyright)){
                TextView photoCopyrightText = (TextView)dialog.getCustomView().findViewById(R.id.dialogRideStepPhotoCopyright);
                photoCopyrightText.setVisibility(View.VISIBLE);
                photoCopyrightText.setText("\u00a9 " + rideStep.getPhoto().copyright);
            }

            ImageView photo = (ImageView)dialog.getCustomView().findViewById(R.id.dialogRideStepPhoto);
            // The image URL is the url_image string resource followed directly by getPhotoUrl(),
            // with no separator added. Picasso loads it into the view without blocking.
            picasso
                    .load(context.getString(R.string.url_image) + rideStep.getPhotoUrl())
                    .into(photo);
        }
        else{
            // Hide the photo's dialog container
            ViewGroup photoContainer = (ViewGroup)dialog.getCustomView().findViewById(R.id.layPhotoContainer);
            // GONE removes the whole photo block from the layout, so it leaves no empty space when
            // the step has no photo.
            photoContainer.setVisibility(View.GONE);
        }

        // Description
        if (!Strings.isNullOrEmpty(rideStep.description)){
            TextView descText = (TextView)dialog.getCustomView().findViewById(R.id.dialogRideStepDescText);
            // A null or empty description leaves the text view as the layout defines it.
            descText.setText(rideStep.description);
        }

        dialog.show();
    }
}

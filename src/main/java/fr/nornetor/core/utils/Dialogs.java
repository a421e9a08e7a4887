/*
 * Builds and shows Material-style dialogs for the app from static helpers, each on a
 * MaterialDialog.Builder with the light theme. Button callbacks do one of several things: dismiss
 * the dialog, pass the user's choice to one of the small listener interfaces, post a
 * ShowFragmentEvent on the given AppBus, open a system settings screen through an Intent, or write
 * boolean flags through Prefs. Dialogs with a custom layout are created with build() first, so
 * their inner views can be looked up and filled before show(); the others are shown straight from
 * the builder. Most methods return the shown Dialog so the caller can dismiss it later.
 */
package fr.nornetor.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;
import com.squareup.picasso.Picasso;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.utils.adapters.FacilitiesAdapter;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.common.spinnerwheel.WheelVerticalView;
import fr.nornetor.views.common.spinnerwheel.adapters.NumericWheelAdapter;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.settings.SettingsNavigationFragment_;

public class Dialogs {

  // interfaces

  public interface DialogSelectListener {
    /**
     * position is the index of the picked entry in the choices array given to select, as reported
     * by the single-choice callback.
     */
    public void onItemSelected(int position);
  }

  public interface DialogInputListener {
    /**
     * Gets the field text as typed, untrimmed; input calls it only from the positive button, which
     * the watcher keeps disabled while the text is blank.
     */
    public void onInputValidated(String input);
  }

  public interface DialogNumberPickerListener {
    /**
     * Receives the wheel index plus 5, the same offset numberPicker subtracts when it sets the
     * starting item.
     */
    public void onNumberPicked(int number);
  }

  // simple dialogs

  public static Dialog notify(Context context, String title) {
    // The single string is passed as content with a null title, so it shows as body text, not as a
    // heading.
    return notify(context, null, title);
  }

  public static Dialog notify(Context context, String title, String content) {
    // A null listener means the OK button only closes the dialog.
    return notify(context, title, content, null);
  }

  /**
   * OK first dismisses, then calls onClick with a null View, so a listener must not rely on its
   * argument.
   */
  public static Dialog notify(Context context, String title, String content, final View.OnClickListener onClick) {
    return new MaterialDialog.Builder(context)
        .title(title)
        .content(content)
        .theme(Theme.LIGHT)
        .positiveText(R.string.ok)
        .callback(new MaterialDialog.ButtonCallback() {
          @Override
          public void onPositive(MaterialDialog dialog) {
            dialog.dismiss();
            if (onClick != null) {
              onClick.onClick(null);
            }
          }

          @Override
          public void onNegative(MaterialDialog dialog) {
            dialog.dismiss();
          }
        })
        .show();
  }

  /**
   * Two-button confirmation: onClick runs, with a null View, only after the apply button has
   * dismissed the dialog. It is called without a null check, so callers must supply one.
   */
  public static Dialog ask(Context context, String title, String content, final View.OnClickListener onClick) {
    return new MaterialDialog.Builder(context)
        .title(title)
        .content(content)
        .theme(Theme.LIGHT)
        .positiveText(R.string.dialog_apply)
        .negativeText(R.string.ko)
        .callback(new MaterialDialog.ButtonCallback() {
          @Override
          public void onPositive(MaterialDialog dialog) {
            dialog.dismiss();
            onClick.onClick(null);
          }

          @Override
          public void onNegative(MaterialDialog dialog) {
            dialog.dismiss();
          }
        })
        .show();
  }

  // selector dialogs

  public static Dialog select(Context context, String title, String[] choices, int defaultSelected, final DialogSelectListener listener) {
    // Opens a single-choice list with defaultSelected pre-checked as an index into choices;
    // returning true from onSelection accepts the pick, and autoDismiss closes the dialog.
    return new MaterialDialog.Builder(context)
        .title(title)
        .items(choices)
        .autoDismiss(true)
        .theme(Theme.LIGHT)
        .itemsCallbackSingleChoice(defaultSelected, new MaterialDialog.ListCallbackSingleChoice() {
          @Override
          public boolean onSelection(MaterialDialog dialog, View view, int selectedPosition, CharSequence selectedString) {
            Logs.debug(this, "onSelection");
            listener.onItemSelected(selectedPosition);
            return true;
          }

        })
        .show();
  }


  // loading / progress dialogs

  public static Dialog loader(Context context) {
    // -1 is the marker for no title, checked in the overload below.
    return loader(context, -1);
  }

  /**
   * title is a string resource id. The spinner is indeterminate and the dialog is not cancelable,
   * so back presses and outside taps leave it open; the caller must dismiss the returned Dialog
   * when the work ends.
   */
  public static Dialog loader(Context context, int title) {
    MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
        .content(R.string.dialog_wait)
        .progress(true, 0)
        .theme(Theme.LIGHT)
        .cancelable(false);

    if (title != -1) {
      builder = builder.title(title);
    }

    return builder.show();
  }

  // input dialogs

  public static Dialog input(Context context, String title, final String inputText, String acceptButton, final DialogInputListener listener) {
    // build() rather than show(), so the custom layout already exists and its EditText can be
    // prefilled and watched before display.
    final MaterialDialog dialog = new MaterialDialog.Builder(context)
        .title(title)
        .customView(R.layout.dialog_input_text, true)
        .positiveText(acceptButton)
        .theme(Theme.LIGHT)
        .negativeText(R.string.ko)
        .callback(new MaterialDialog.ButtonCallback() {
          @Override
          public void onPositive(MaterialDialog dialog) {
            // Reads the text at the moment of the press, including any edits made after the
            // prefill.
            EditText editInput = (EditText) dialog.getCustomView().findViewById(R.id.editInput);
            listener.onInputValidated(editInput.getText().toString());
          }
        })
        .build();

    final View actionButton = dialog.getActionButton(DialogAction.POSITIVE);
    EditText editInput = (EditText) dialog.getCustomView().findViewById(R.id.editInput);
    editInput.setText(inputText);
    editInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Trimming makes a whitespace-only entry such as "  " count as empty, so the button is
        // disabled for it.
        actionButton.setEnabled(charSequence.toString().trim().length() > 0);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    // The button state is set after show(), so it starts enabled only when inputText is not blank.
    // Later edits update it through the watcher.
    dialog.show();
    // nullToEmpty makes a null inputText count as blank rather than throwing: null gives "" and a
    // disabled button.
    actionButton.setEnabled(Strings.nullToEmpty(inputText).trim().length() > 0);
    return dialog;
  }

  public static Dialog numberPicker(Context context, String title, int initialNumber, final Dialogs.DialogNumberPickerListener listener) {

    // Same build-then-show pattern as input: the wheel inside the custom layout is configured
    // before display.
    final MaterialDialog dialog = new MaterialDialog.Builder(context)
        .title(title)
        .customView(R.layout.view_number_picker, true)
        .positiveText(R.string.dialog_apply)
        .theme(Theme.LIGHT)
        .negativeText(R.string.ko)
        .callback(new MaterialDialog.ButtonCallback() {
          @Override
          public void onPositive(MaterialDialog dialog) {
            WheelVerticalView wheelView = (WheelVerticalView) dialog.getCustomView().findViewById(R.id.wheelNumberPicker);
            // The wheel reports a zero-based index, and the 5 added here undoes the 5 subtracted
            // when the start item is set: index 15 gives 20.
            int number = wheelView.getCurrentItem() + 5;
            listener.onNumberPicked(number);
          }
        })
        .build();

    WheelVerticalView wheelView = (WheelVerticalView) dialog.getCustomView().findViewById(R.id.wheelNumberPicker);
    // The adapter gets 5 and 45; changing its first value means changing the 5 offset in both
    // setCurrentItem and onPositive.
    wheelView.setViewAdapter(new NumericWheelAdapter(context, 5, 45));
    // initialNumber 20 selects index 15.
    wheelView.setCurrentItem(initialNumber - 5);
    // Cyclic lets the wheel wrap from its last entry back to its first.
    wheelView.setCyclic(true);
    wheelView.setInterpolator(new AnticipateOvershootInterpolator());
    dialog.show();

    return dialog;
  }

  // special dialogs

  public static Dialog showChangeLog(Context context) {
    // The layout depends on whether the package name contains "geobike"; the title appends the app
    // version in parentheses after the changelog label.
    MaterialDialog dialog = new MaterialDialog.Builder(context)
        .customView(AppUtils.getPackage(context).contains("geobike") ? R.layout.view_changelog_geobike : R.layout.view_changelog_nornetor, false)
        .title(context.getString(R.string.changelog) + " (" + AppUtils.getVersion(context) + ")")
        .theme(Theme.LIGHT)
        .positiveText(R.string.dialog_apply)
        .build();
    dialog.show();

    return dialog;
  }

  public static void showFullScreenPhoto(final Context context, Picasso detailsView, final Photo photo) {
    // Uses the photo's own title as the dialog title.
    showFullScreenPhoto(context, detailsView, photo.title, photo);
  }

  public static void showFullScreenPhoto(final Context context, Picasso detailsView, String title, final Photo photo) {

    MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
        .theme(Theme.LIGHT)
        .customView(R.layout.dialog_photo, true)
        .positiveText(R.string.ok);

    // A null or empty title leaves the dialog without a heading.
    if (!Strings.isNullOrEmpty(title)) {
      builder = builder.title(title);
    }

    MaterialDialog dialog = builder.build();

    if (!Strings.isNullOrEmpty(photo.copyright)) {
      // show only if set
      TextView textCopyright = (TextView) dialog.getCustomView().findViewById(R.id.textCopyright);
      textCopyright.setVisibility(View.VISIBLE);
      textCopyright.setText("© " + photo.copyright);
    }

    ImageView imageView = (ImageView) dialog.getCustomView().findViewById(R.id.imagePhoto);

    // The full URL is the dl_img string resource followed by photo.url; Picasso loads it into the
    // image view on its own schedule, so the dialog may appear before the image.
    detailsView.load(context.getString(R.string.dl_img) + photo.url).into(imageView);

    dialog.show();
  }

  /**
   * OK only closes; the neutral button opens the system wireless settings, then closes the dialog.
   */
  public static void notifyInternetNeeded(final Context context) {
    new MaterialDialog.Builder(context)
        .title(context.getString(R.string.internet_needed_title))
        .content(context.getString(R.string.internet_needed_content))
        .positiveText(R.string.ok)
        .theme(Theme.LIGHT)
        .neutralText(R.string.dialog_configure)
        .callback(new MaterialDialog.ButtonCallback() {
          @Override
          public void onPositive(MaterialDialog dialog) {
            dialog.dismiss();
          }

          @Override
          public void onNeutral(MaterialDialog dialog) {
            context.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
            dialog.dismiss();
          }
        })
        .show();
  }

  public static void notifyReleaseVersionNeeded(Context context) {
    notify(context, "Release version needed", "You need to use a release version to use this feature");
  }

  public static void notifyBaseDataNotLoaded(Context context) {
    notify(context, context.getString(R.string.map_data_not_available));
  }

  /**
   * The connect button and its callback are added only when the ACCOUNT feature is available;
   * otherwise the dialog has just the OK button.
   */
  public static Dialog notifyAccountNeeded(final Context context, final AppBus bus) {

    MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
        .content(context.getString(R.string.ask_login))
        .theme(Theme.LIGHT)
        .positiveText(R.string.ok);

    if (AppFeature.ACCOUNT.isAvailable(context)) {
      builder.neutralText(R.string.connect).callback(new MaterialDialog.ButtonCallback() {
        @Override
        public void onPositive(MaterialDialog dialog) {
          dialog.dismiss();
        }

        @Override
        public void onNeutral(MaterialDialog dialog) {
          // Posts an event carrying a new authentication fragment; whatever listens on the bus is
          // responsible for showing it.
          bus.post(new ShowFragmentEvent(MyAccountAuthenticationFragment_.builder().build()));
          dialog.dismiss();
        }
      });
    }

    return builder.show();
  }

  public static Dialog notifyGPSNeeded(final Context context) {
    // There is no positive button; the neutral button opens the location source settings and the
    // negative one just closes.
    return new MaterialDialog.Builder(context)
        .content(context.getString(R.string.dialog_needs_gps_text))
        .theme(Theme.LIGHT)
        .neutralText(R.string.dialog_needs_gps_settings)
        .negativeText(R.string.ko)
        .callback(new MaterialDialog.ButtonCallback() {
          @Override
          public void onNegative(MaterialDialog dialog) {
            dialog.dismiss();
          }

          @Override
          public void onNeutral(MaterialDialog dialog) {
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(intent);
            dialog.dismiss();
          }
        })
        .show();
  }

  public static Dialog showFacilitiesExplanation(Context context) {
    MaterialDialog dialog = new MaterialDialog.Builder(context)
        .title(R.string.dialog_facilities_title)
        .customView(R.layout.view_facilities_explanation, false)
        .positiveText(R.string.close)
        .theme(Theme.LIGHT)
        .build();

    // The list is filled from FacilitiesAdapter before show(), which is why the dialog is built
    // first.
    ListView listView = (ListView) dialog.getCustomView().findViewById(R.id.listFacilities);
    listView.setAdapter(new FacilitiesAdapter(context));

    dialog.show();
    return dialog;
  }

  public static void notifyVoiceGuideAvailable(final Context context, final AppBus bus) {
    // Shown only when the user has neither turned the prompt off for good nor already enabled the
    // voice guide preference. The never-show key is a literal, while the other key comes from a
    // string resource.
    if (!Prefs.getBoolean(context, "navigation_enable_voice_guide_never_show_again") && !Prefs.getBoolean(context, context.getString(R.string.pref_key_activate_voice_guide))) {
      new MaterialDialog.Builder(context)
          .title(context.getString(R.string.voice_guide_dialog_title))
          .content(context.getString(R.string.voice_guide_dialog_content))
          .positiveText(R.string.dialog_activate)
          .theme(Theme.LIGHT)
          .neutralText(R.string.not_now)
          .callback(new MaterialDialog.ButtonCallback() {
                      @Override
                      public void onPositive(MaterialDialog dialog) {
                        try {
                          // Opens the navigation settings so the user can enable the guide; any
                          // exception from building or posting is printed and swallowed. This
                          // button writes no flag, so a later call can show the dialog again.
                          bus.post(new ShowFragmentEvent(SettingsNavigationFragment_.builder().build()));
                        } catch (Exception e) {
                          e.printStackTrace();
                        }
                      }

                      @Override
                      public void onNeutral(MaterialDialog dialog) {
                        dialog.dismiss();
                        // Choosing not now sets the flag that suppresses every later call.
                        Prefs.editBoolean(context, "navigation_enable_voice_guide_never_show_again", true);
                      }
                    }

          )
          .show();
    }
  }

  public static void notifyUserTraceAvailable(final Context context, final AppBus bus, final Analytics analytics) {
    // Same gating as the voice guide prompt, but keyed on trip recording; the analytics click is
    // logged each time the dialog is about to be shown.
    if (!Prefs.getBoolean(context, "navigation_enable_user_trace_never_show_again") && !Prefs.getBoolean(context, context.getString(R.string.pref_key_record_trips))) {
      analytics.click("NavigationDisplayUserTrace");
      new MaterialDialog.Builder(context)
          .title(context.getString(R.string.user_trace_dialog_title))
          .content(context.getString(R.string.user_trace_dialog_content))
          .positiveText(R.string.dialog_activate)
          .theme(Theme.LIGHT)
          .neutralText(R.string.not_now)
          .callback(new MaterialDialog.ButtonCallback() {
                      @Override
                      public void onPositive(MaterialDialog dialog) {
                        // Activating turns on trip recording directly and also sets the never-show
                        // flag, so the prompt does not return.
                        Prefs.editBoolean(context, context.getString(R.string.pref_key_record_trips), true);
                        Prefs.editBoolean(context, "navigation_enable_user_trace_never_show_again", true);
                        analytics.click("NavigationActivateUserTrace");
                        dialog.dismiss();
                      }

                      @Override
                      public void onNeutral(MaterialDialog dialog) {
                        // Not now only sets the never-show flag; trip recording stays off.
                        Prefs.editBoolean(context, "navigation_enable_user_trace_never_show_again", true);
                        dialog.dismiss();
                      }
                    }

          )
          .show();
    }
  }

  public static void notifyTextToSpeechNeeded(final Context context) {
    // The positive button carries the ko label and only closes.
    new MaterialDialog.Builder(context)
        .title(context.getString(R.string.text_to_speech_dialog_title))
        .content(context.getString(R.string.text_to_speech_dialog_content))
        .positiveText(R.string.ko)
        .theme(Theme.LIGHT)
        .neutralText(R.string.dialog_install)
        .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                      dialog.dismiss();
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                      // Tries the TTS data install action first. If starting it throws, it falls
                      // back to the store page from the market URI, and if that also fails it
                      // shows a generic error notice.
                      try {
                        Intent installIntent = new Intent();
                        installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                        context.startActivity(installIntent);
                      } catch (Exception e) {
                        try {
                          Intent installIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.tts"));
                          context.startActivity(installIntent);
                        } catch (Exception e1) {
                          Dialogs.notify(context, context.getString(R.string.error_occured));
                        }
                      }
                    }
                  }

        )
        .show();
  }

}

/*
 * Stand-in for androidannotations-api 4.2.0's HasViews, the one class of that served library replaced here.
 * The served interface declares `View findViewById(int)`, which the generated X_ activities and views can't
 * implement on Android 8 and later, where View's and Activity's findViewById are generic
 * (`<T extends View> T findViewById(int)`, final in View). Declared generic here, the X_ classes implement it
 * through those inherited methods, and the X_ fragments through their own `View findViewById(int)`.
 */
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

    <T extends View> T findViewById(int id);
}

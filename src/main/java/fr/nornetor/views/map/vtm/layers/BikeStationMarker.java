/*
 * Map marker for a bike station whose icon shows how full the station is. The constructor fills a
 * shared static cache of twenty-one scaled bitmaps, one for each 5 percent step from 0 to 100. It
 * then asks getDrawable for the bitmap matching the station's state and anchors it at its bottom
 * centre on the station's coordinates. getDrawable reads the static fields, so loadBitmaps must
 * have run before it is called directly. A bonus station gets a copy of the chosen bitmap with a
 * letter painted on it, so the cached bitmap stays untouched.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.views.map.utils.MapUtils;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class BikeStationMarker extends MarkerItem implements SortableLayer {
  protected BikeStation bikeStation;
  protected Context context;

  protected MarkerSymbol icon;

  // Bitmaps
  protected static BitmapDrawable drwMarker0 = null;
  /**
   * Each cached drawable stays null until loadBitmaps fills it. Once set, every marker reuses it,
   * because loadBitmap decodes only when the current value is null.
   */
  protected static BitmapDrawable drwMarker5 = null;
  protected static BitmapDrawable drwMarker10 = null;
  protected static BitmapDrawable drwMarker15 = null;
  protected static BitmapDrawable drwMarker20 = null;
  protected static BitmapDrawable drwMarker25 = null;
  protected static BitmapDrawable drwMarker30 = null;
  protected static BitmapDrawable drwMarker35 = null;
  protected static BitmapDrawable drwMarker40 = null;
  protected static BitmapDrawable drwMarker45 = null;
  protected static BitmapDrawable drwMarker50 = null;
  protected static BitmapDrawable drwMarker55 = null;
  protected static BitmapDrawable drwMarker60 = null;
  protected static BitmapDrawable drwMarker65 = null;
  protected static BitmapDrawable drwMarker70 = null;
  protected static BitmapDrawable drwMarker75 = null;
  protected static BitmapDrawable drwMarker80 = null;
  protected static BitmapDrawable drwMarker85 = null;
  protected static BitmapDrawable drwMarker90 = null;
  protected static BitmapDrawable drwMarker95 = null;
  protected static BitmapDrawable drwMarker100 = null;


  public BikeStationMarker(Context context, BikeStation bikeStation) {
    super("title", "description", new GeoPoint(bikeStation.getPoint().getLatitude(), bikeStation.getPoint().getLongitude()));

    this.context     = context;
    this.bikeStation = bikeStation;

    // May be time consuming so just once
    loadBitmaps(context);

    // getDrawable returns either one of the cached drawables or a new bonus copy; its Bitmap is
    // wrapped here for the map renderer.
    AndroidBitmap androidBitmap = new AndroidBitmap(getDrawable(context, bikeStation).getBitmap());
    // BOTTOM_CENTER puts the middle of the icon's bottom edge on the station's coordinates.
    icon = new MarkerSymbol(androidBitmap, MarkerSymbol.HotspotPlace.BOTTOM_CENTER);
    setMarker(icon);
  }

  /**
   * Returns a correct marker drawable depending on the bike station parameters
   *
   * @param context      The current context
   * @param bikeStation The bike station
   * @return The correct marker bitmap drawable
   */
  public static BitmapDrawable getDrawable(Context context, BikeStation bikeStation) {
    BitmapDrawable drawable = null;
    // A station counts as offline when there is no network or its status is CLOSED; both cases
    // show the 0 percent icon.
    boolean offline = true;

    if (Internet.isAvailable(context) && (bikeStation.status != BikeStation.Status.CLOSED)) {
      offline = false;
    }

    // The station icon depends on the number of bikes available
    if (offline)
    {
      drawable = drwMarker0;
    } else {
      // Share of bikes among all slots, on a 0 to 100 scale: 3 bikes and 9 places give 3 / 12 *
      // 100 = 25. That picks drwMarker25, since 25 fails the <= 20 test and passes <= 25.
      float percentage = ((float) (bikeStation.availableBikes) / (float) (bikeStation.availableBikes + bikeStation.availablePlaces)) * 100;


      // With zero bikes plus places, the float division above gives NaN rather than throwing. This
      // explicit check is what sends stations with no bikes or no slots to drwMarker0.
      if ((bikeStation.availableBikes == 0) || ((bikeStation.availableBikes + bikeStation.availablePlaces) == 0) ||
              (percentage == 0)) {
        drawable = drwMarker0;
      } else if (percentage <= 5) {
        drawable = drwMarker5;
      } else if (percentage <= 10) {
        drawable = drwMarker10;
      } else if (percentage <= 15) {
        drawable = drwMarker15;
      } else if (percentage <= 20) {
        drawable = drwMarker20;
      } else if (percentage <= 25) {
        drawable = drwMarker25;
      } else if (percentage <= 30) {
        drawable = drwMarker30;
      } else if (percentage <= 35) {
        drawable = drwMarker35;
      } else if (percentage <= 40) {
        drawable = drwMarker40;
      } else if (percentage <= 45) {
        drawable = drwMarker45;
      } else if (percentage <= 50) {
        drawable = drwMarker50;
      } else if (percentage <= 55) {
        drawable = drwMarker55;
      } else if (percentage <= 60) {
        drawable = drwMarker60;
      } else if (percentage <= 65) {
        drawable = drwMarker65;
      } else if (percentage <= 70) {
        drawable = drwMarker70;
      } else if (percentage <= 75) {
        drawable = drwMarker75;
      } else if (percentage <= 80) {
        drawable = drwMarker80;
      } else if (percentage <= 85) {
        drawable = drwMarker85;
      } else if (percentage <= 90) {
        drawable = drwMarker90;
      } else if (percentage <= 95) {
        drawable = drwMarker95;
      } else if (percentage <= 100) {
        drawable = drwMarker100;
      } else {
        // Reached only when percentage exceeds 100, for example with a negative availablePlaces
        // count.
        drawable = drwMarker0;
      }

      // Bonus logo
      if (bikeStation.isBonus) {
        // The cached bitmap is copied as a mutable ARGB_8888 bitmap, so drawing the letter does
        // not change the shared icon used by other stations.
        Bitmap bitmap = drawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getResources().getColor(2131689590));
        // A text size of 10 dp is converted to pixels, so the letter scales with screen density.
        float textSize = MapUtils.dp2px(context, 10.0f);
        paint.setTextSize(textSize);

        Canvas canvas = new Canvas(bitmap);
        // The letter starts at 40 percent of the width, with its baseline at 62.5 percent of the
        // height: on a 90 px icon that is x = 36 and y = 56.25.
        canvas.drawText("B", bitmap.getWidth() / 2.5f, bitmap.getHeight() / 1.6f, paint);
        // A new drawable is made for each bonus station and is not cached.
        drawable = new BitmapDrawable(context.getResources(), bitmap);
      }
    }

    return drawable;
  }

  /**
   * Repeated calls are cheap: each field is passed back to loadBitmap, which returns it unchanged
   * when it is already set.
   */
  public static void loadBitmaps(Context context) {
    // May be time consuming so just once
    drwMarker0 = loadBitmap(context, drwMarker0, 2130837720);
    drwMarker5 = loadBitmap(context, drwMarker5, 2130837730);
    drwMarker10 = loadBitmap(context, drwMarker10, 2130837721);
    drwMarker15 = loadBitmap(context, drwMarker15, 2130837723);
    drwMarker20 = loadBitmap(context, drwMarker20, 2130837724);
    drwMarker25 = loadBitmap(context, drwMarker25, 2130837725);
    drwMarker30 = loadBitmap(context, drwMarker30, 2130837726);
    drwMarker35 = loadBitmap(context, drwMarker35, 2130837727);
    drwMarker40 = loadBitmap(context, drwMarker40, 2130837728);
    drwMarker45 = loadBitmap(context, drwMarker45, 2130837729);
    drwMarker50 = loadBitmap(context, drwMarker50, 2130837731);
    drwMarker55 = loadBitmap(context, drwMarker55, 2130837732);
    drwMarker60 = loadBitmap(context, drwMarker60, 2130837733);
    drwMarker65 = loadBitmap(context, drwMarker65, 2130837734);
    drwMarker70 = loadBitmap(context, drwMarker70, 2130837735);
    drwMarker75 = loadBitmap(context, drwMarker75, 2130837736);
    drwMarker80 = loadBitmap(context, drwMarker80, 2130837737);
    drwMarker85 = loadBitmap(context, drwMarker85, 2130837738);
    drwMarker90 = loadBitmap(context, drwMarker90, 2130837739);
    drwMarker95 = loadBitmap(context, drwMarker95, 2130837740);
    drwMarker100 = loadBitmap(context, drwMarker100, 2130837722);
  }

  /**
   * Decodes and scales the resource only when currentDrawable is null, and otherwise returns it as
   * given, so callers must store the result back into their field.
   */
  public static BitmapDrawable loadBitmap(Context context, BitmapDrawable currentDrawable, int bitmapId)
  {
    if (currentDrawable == null) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // The bitmap is scaled to 30 by 30 dp converted to pixels, with filtering on (last argument
      // true) to smooth the resize.
      Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), bitmapId, options),
              MapUtils.dip2px(context, 30.0f), MapUtils.dip2px(context, 30.0f), true);
      currentDrawable = new BitmapDrawable(context.getResources(), bitmap);
    }

    return currentDrawable;
  }

  @Override
  public int getSortableWeight() {
    return 18;
  }
}

/*
 * Draws a two-segment ring chart once segment values are set. A white disc is painted first. Each
 * segment is then drawn as a pie wedge from the centre, with an inner disc clipped away so it
 * shows as a ring arc. The first wedge starts at the top (-90 degrees) and the second starts where
 * the first ends. Whenever segmentValues is non-null, sweepAngles and segmentColors are read at
 * indexes 0 and 1, so both need at least two entries.
 */
package fr.nornetor.views.bikestations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

public class BikeStationAvailabilityView extends View {

    private int[] segmentValues = null;
    private int segmentCount = 0;

    private float[] sweepAngles = null;
    private int[] segmentColors = null;

    private Paint paint;
    private Path path;
    private RectF bounds;

    public BikeStationAvailabilityView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);

        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The square runs from (5,5) to (height-5, height-5) and uses the height on both axes. For
        // example, a height of 100 gives a 90-pixel square centred at (50,50), whatever the view's
        // width.
        int length = getHeight() - 5;
        path.reset();
        bounds = new RectF(5, 5, length, length);

        if (segmentValues != null) {



            paint.setColor(Color.WHITE);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), getHeight() / 2.0F, paint);


            path.addCircle(bounds.centerX(), bounds.centerY(), getHeight() / 5.0F, Path.Direction.CW);
            // The DIFFERENCE clip cuts the inner disc (radius height/5, so 20 for a height of 100)
            // out of all later drawing. Clips accumulate, so the second clip at height/3 (about
            // 33) widens the hole and makes the second ring thinner.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            paint.setColor(segmentColors[0]);
            path.reset();
            // Shortening the sweep by one degree leaves a thin white gap between the two segments.
            path.addArc(bounds, -90, sweepAngles[0] - 1);
            // Joining the arc to the centre turns the path into a filled pie slice, and the clip
            // then trims it to a ring arc.
            path.lineTo(bounds.centerX(), bounds.centerY());
            canvas.drawPath(path, paint);
            float startAngle = -90 + sweepAngles[0];

            path.reset();
            path.addCircle(bounds.centerX(), bounds.centerY(), getHeight() / 3.0F, Path.Direction.CW);
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            paint.setColor(segmentColors[1]);
            path.reset();
            path.addArc(bounds, startAngle, sweepAngles[1] - 1);
            path.lineTo(bounds.centerX(), bounds.centerY());
            canvas.drawPath(path, paint);
        }
    }
}

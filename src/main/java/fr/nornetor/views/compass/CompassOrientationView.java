/*
 * Draws a circular compass: a background ring, N/S/E/W letters placed from the device heading, and
 * an arrow bitmap. The arrow follows north, or points toward a target once setTarget has been
 * called. onDraw loads the bitmaps at the measured size the first time it runs and caches them,
 * and the resource setters clear that cache. onBearingChanged derives the target angle from the
 * current location before requesting a redraw.
 */
package fr.nornetor.views.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.injects.GraphRetriever;

/**
 * Compass Orientation view
 *
 */
public class CompassOrientationView extends BaseCompassView {
	
	private Bitmap directionBitmap;
	
	private Bitmap northBitmap;
	
	private double relativeBearing = 0.0;
	
	private GeoPoint target = null;
	
	/**
	 * Drawable resource ids for the arrow and north bitmaps; setDirectionResource and
	 * setNorthResource replace them.
	 */
	private int directionResource = 2130837749;

	private int northResource     = 2130837750;

	private boolean showDirection  = true;
	
	private boolean showBackground = true;
	
	private boolean showNorth      = true;

	public CompassOrientationView(Context context) {
		super(context);
		initialize();
	}
	
	public CompassOrientationView(Context context, AttributeSet attr) {
		super(context, attr);
		initialize();
	}
	
	private void initialize() {
		try {
			this.context = getContext();
			this.matrix = new Matrix();
            GraphRetriever.from(context).inject(this);
			this.bus.register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setTarget(GeoPoint geoPoint) {
		this.target = geoPoint;
	}

	/**
	 * Arrow half size and top-left corner, computed when the arrow bitmap loads so that it is
	 * drawn centred on (parentX, parentY).
	 */
	int directionHalfWidth = 0;
	int	directionHalfHeight = 0;
	int	directionLeft = 0;
	int directionTop = 0;
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		if (!isCompassStarted) return;
		
		// Load direction and north bitmap
		if ((width != 0) && (height != 0)) {
			
			// Loaded only once the view has a size and reused after that; setDirectionResource
			// clears it to force a reload.
			if (directionBitmap == null) {
				directionBitmap = Bitmaps.getVectorBitmap(getContext(), directionResource, width, height);
				directionHalfWidth = directionBitmap.getWidth() / 2;
				directionHalfHeight = directionBitmap.getHeight() / 2;
				directionLeft = parentX - directionHalfWidth;
				directionTop = parentY - directionHalfHeight;
			}
			
			if (northBitmap == null) {
				northBitmap = Bitmaps.getVectorBitmap(getContext(), northResource, width, height);
			}
		}
		
		if (directionBitmap != null) {

			// This local shadows the width field: half the laid-out width, used as the centre on
			// both axes and as the base for the radii.
			int width = getWidth() / 2;
			// On a 1080-px view the centre is 540, the radius 440, and the letters lie 436 px from
			// the centre.
			int radius = width - 100;

			matrix.reset();
			
			if (showBackground) {
				canvas.drawCircle(width, width, width - 10, paintCircle);
			}
			
			if (showNorth) {
				// Adding π puts N at the top when the heading is 0, since angle π gives y = centre
				// − radius; S, E and W are π, 3π/2 and π/2 further on.
				double bearing = Math.toRadians(northBearing);
				bearing += Math.PI;
				bearing = bearing % (2 * Math.PI);
				drawTextOnAngle(canvas, bearing, "N", width, radius - 4);
				drawTextOnAngle(canvas, (bearing + Math.PI) % (2 * Math.PI), "S", width, radius - 4);
				drawTextOnAngle(canvas, (bearing + Math.PI * 3 / 2) % (2 * Math.PI), "E", width, radius - 4);
				drawTextOnAngle(canvas, (bearing + Math.PI * 1 / 2) % (2 * Math.PI), "W", width, radius - 4);
			}
			
			if (showDirection) {
				// Rotates by 360 - relativeBearing degrees when a target is set, else by
				// 360 - northBearing, so heading 90 gives 270. The bitmap pivots on its own centre.
				double arrowBearing = (target != null) ? relativeBearing : northBearing;
				drawOrientedBitmap(canvas, directionBitmap, (int) (360 - arrowBearing), directionHalfWidth,
						directionHalfHeight, directionLeft, directionTop);
			}
		} else {
	        Logs.warn(this, "Bitmap is null");
	    }
	}
	
	@Override
	public void onBearingChanged(double bearing) {
		super.onBearingChanged(bearing);
		
		if (!isCompassStarted) return;
		
		// Without both a location and a target there is no relative angle; the base call has
		// already stored northBearing and asked for a redraw.
		if ((currentLocation == null) || (target == null)) return;
		
		double angle = currentLocation.angleTo(target);
		// Wrapped into 0–360: a heading of 30 and a target angle of 80 give −50, which is stored
		// as 310.
		relativeBearing = bearing - angle;
		
		if (relativeBearing < 0.0) {
			relativeBearing += 360.0;
		} else if (relativeBearing > 360.0) {
			relativeBearing -= 360.0;
		}

		postInvalidate();
	}
	
	public void setDirectionResource(int resource) {
		directionResource = resource;
		// onDraw reloads the arrow with the new resource and recomputes its centring offsets at
		// that point.
		directionBitmap = null;
	}
	
	public void setNorthResource(int resource) {
		northResource = resource;
		northBitmap = null;
	}
	
	public void showDirection(boolean visible) {
		showDirection = visible;
	}
	
	public void showBackground(boolean visible) {
		showBackground = visible;
	}

	public void showNorth(boolean visible) {
		showNorth = visible;
	}
}

/*
 * Draws a ring of target markers, each with a distance label, around the centre of the view.
 * onLocationChanged, received from the bus while the view is attached, stores the position and
 * rewrites every target's distance text. onBearingChanged turns the device heading into a bearing
 * for each target. onDraw then places each marker on the circle at that bearing. start enables
 * drawing, seeds the location and listens for bearing changes, and stop ends both.
 */
package fr.nornetor.views.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.GeomagneticField;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Runtime Compass Targets view
 *
 */
public class CompassTargetsView extends View implements GeoLocationManager.OnBearingChangedListener {

	public Context context;

    @Inject
    public AppBus bus;
	
	private Paint paint;
	
	private Bitmap targetBitmap;
	
	private Bitmap stationBitmap;
	
	private Bitmap parkingBitmap;

    @Inject
    protected GeoLocationManager geoLocationManager;
	
	private GeoPoint currentLocation;
	
	private GeomagneticField geomagneticField;

	private int viewWidth   = 0;
	private int viewHeight  = 0;
	private int iconSize    = 0;
	private Rect textBounds = new Rect();
	
	/**
	 * Empty after initialize; the bearing and location handlers rewrite each entry's bearing and
	 * distanceText in place.
	 */
	private List<CompassTargetable> targets;
	
	/** The current device north bearing */
	private double northBearing = 0.0;
	
	/** True if compass is started */
	public boolean isCompassStarted = false;

	/** Parameter used to set icon size */
	private static float iconSizeDp = 40.0f; 
	
	/**
	 * Constructor
	 * @param context the context
	 */
	public CompassTargetsView(Context context) {
		super(context);
		initialize();
	}
	
	/**
	 * Constructor
	 * @param context the context
	 * @param attr the view attributes
	 */
	public CompassTargetsView(Context context, AttributeSet attr) {
		super(context, attr);
		initialize();
	}
	
	/**
	 * Initialize the view
	 */
	private void initialize() {
		try {
			this.context = getContext();
            // Injection comes before loading resources; the bus is registered while attached. A
            // failure is only printed, which leaves targets, the paint and the bitmaps null.
            GraphRetriever.from(context).inject(this);
			
			this.targets = new ArrayList<CompassTargetable>();
			
			loadResources();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Load resources
	 */
	private void loadResources() {

		// 40 dp in pixels, e.g. 120 px at a density of 3; the text size is a quarter of that, 30
		// px.
		this.iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSizeDp,
				context.getResources().getDisplayMetrics());
		
		this.paint = new Paint();
		this.paint.setColor(Color.WHITE);
		this.paint.setAntiAlias(true);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(3);
		this.paint.setTextSize(iconSize / 4.0f);
		this.paint.setTextAlign(Paint.Align.CENTER);
		
		// Each marker bitmap is rendered square at the icon size.
		this.targetBitmap   = Bitmaps.getVectorBitmap(context, 2130837815, iconSize, iconSize);
		this.stationBitmap  = Bitmaps.getVectorBitmap(context, 2130837830, iconSize, iconSize);
		this.parkingBitmap  = Bitmaps.getVectorBitmap(context, 2130837719, iconSize, iconSize);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// bus is still null if injection failed, so registration is skipped rather than throwing.
		if (this.bus != null) {
			this.bus.register(this);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Mirrors onAttachedToWindow, so a detached view receives no location events.
		if (this.bus != null) {
			this.bus.unregister(this);
		}
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void onMeasure(int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
		super.onMeasure(parentWidthMeasureSpec, parentHeightMeasureSpec);

		// Both spec sizes are kept as given, without the square that BaseCompassView forces.
		this.viewWidth  = MeasureSpec.getSize(parentWidthMeasureSpec);
		this.viewHeight = MeasureSpec.getSize(parentHeightMeasureSpec);
		
		setMeasuredDimension(viewWidth, viewHeight);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		if (!isCompassStarted) return;
		
		super.onDraw(canvas);
		
		// Half the width serves as the centre on both axes, so in a taller view the ring sits in
		// the top square.
		int width = getWidth() / 2;
		
		final Paint p = paint;
		
		// Markers lie 108 px inside the half-width, e.g. a radius of 432 on a 1080-px view.
		int radius = width - 100 - 8; 
		
		if (currentLocation != null) {
			
			for (CompassTargetable compassTargetable : this.targets) {
				// Turns the relative bearing into a canvas angle: bearing 0 gives 270°, so cos 0
				// and sin −1 put the marker straight above the centre, and bearing 90 gives 180°,
				// to the left.
				double bearing = Math.toRadians(270.0 - compassTargetable.bearing);
				
			    float cos = (float) Math.cos(bearing);
			    float sin = (float) Math.sin(bearing);
			    
				p.setAlpha(255);
				// Shifting by half the icon puts the bitmap's centre, not its corner, on the ring
				// point.
				canvas.drawBitmap(targetBitmap, width + radius * cos - iconSize / 2.0f, width + radius * sin - iconSize / 2.0f, p);
				
				int textWidth = (int) (width + radius * cos);
				// The label baseline lies iconSize/1.5 below the ring point, 80 px for a 120-px
				// icon, which is 20 px under the icon's lower edge.
				int textHeight = (int) (width + radius * sin + iconSize / 1.5f);
				
				drawLabel(canvas, compassTargetable.distanceText, textWidth, textHeight);
			}
		}
	}
	
	/**
	 * Draw a label
	 * @param canvas the canvas
	 * @param text the label text
	 * @param x the pixel x position
	 * @param y the pixel y position
	 */
	private void drawLabel(Canvas canvas, String text, int x, int y) {
		// With centre alignment, x marks the middle of the label and y its baseline.
		paint.getTextBounds(text, 0, text.length(), textBounds);
		textBounds.offset(x - (textBounds.width() >> 1), y);
		textBounds.inset(-2, -2);
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public void onBearingChanged(double bearing) {
		// Stored before the checks, so the field always holds the last reported heading.
		northBearing = bearing;
		
		if ((!isCompassStarted) || (currentLocation == null)) return;
		
		for (CompassTargetable compassTargetable : this.targets) {
			double angle = currentLocation.angleTo(compassTargetable.getPoint());
			// Wrapped into 0–360: a heading of 10 and a target angle of 350 give −340, which is
			// stored as 20.
			compassTargetable.bearing = this.northBearing - angle;
			if (compassTargetable.bearing < 0.0) {
				compassTargetable.bearing += 360.0;
			}
			else
				if (compassTargetable.bearing > 360.0) {
				compassTargetable.bearing -= 360.0;
			}
		}
		postInvalidate();
	}
	
	/**
	 * Update the current location and the targets distances
	 * @param locationEvent the location event
	 */
	@Subscribe
	public void onLocationChanged(LocationUpdatedEvent locationEvent) {
		if ((locationEvent == null) || (locationEvent.geoPoint == null)) return;
		currentLocation = locationEvent.geoPoint;
		
		geomagneticField = new GeomagneticField((float) currentLocation.getLatitude(), (float) currentLocation.getLongitude(),
				(float) currentLocation.getAltitude(), System.currentTimeMillis());
		
		for (CompassTargetable compassTargetable : this.targets) {
			// Distance between each target and the new point, formatted for the label under its
			// marker.
			compassTargetable.distanceText = Distances.format(compassTargetable.getPoint().distanceTo(locationEvent.geoPoint));
		}
		postInvalidate();
	}
	
	/**
	 * Start the compass
	 */
	public void start() {
		isCompassStarted = true;
		
		// Seeds the location and distances from the manager's last fix; onLocationChanged ignores
		// an event whose point is null.
		onLocationChanged(new LocationUpdatedEvent(this.geoLocationManager.getCurrentLocation()));
		// Keyed by this class name, the same key stop uses to remove the listener.
		this.geoLocationManager.addBearingListener(CompassTargetsView.class.getName(), this);
	}
	
	/**
	 * Stop the compass
	 */
	public void stop() {
		isCompassStarted = false;
		// Bus registration is left to window detach, unlike BaseCompassView.stop.
		this.geoLocationManager.removeBearingListener(CompassTargetsView.class.getName());
	}
}

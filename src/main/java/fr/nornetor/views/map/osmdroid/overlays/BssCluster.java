/*
 * Groups bike-station markers into grid clusters on an osmdroid map and draws each cluster as a
 * shared bucket icon labelled with its station count. The map calls clusterer to bucket mItems by
 * grid cell, then calls buildClusterMarker for each cluster. buildClusterMarker averages the
 * stations of the cluster's BssMarker items through regroupStations and wires a click that posts a
 * centering event on the injected bus. Construction injects the bus and repository and registers
 * on the bus, and onDetach unregisters it. The icon bitmap is a static cache that all instances
 * share and that is loaded once.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LongSparseArray;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.events.MapCenterToPositionEvent;
import fr.nornetor.views.map.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.osmdroid.bonuspack.clustering.GridMarkerClusterer;
import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class BssCluster extends GridMarkerClusterer implements SortableOverlay 
{	
	/***************************************************
	 * Bitmap
	 ***************************************************/
	protected static Bitmap drwMarkerCluster = null;

	@Inject protected BikeStationRepository bssManager;
	@Inject protected AppBus bus;
	protected Context context;
	
	/***************************************************
	 * Constructor
	 ***************************************************/
	public BssCluster(Context context)
	{
		super(context);
		
		this.context = context;
		// Injection must come before bus.register, because bus is null until the graph fills it
		// in.
		GraphRetriever.from(context).inject(this);
		bus.register(this);

		loadBitmaps(context);
	}
	
	/***************************************************
	 * clusterer
	 ***************************************************/
	@Override
	public ArrayList<StaticCluster> clusterer(MapView map)
	{		
		Rect clusterBox = map.getIntrinsicScreenRect(null);
		BoundingBoxE6 boundingBox = map.getBoundingBox();
		
		// Converts the visible span from E6 microdegrees to degrees; for example, a span of 20000
		// E6 becomes 0.02 degrees.
		double clusterSizeLat = boundingBox.getLatitudeSpanE6() *1E-6;
		double clusterSizeLng = boundingBox.getLongitudeSpanE6() *1E-6;
		
		int clusterSizePixel = mGridSize;
		
		if (map.getZoomLevel()>=16)
		{
			// From zoom 16 upward, grid cells shrink to 1dp; below zoom 16 they are 100dp.
			clusterSizePixel = (int) MapUtils.dp2px(context, 1);	
		}
		else if (map.getZoomLevel()<=16)
		{
			clusterSizePixel = (int) MapUtils.dp2px(context, 100);
		}
		
		// Cell size in degrees: longitude over the screen width, latitude over the screen height
		double nbLatitude = (clusterSizeLng * clusterSizePixel) /  (clusterBox.right - clusterBox.left);
		// Example: a 0.02 degree longitude span across 1000 px with 100 px cells gives 0.002
		// degrees per cell, so a station at longitude 2.35 falls in column 1175.
		double nbLongitude = (clusterSizeLat * clusterSizePixel) / (clusterBox.bottom - clusterBox.top);

		// Number of cells around 360 degrees of longitude, used as the stride when folding two
		// cell indices into one key; at 0.002 degrees per cell this is 180000.
		int gridWidth = (int) (360 / nbLatitude);		

		ArrayList<StaticCluster> clusters = new ArrayList<StaticCluster>();
		
		// Below zoom 14 the loop is skipped and an empty list is returned, so no cluster markers
		// are built.
		if(map.getZoomLevel()>=14)
		{
			// Looks up the cluster for each cell key, while the clusters list keeps them in the
			// order their first marker was met.
			LongSparseArray<StaticCluster> clustersGrids = new LongSparseArray<StaticCluster>();
	
			for (Marker marker: mItems) 
			{
				long gridLatitude = (long) (marker.getPosition().getLongitude() / nbLatitude);
				long gridLongitude = (long) (marker.getPosition().getLatitude() / nbLongitude);
				// Folds the two truncated cell indices into one long key with gridWidth as the
				// stride; markers with equal keys join the same cluster.
				long gridPosition = gridLongitude + gridWidth * gridLatitude;
	
				StaticCluster cluster = clustersGrids.get(gridPosition);
				if (cluster == null)
				{
					// A new cluster takes the position of the first marker found in its cell, not
					// the centroid of its markers.
					cluster = new StaticCluster(marker.getPosition());
					clustersGrids.put(gridPosition, cluster);
					clusters.add(cluster);
				}
				cluster.add(marker);
			}
		}
		
		return clusters;
	}
	
	/***************************************************
	 * buildClusterMarker
	 ***************************************************/
	@Override
	public Marker buildClusterMarker(StaticCluster cluster, MapView mapView)
	{
		// Each item is cast to BssMarker, so the clusterer must hold only BssMarker instances, or
		// this throws ClassCastException.
		final List<BikeStation> stations = new ArrayList<BikeStation>(cluster.getSize());
		
		for (int i=0; i<cluster.getSize(); i++)
		{
			BssMarker marker = (BssMarker)cluster.getItem(i);
			stations.add(marker.getStation());
		}

		final BikeStation regroupedStation = regroupStations(stations);

		Bitmap bmpClusterIcon = getDrawable(context, bssManager, regroupedStation);
		// The icon comes from the shared static cache, so it is copied onto a fresh bitmap before
		// the count is drawn; drawing on the cached one would mark every cluster.
		Bitmap cluster_tmp = Bitmap.createBitmap(bmpClusterIcon.getWidth(), bmpClusterIcon.getHeight(), bmpClusterIcon.getConfig());
        Canvas canvas = new Canvas(cluster_tmp);
        canvas.drawBitmap(bmpClusterIcon, 0, 0, null);
        
		String text = ""+cluster.getSize();
		int textHeight;
		mTextPaint.setTextSize(MapUtils.dp2px(context, 13));
		mTextPaint.setColor(context.getResources().getColor(R.color.my_white));
		// descent plus ascent is negative because ascent is negative, so subtracting half of it
		// moves the baseline down and centres the digits vertically on the text anchor.
		textHeight = (int) (mTextPaint.descent() + mTextPaint.ascent());
		canvas.drawText(text, 
						mTextAnchorU*cluster_tmp.getWidth(),
						mTextAnchorV*cluster_tmp.getHeight() - textHeight/2,
						mTextPaint);
        
        Marker clusterMarker = new Marker(mapView);
        clusterMarker.setPosition(cluster.getPosition());
        clusterMarker.setInfoWindow(null);
        clusterMarker.setAnchor(mAnchorU, mAnchorV);
        // The averaged station is moved to the cluster position, which is its first marker's
        // position, so a click centres the map there.
        regroupedStation.location = new GeoPoint(cluster.getPosition().getLatitude(), cluster.getPosition().getLongitude());
        
        // The click posts a MapCenterToPositionEvent for that position and returns true to consume
        // the tap.
        clusterMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener()
        {
			@Override
			public boolean onMarkerClick(Marker marker, MapView mapView)
			{
				Logs.debug(this, "onBssClusterClicked");
				
				bus.post(new MapCenterToPositionEvent(regroupedStation.toGeoAddress(), true));

				return true;
			}
		});
		
        clusterMarker.setIcon(new BitmapDrawable(mapView.getContext().getResources(), cluster_tmp));
		
		return clusterMarker;
	}
	
	/***************************************************
	 * regroupStations
	 ***************************************************/
	public static BikeStation regroupStations(List<BikeStation> stations)
	{
		// Averages bikes and places with integer division and averages coordinates as doubles; for
		// example, stations with 3 and 4 bikes give 3. An empty list yields zero counts at 0,0
		// instead of dividing by zero. Only bikes, places, location and label are set, so the
		// other fields keep their BikeStation defaults.
		BikeStation station = null;
		
		int nbPlaces=0;
		int nbBikes=0;
		double latitude=0;
		double longitude=0;
		int counterBss=0;

		for(BikeStation bss: stations)
		{
			nbPlaces+=bss.availablePlaces;
			nbBikes+=bss.availableBikes;
			latitude+=bss.location.getLatitude();
			longitude+=bss.location.getLongitude();
			counterBss++;
		}
		
		nbBikes = counterBss==0 ? 0 : nbBikes/counterBss;
		nbPlaces = counterBss==0 ? 0 : nbPlaces/counterBss;
		latitude = counterBss==0 ? 0 : latitude/counterBss;
		longitude = counterBss==0 ? 0 : longitude/counterBss;

		station = new BikeStation();
		station.availableBikes = nbBikes;
		station.availablePlaces = nbPlaces;
		station.location = new fr.nornetor.core.engine.GeoPoint(latitude, longitude);
		station.label="group";
		return station;
	}
	
	/***************************************************
	 * sort
	 ***************************************************/
	@Override
	public int getSortableWeight()
	{
		// Same sort weight as BssMarker.
		return 18;
	}

	/***************************************************
	 * loadBitmaps
	 ***************************************************/
	public static void loadBitmaps(Context context)
	{
		// Passing the current field in means the resource is decoded only on the first call.
		drwMarkerCluster = loadBitmap(context, drwMarkerCluster, R.drawable.marker_bucket);
	}
	
	public static Bitmap loadBitmap(Context c, Bitmap drw, int id)
	{
		if (drw==null)
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			Bitmap bm = BitmapFactory.decodeResource(c.getResources(), id, options);
			// Scales the decoded resource to a 40dp square; when drw is already set it is returned
			// unchanged.
			bm = Bitmap.createScaledBitmap(bm, (int)MapUtils.dip2px(c,40.0f),(int)MapUtils.dip2px(c,40.0f), true);
			drw = bm;
		}
		
		return drw;
	}
	
	/***************************************************
	 * getDrawable
	 ***************************************************/
	public static Bitmap getDrawable(Context context, BikeStationRepository stationRequestor, BikeStation station)
	{
		// Returns the shared cluster icon whatever the station, so clusters differ only in their
		// count.
		return drwMarkerCluster;
	}

	/***************************************************
	 * onDetach
	 ***************************************************/
	@Override
	public void onDetach(MapView mapView) 
	{
		// Unregisters before detaching so the bus no longer delivers events to an overlay that has
		// left the map.
		bus.unregister(this);
		super.onDetach(mapView);
	}
}

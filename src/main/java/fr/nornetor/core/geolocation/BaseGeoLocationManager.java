/*
 * Keeps the device's compass bearing up to date from sensor events and pushes it to named
 * listeners. With useOrientationSensor set, as it is here with no setter, only the orientation
 * sensor is fetched and registered, and its first value is taken as the bearing. Otherwise
 * accelerometer and magnetometer readings are low-pass filtered and combined into a rotation
 * matrix. Subclasses call startSensorListener and stopSensorListener; between those calls each
 * sensor event overwrites bearing, which getCurrentOrientation returns, and then calls every
 * listener.
 */
package fr.nornetor.core.geolocation;

import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.utils.LowPass;
import fr.nornetor.injects.bus.AppBus;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseGeoLocationManager implements GeoLocationManager
{
    protected Context context;
    protected AppBus bus;
    protected SensorManager sensorManager;
    /**
     * gravity and geomagnetic hold filter state across events, and each new reading is filtered
     * against the value stored here.
     */
    protected float[] gravity = new float[3]; // filtered accelerometer values
    protected float[] geomagnetic = new float[3]; // filtered magnetometer values
    protected float[] rotation = new float[9]; //orientation of the phone if it was flat on a desk and looking up
    protected float[] orientation = new float[3]; //rotation + gravity => real orientation
    protected float[] smoothed = new float[3]; // output of the low-pass filter
    /**
     * Degrees; stays 0 until the first sensor event arrives.
     */
    protected double bearing = 0; //Bearing in degrees
    /**
     * Not assigned in this class, and while it is null no declination is added.
     */
    protected GeomagneticField geomagneticField = null; //Need this to compensate for magnetic declinaison (i.e. difference between true and magnetic north)

    /**
     * Use the orientation sensor instead of the accelerometer and magnetometer
     */
    private static boolean useOrientationSensor = true;
    protected Sensor sensorOrientation;
    protected Sensor sensorAccelerometer;
    protected Sensor sensorMagnetic;


    /**
     * Keyed by listener name, so adding under an existing name replaces the earlier listener.
     */
    public Map<String, OnBearingChangedListener> listeners = new HashMap<>();

    public BaseGeoLocationManager(Context context, AppBus bus)
    {
        this.context = context;
        this.bus = bus;

        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (useOrientationSensor == true)
        {
            sensorOrientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        else
        {
            sensorAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorMagnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }
    }

    SensorEventListener sensorListener = new SensorEventListener()
    {
        @Override
        public void onSensorChanged(SensorEvent event)
        {
            if (useOrientationSensor == true)
            {
                // The orientation sensor reports azimuth in degrees in values[0], so no conversion
                // is needed.
                bearing = event.values[0];
            }
            else
            {
                // accelerometer
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
                {
                    // The readings are cloned so the filter gets its own copy, and the result is
                    // copied into gravity element by element to keep it as the filter state.
                    smoothed = LowPass.filter2D(event.values.clone(), gravity);
                    gravity[0] = smoothed[0];
                    gravity[1] = smoothed[1];
                    gravity[2] = smoothed[2];
                }
                // magnetic field
                else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
                {
                    smoothed = LowPass.filter2D(event.values.clone(), geomagnetic);
                    geomagnetic[0] = smoothed[0];
                    geomagnetic[1] = smoothed[1];
                    geomagnetic[2] = smoothed[2];
                }

                //Compute rotation matrix (device leaned flat on its back and looking up) => rotation matrix
                boolean ok = SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic);
                // getRotationMatrix returns false when the vectors cannot give an orientation, for
                // example before the first accelerometer event while gravity is still all zeros;
                // bearing then keeps its previous value.
                if (ok)
                {
                    SensorManager.getOrientation(rotation, orientation); //Compute the device orientation by incorporating the gravity in computation

                    // Example: an azimuth of -π/2 gives -90 degrees, and with no declination
                    // adding 360 gives 270. With a declination of 2, -90 becomes -88 and then 272.
                    bearing = orientation[0]; //In radian
                    bearing = Math.toDegrees(bearing); //Back to degrees

                    if (geomagneticField != null)
                    {
                        bearing += geomagneticField.getDeclination(); //Compute for declinaison
                    }

                    if (bearing < 0)
                    {
                        bearing += 360; //Let's have a positive bearing
                    }
                }
            }
            // Listeners are called on every event, even when the bearing did not change or the
            // rotation matrix failed.
            if (listeners.size() != 0)
            {
                for (OnBearingChangedListener listener : listeners.values())
                {
                    listener.onBearingChanged(bearing);

                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy)
        {
            // Only logs; an unreliable magnetometer does not stop the bearing from being computed.
            if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD && accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE)
                Logs.debug(this, "accuracy: " + accuracy);
        }
    };

    @Override
    public double getCurrentOrientation()
    {
        return bearing;
    }

    protected void startSensorListener()
    {
        // Unregistering first keeps repeated starts from registering the listener twice.
        stopSensorListener();
        if (sensorManager != null)
        {
            if (useOrientationSensor)
            {
                // SENSOR_DELAY_GAME asks for faster updates than the SENSOR_DELAY_UI used for the
                // two raw sensors.
                sensorManager.registerListener(sensorListener, sensorOrientation, SensorManager.SENSOR_DELAY_GAME);
            }
            else
            {
                //Start accelerometer
                sensorManager.registerListener(sensorListener, sensorAccelerometer, SensorManager.SENSOR_DELAY_UI);
                //Start field magnetic
                sensorManager.registerListener(sensorListener, sensorMagnetic, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    protected void stopSensorListener()
    {
        if (sensorManager != null)
        {
            if (useOrientationSensor)
            {
                sensorManager.unregisterListener(sensorListener, sensorOrientation);
            }
            else
            {
                sensorManager.unregisterListener(sensorListener, sensorAccelerometer);
                sensorManager.unregisterListener(sensorListener, sensorMagnetic);
            }
        }
    }

    @Override
    public void addBearingListener(String listenerName, OnBearingChangedListener bearingListener)
    {
        listeners.put(listenerName, bearingListener);
    }

    @Override
    public void removeBearingListener(String listenerName)
    {
        // An unknown name is ignored.
        OnBearingChangedListener listener = listeners.get(listenerName);
        if (listener != null)
            listeners.remove(listenerName);
    }
}

package fr.nornetor.core.utils;

public class LowPass
{

	// Low pass filter constant
	public static final float LOWPASSFILTER_CONST = 0.15f;

	// A Full lower pass filter on an array of values.
	public static float[] filter2D(float[] values, float[] precValues)
	{

		if (precValues != null)
		{
			for (int p = 0; p < values.length; p++)
			{
				precValues[p] = precValues[p] + LOWPASSFILTER_CONST * (values[p] - precValues[p]);
			}
			return precValues;
		}

		return values;
	}

}

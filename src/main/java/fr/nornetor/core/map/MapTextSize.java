/*
 * Picks a map text size factor from screen density, with a string name for storing and restoring
 * the choice. getForConfiguration reads the device's densityDpi, and getValueOf turns a stored
 * name back into a constant. Both fall back to HighDensity when nothing matches.
 */
package fr.nornetor.core.map;

import android.content.Context;

public enum MapTextSize
{
    // region Enums
    LowDensity(1.6f, "low_density"),
    MediumDensity(1.9f, "medium_density"),
    HighDensity(2.3f, "high_density"),
    XHighDensity(3f, "xhigh_density"),
    XXHighDensity(4f, "xxhigh_density"),
    XXXHighDensity(5f, "xxxhigh_density")
    ;
    // endregion

    // region Variables
    private float size;

    private String name;

    // endregion

    // region Methods

    MapTextSize(float size, String name)
    {
        this.size = size;
        this.name = name;
    }

    public float getSize()
    {
        return size;
    }

    public static MapTextSize getForConfiguration(Context context)
    {
        MapTextSize result;

        // Only these exact dpi values match. Values between them, such as 213 or 420, take the
        // default, so a 420 dpi screen gets 2.3 rather than 4.
        switch (context.getResources().getDisplayMetrics().densityDpi)
        {
            case 120:
                result = MapTextSize.LowDensity;
                break;
            case 160:
                result = MapTextSize.MediumDensity;
                break;
            case 240:
                result = MapTextSize.HighDensity;
                break;
            case 320:
                result = MapTextSize.XHighDensity;
                break;
            case 400:
            // 400 and 480 share one size, as do 560 and 640.
            case 480:
                result = MapTextSize.XXHighDensity;
                break;
            case 560:
            case 640:
                result = MapTextSize.XXXHighDensity;
                break;
            default:
                result = HighDensity;
                break;
        }

        return result;
    }

    public String getName()
    {
        return name;
    }

    public static MapTextSize getValueOf(String name)
    {
        for (MapTextSize value : MapTextSize.values())
        {
            if (value.getName().equals(name))
            {
                return value;
            }
        }

        // Unknown or null names give HighDensity instead of throwing.
        return HighDensity;
    }
    // endregion
}
